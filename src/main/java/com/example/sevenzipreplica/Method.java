/*
 * Walks a directory tree recursively and sorts its files into the shared lists held in Utils by
 * file name ending. Every file matching a rar extension is added to allMediaListRar and every zip
 * match to allMediaZip, while allMediaListRar4 and allMediaListZip4 collect at most the first four
 * of each. The lists are only appended to and never cleared here, so scanning the same folder
 * twice adds the same files again.
 */
package com.example.sevenzipreplica;

import java.io.File;

public class Method {
    public static void load_Directory_Files(File directory) {
        File[] listFile = directory.listFiles();
        // listFiles gives null for a path that is not a readable directory; such a path, like an
        // empty folder, adds nothing.
        if (listFile != null && listFile.length > 0) {
            for (int i = 0; i < listFile.length; i++) {
                if (listFile[i].isDirectory()) {
                    load_Directory_Files(listFile[i]);
                } else {
                    String[] extensions = Utils.rarExtensions;
                    int length = extensions.length;
                    int j = 0;
                    while (true) {
                        if (j < length) {
                            // Matching is case-insensitive only because the name is lowercased, so
                            // an extension in the Utils arrays containing capitals would never
                            // match.
                            if (!listFile[i].getName().toLowerCase().endsWith(extensions[j])) {
                                j++;
                            } else {
                                // The check passes while the size is 0 to 3, so at most four files
                                // are kept; a fifth match sees size 4 and is skipped.
                                if (Utils.allMediaListRar4.size() <= 3) {
                                    Utils.allMediaListRar4.add(listFile[i]);
                                }
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    // The break adds a file at most once per list even if it ends with two
                    // extensions of the set; a file matching both sets goes into both rar and zip
                    // lists.
                    for (String extension : Utils.rarExtensions) {
                        if (listFile[i].getName().toLowerCase().endsWith(extension)) {
                            Utils.allMediaListRar.add(listFile[i]);
                            break;
                        }
                    }
                    for (String extension : Utils.zipExtensions) {
                        if (listFile[i].getName().toLowerCase().endsWith(extension)) {
                            Utils.allMediaZip.add(listFile[i]);
                            break;
                        }
                    }
                    for (String extension : Utils.zipExtensions) {
                        if (listFile[i].getName().toLowerCase().endsWith(extension)) {
                            if (Utils.allMediaListZip4.size() <= 3) {
                                Utils.allMediaListZip4.add(listFile[i]);
                            }
                            break;
                        }
                    }
                }
            }
        }
    }
}
