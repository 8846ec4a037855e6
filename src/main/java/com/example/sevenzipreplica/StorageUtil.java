package com.example.sevenzipreplica;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

public class StorageUtil {
    /**
     * The device's storage roots: the primary external storage, then the root of each removable
     * volume, taken as the part of its app files folder before /Android/data. Each root once.
     */
    public static String[] getStorageDirectories(Context context) {
        Set<String> roots = new LinkedHashSet<>();
        roots.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        for (File dir : context.getExternalFilesDirs(null)) {
            // An entry is null while its volume is unavailable.
            if (dir != null) {
                String path = dir.getAbsolutePath();
                int end = path.indexOf("/Android/data");
                roots.add(end < 0 ? path : path.substring(0, end));
            }
        }
        return roots.toArray(new String[0]);
    }
}
