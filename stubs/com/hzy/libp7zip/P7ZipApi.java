// Replacement for the native p7zip library, which no registry here serves. executeCommand runs the
// given 7z command line with the machine's 7z (Debian package 7zip) and returns its exit code. That
// 7z has no RAR codecs, so an extract (x) of a .rar archive goes to junrar instead.
package com.hzy.libp7zip;

import com.github.junrar.Junrar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class P7ZipApi {
    /** 7z's exit code for a fatal error. */
    private static final int FATAL_ERROR = 2;

    public static int executeCommand(String command) {
        List<String> args = splitArguments(command);
        try {
            if (args.size() > 2 && args.get(1).equals("x") && args.get(2).toLowerCase().endsWith(".rar")) {
                return extractRar(args);
            }
            Process process = new ProcessBuilder(args)
                    .redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD)
                    .start();
            return process.waitFor();
        } catch (Exception e) {
            return FATAL_ERROR;
        }
    }

    private static int extractRar(List<String> args) throws Exception {
        File output = new File(".");
        for (String arg : args) {
            if (arg.startsWith("-o")) {
                output = new File(arg.substring(2));
            }
        }
        output.mkdirs();
        Junrar.extract(new File(args.get(2)), output);
        return 0;
    }

    /**
     * Splits a command line as a shell does: whitespace separates words, and quotes (single or
     * double) group characters into a word without being part of it, so 'it'"'"'s' reads it's.
     */
    private static List<String> splitArguments(String command) {
        List<String> args = new ArrayList<>();
        StringBuilder word = null;
        char quote = 0;
        for (char c : command.toCharArray()) {
            if (quote != 0) {
                if (c == quote) {
                    quote = 0;
                } else {
                    word.append(c);
                }
            } else if (Character.isWhitespace(c)) {
                if (word != null) {
                    args.add(word.toString());
                    word = null;
                }
            } else {
                if (word == null) {
                    word = new StringBuilder();
                }
                if (c == '\'' || c == '"') {
                    quote = c;
                } else {
                    word.append(c);
                }
            }
        }
        if (word != null) {
            args.add(word.toString());
        }
        return args;
    }
}
