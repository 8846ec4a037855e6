/*
 * Runs the app under Robolectric through AppHost. Each test opens the saved-files screen from the
 * home screen's btnSaved button and checks its list. The first test does this before anything is
 * extracted. The second test extracts notes.rar from the home screen's RAR list first. It then
 * checks the location dialog that a saved row opens, and that its one button closes the dialog
 * while the extracted files stay on storage.
 */
package com.example.sevenzipreplica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SavedFileActivityTest {
    /**
     * Runs before each test, so every test starts from AppHost's reset state instead of whatever
     * an earlier test left.
     */
    @Before
    public void setUp() {
        AppHost.reset();
    }

    /**
     * Taps btnSaved and returns the activity that the tap started, as AppHost follows it.
     */
    private static Activity openSavedFiles(Activity home) {
        AppHost.click(home.findViewById(R.id.btnSaved));
        return AppHost.followStarted();
    }

    @Test
    public void emptyBeforeAnyExtraction() {
        Activity saved = openSavedFiles(AppHost.home());
        assertEquals(0, AppHost.rows(saved, R.id.recyclerSavedFiles));
    }

    @Test
    public void listsWhatWasExtractedAndTapShowsItsLocation() throws Exception {
        // With only this archive on storage, row 0 of the RAR list tapped below is expected to be
        // notes.rar.
        AppHost.putOnStorage(new File(AppHost.EXAMPLES, "notes.rar"), "notes.rar");
        MainActivity home = AppHost.home();
        AppHost.clickInRow(home, R.id.recyclerViewRar, 0, R.id.thumbnail);
        // The latest dialog is the one that tapping the thumbnail opened, and extraction starts
        // from it.
        AppHost.extract(ShadowDialog.getLatestDialog());

        Activity saved = openSavedFiles(home);
        assertEquals(1, AppHost.rows(saved, R.id.recyclerSavedFiles));
        AppHost.clickInRow(saved, R.id.recyclerSavedFiles, 0, R.id.card_view);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("File Location", AppHost.text(dialog, R.id.txtTitle));
        assertEquals("notes.rar-ext", AppHost.text(dialog, R.id.fileName));
        // The folder is the archive name plus "-ext" under "File Extractor" in storage, so
        // notes.rar gives "File Extractor/notes.rar-ext".
        String location = new File(AppHost.storage(), "File Extractor/notes.rar-ext").getAbsolutePath();
        assertEquals("Your File is placed at : " + location, AppHost.text(dialog, R.id.fileSize));
        // The dialog shows a single button: No is GONE and Yes reads OK.
        assertEquals(View.GONE, dialog.findViewById(R.id.bt_No).getVisibility());
        assertEquals("OK", AppHost.text(dialog, R.id.bt_Yes));

        AppHost.click(dialog.findViewById(R.id.bt_Yes));
        assertFalse(dialog.isShowing());
        // readme.txt in the shown location proves that the dialog's path is where the files went.
        assertTrue(new File(location, "readme.txt").isFile());
    }
}
