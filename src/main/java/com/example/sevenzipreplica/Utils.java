/*
 * Holds the process-wide static state shared by the screens: the ad ids, the chosen ad provider
 * (ads_Identification, 0 by default), the archive extensions and the lists of found archive files.
 */
package com.example.sevenzipreplica;

import java.io.File;
import java.util.ArrayList;

public class Utils {
    public static  AdClass adClass=new AdClass();
    public static int ads_Identification;
    public static  String rarExtensions[] = {
            ".rar"
    };
    public static  String zipExtensions[] = {
            ".zip"
    };
    public static ArrayList<File> allMediaListRar4 = new ArrayList<>();
    public static ArrayList<File> allMediaListRar = new ArrayList<>();
    public static ArrayList<File> allMediaZip = new ArrayList<>();
    public static ArrayList<File> allMediaListZip4 = new ArrayList<>();

}
