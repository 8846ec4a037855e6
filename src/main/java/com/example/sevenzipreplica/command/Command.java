/*
 * Builds 7z command-line strings for P7ZipApi, wrapping each path in single quotes after escaping
 * any quote inside it.
 */
package com.example.sevenzipreplica.command;

public class Command {

    /**
     *   cmd == 7z x 'zip-location/file-name.zip' '-oextract-location'
     */
    public static String getExtractCmd(String ZipFileLocation,String Output) {


        // -aoa makes 7z overwrite existing files without prompting.
        return String.format("7z x '%s' '-o%s' -aoa",quoteArg(ZipFileLocation),quoteArg(Output));
    }

    private static String quoteArg(String value) {
        // Closes the quote, adds a double-quoted quote and reopens, so a'b becomes a'"'"'b; a null
        // value stays null and is formatted as "null".
        return value == null ? null : value.replace("'", "'\"'\"'");
    }

    /**
     * 	cmd ==  7z a -t7z 'output zip-location/file-name.7z' 'input location'
     */
    public static String getCompressCmd(String output,String inputLocation,String compressKind) {

        return String.format("7z a -t%s '%s' '%s'",compressKind,quoteArg(output),quoteArg(inputLocation));
    }
}
