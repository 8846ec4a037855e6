package com.example.sevenzipreplica.bean;

/**
 * Kinds of entry: empty folder, non-empty folder, archive, or any other file.
 */
public enum FileType {
    folderEmpty,//空文件夹
    folderFull,//非空文件夹
    filearchive,//压缩文件
    fileunknown;//其他文件
}
