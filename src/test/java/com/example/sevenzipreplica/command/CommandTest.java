/*
 * Runs the command lines that Command builds through P7ZipApi.executeCommand, then checks exit
 * codes and the files left behind. The RAR and ZIP examples are extracted with a single quote in a
 * path, first in the input and then in the output. Zero-byte files named as archives must give a
 * nonzero code. A 7z archive built from a folder is extracted again to compare its contents. All
 * files live in the TemporaryFolder rule, which JUnit gives fresh to each test and deletes
 * afterwards.
 */
package com.example.sevenzipreplica.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.hzy.libp7zip.P7ZipApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The command lines that Command builds, run as the app runs them.
 */
public class CommandTest {
    /**
     * A relative path, so the tests must run from the folder that holds stubs.
     */
    private static final File EXAMPLES = new File("stubs/example");

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Trims the text, so a trailing newline in an example file doesn't fail the comparison.
     */
    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8").trim();
    }

    @Test
    public void extractCommandsLeaveTheFilesInTheOutputFolderEvenWithAQuoteInAPath() throws Exception {
        // The apostrophe checks that the command's quoting keeps the whole path together as one
        // argument.
        File quoted = temp.newFolder("it's here");
        File rar = Files.copy(new File(EXAMPLES, "notes.rar").toPath(), new File(quoted, "notes.rar").toPath()).toFile();
        // The output folder is not created here; the extract must create it.
        File rarOut = new File(temp.getRoot(), "notes.rar-ext");
        assertEquals(0, P7ZipApi.executeCommand(Command.getExtractCmd(rar.getAbsolutePath(), rarOut.getAbsolutePath())));
        assertEquals("Extracted from a RAR archive.", read(new File(rarOut, "readme.txt")));
        // A file under docs shows that extraction keeps the archive's folder structure.
        assertEquals("one, two, three", read(new File(rarOut, "docs/todo.txt")));

        File zip = new File(EXAMPLES, "photos.zip");
        // The ZIP's output goes inside the quoted folder, so this time the quote is in the output
        // path.
        File zipOut = new File(quoted, "photos.zip-ext");
        assertEquals(0, P7ZipApi.executeCommand(Command.getExtractCmd(zip.getAbsolutePath(), zipOut.getAbsolutePath())));
        assertEquals("Extracted from a ZIP archive.", read(new File(zipOut, "hello.txt")));
        assertTrue(new File(zipOut, "pics/list.txt").isFile());
    }

    @Test
    public void extractCommandOfAnEmptyFileFails() throws Exception {
        // newFile makes empty files, and both archive extensions are tried.
        for (String name : new String[] {"not-an-archive.rar", "not-an-archive.zip"}) {
            File file = temp.newFile(name);
            File out = new File(temp.getRoot(), name + "-ext");
            assertNotEquals(name, 0, P7ZipApi.executeCommand(Command.getExtractCmd(file.getAbsolutePath(), out.getAbsolutePath())));
        }
    }

    @Test
    public void compressCommandArchivesTheInput() throws Exception {
        File input = temp.newFolder("input");
        Files.write(new File(input, "a.txt").toPath(), "first".getBytes("UTF-8"));
        Files.copy(new File(EXAMPLES, "photos.zip").toPath(), new File(input, "b.zip").toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Both the quote in the name and the "7z" type argument go into the compress command.
        File archive = new File(temp.getRoot(), "out's.7z");

        assertEquals(0, P7ZipApi.executeCommand(Command.getCompressCmd(archive.getAbsolutePath(), input.getAbsolutePath(), "7z")));
        assertTrue(archive.isFile());
        File check = new File(temp.getRoot(), "check");
        assertEquals(0, P7ZipApi.executeCommand(Command.getExtractCmd(archive.getAbsolutePath(), check.getAbsolutePath())));
        // Compressing a folder path stores the folder itself, so extracted paths start with
        // "input/".
        assertEquals("first", read(new File(check, "input/a.txt")));
        // The nested zip comes back as a plain file and is not unpacked.
        assertTrue(new File(check, "input/b.zip").isFile());
    }
}
