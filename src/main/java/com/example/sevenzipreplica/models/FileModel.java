package com.example.sevenzipreplica.models;

/**
 * One entry of the extraction folder, as SavedFileActivity lists it.
 */
public class FileModel {
    private String filePath;
    private String fileTitle;

    public String getFilePath() {
        return this.filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileTitle() {
        return this.fileTitle;
    }

    public void setFileTitle(String fileTitle) {
        this.fileTitle = fileTitle;
    }
}
