// Replacement for the native p7zip library, which no registry here serves. executeCommand runs the
// given 7z command line with the machine's 7z (Debian package 7zip) and returns its exit code. That
// 7z has no RAR codecs, so an extract (x) of a .rar archive goes to the machine's unar (Debian
// package unar, RAR 1.5 to RAR 5) instead.
package com.hzy.libp7zip;

import java.util.ArrayList;
import java.util.List;

public class P7ZipApi {
    /** 7z's exit code for a fatal error. */
    private static final int FATAL_ERROR = 2;

    public static int executeCommand(String command) {
        List<String> args = splitArguments(command);
        try {
            if (args.size() > 2 && args.get(1).equals("x") && args.get(2).toLowerCase().endsWith(".rar")) {
                args = unarArguments(args);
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

    /**
     * The unar command line for a 7z extract: the contents straight in the -o folder (-D), which
     * unar creates, and overwritten when -aoa asks (-f).
     */
    private static List<String> unarArguments(List<String> args) {
        List<String> unar = new ArrayList<>(List.of("unar", "-D"));
        for (String arg : args) {
            if (arg.startsWith("-o")) {
                unar.add("-o");
                unar.add(arg.substring(2));
            } else if (arg.equals("-aoa")) {
                unar.add("-f");
            }
        }
        unar.add(args.get(2));
        return unar;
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
