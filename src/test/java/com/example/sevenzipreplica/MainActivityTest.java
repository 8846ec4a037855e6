/*
 * Checks home on its own: the scan that fills its two four-row lists and the full lists behind
 * them, the buttons that hand over to the other screens, the swipe, the thumbnail extraction
 * dialog, and the exit sheet on Back. Each test starts from cleared static state and builds home
 * through AppHost.home; archives are placed before that call where a test needs them, since home
 * scans storage when it is created.
 */
package com.example.sevenzipreplica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.sevenzipreplica.adapters.RarFileAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final File RAR = new File(AppHost.EXAMPLES, "notes.rar");
    private static final File ZIP = new File(AppHost.EXAMPLES, "photos.zip");

    @Before
    public void setUp() {
        AppHost.reset();
    }

    @Test
    public void listsTheFirstFourOfEachKindWithoutRepeatsAndButtonsOpenTheirScreens() throws Exception {
        // Five of each kind, one more than home shows; the ZIP copies sit two folders deep with an
        // upper-case extension, so the test also shows that the scan reaches nested folders and
        // accepts .ZIP.
        for (int i = 1; i <= 5; i++) {
            AppHost.putOnStorage(RAR, "Download/archive" + i + ".rar");
            AppHost.putOnStorage(ZIP, "Documents/deep/photos" + i + ".ZIP");
        }
        MainActivity home = AppHost.home();
        int[] buttons = {R.id.btnRar, R.id.btnZip, R.id.btnSaved};
        Class<?>[] screens = {WinrarActivity.class, ZipActivity.class, SavedFileActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // Checked again on each new home: every home scans again, and the full lists staying
            // at 5 shows the scan empties them before refilling.
            assertEquals(4, AppHost.rows(home, R.id.recyclerViewRar));
            assertEquals(4, AppHost.rows(home, R.id.recyclerViewZip));
            assertEquals(5, Utils.allMediaListRar.size());
            assertEquals(5, Utils.allMediaZip.size());

            AppHost.click(home.findViewById(buttons[i]));
            // Home finishes as it starts a screen; Back on that screen starts a new home, which
            // the next iteration checks.
            assertTrue(home.isFinishing());
            Activity screen = AppHost.followStarted();
            assertSame(screens[i], screen.getClass());
            screen.onBackPressed();
            home = (MainActivity) AppHost.followStarted();
        }
    }

    @Test
    public void swipeStartsHomeAgain() throws Exception {
        MainActivity home = AppHost.home();
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipeRefresh);
        // SwipeRefreshLayout offers no getter for its listener, so the private field is read by
        // reflection.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        assertTrue(listener.get(swipe) instanceof RarFileAdapter);

        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Calling onRefresh directly triggers what a swipe would; the adapter answers by starting
        // a new home.
        assertTrue(AppHost.followStarted() instanceof MainActivity);
    }

    @Test
    public void thumbnailYesExtractsAndNoWritesNothing() throws Exception {
        AppHost.putOnStorage(RAR, "notes.rar");
        AppHost.putOnStorage(ZIP, "photos.zip");
        AppHost.putOnStorage(File.createTempFile("empty", ".rar"), "broken.rar");
        MainActivity home = AppHost.home();
        File extracted = new File(AppHost.storage(), "File Extractor");
        // Two valid RAR rows exist, in scan order, so notes.rar is row 0 or 1 and the broken
        // archive takes the other: notes = 1 puts the broken one at row 0.
        int notes = Utils.allMediaListRar4.get(0).getName().equals("notes.rar") ? 0 : 1;

        AppHost.clickInRow(home, R.id.recyclerViewRar, notes, R.id.thumbnail);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("notes.rar", AppHost.text(dialog, R.id.fileName));
        AppHost.click(dialog.findViewById(R.id.bt_No));
        assertFalse(dialog.isShowing());
        assertFalse(extracted.exists());

        AppHost.clickInRow(home, R.id.recyclerViewRar, notes, R.id.thumbnail);
        dialog = ShadowDialog.getLatestDialog();
        // Yes runs the extraction under a progress dialog and reports through a toast.
        assertEquals("Successfully Extracted", AppHost.extract(dialog));
        assertFalse(dialog.isShowing());
        assertEquals("Extracted from a RAR archive.",
                new String(Files.readAllBytes(new File(extracted, "notes.rar-ext/readme.txt").toPath())));
        assertTrue(new File(extracted, "notes.rar-ext/docs/todo.txt").isFile());

        AppHost.clickInRow(home, R.id.recyclerViewRar, 1 - notes, R.id.thumbnail);
        assertEquals("Extraction Failed", AppHost.extract(ShadowDialog.getLatestDialog()));

        AppHost.clickInRow(home, R.id.recyclerViewZip, 0, R.id.thumbnail);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("photos.zip", AppHost.text(dialog, R.id.fileName));
        // Home's ZIP thumbnail gives no toast: the dialog is already closed right after the click,
        // while the files appear later and are polled for.
        AppHost.click(dialog.findViewById(R.id.bt_Yes));
        assertFalse(dialog.isShowing());
        File list = new File(extracted, "photos.zip-ext/pics/list.txt");
        AppHost.waitFor(list::isFile);
        assertTrue(new File(extracted, "photos.zip-ext/hello.txt").isFile());
        assertTrue(list.isFile());
    }

    @Test
    public void backShowsTheExitSheetWhoseItemFinishesHome() throws Exception {
        MainActivity home = AppHost.home();
        home.onBackPressed();
        // The sheet's fragment transaction is committed asynchronously, so the main looper must
        // run once before the tag lookup can find it.
        AppHost.wait(Duration.ZERO);
        Fragment sheet = home.getSupportFragmentManager().findFragmentByTag(ActionBottomDialogFragment.TAG);
        assertTrue(sheet instanceof ActionBottomDialogFragment);
        assertFalse(home.isFinishing());

        // A rotation while the sheet shows: the system re-creates both.
        home = (MainActivity) AppHost.recreate(home);
        // The re-created fragment manager restores the sheet under the same tag in the new
        // instance.
        sheet = home.getSupportFragmentManager().findFragmentByTag(ActionBottomDialogFragment.TAG);
        assertTrue(sheet instanceof ActionBottomDialogFragment);

        TextView item = sheet.requireView().findViewById(R.id.textView);
        assertEquals("Exit", item.getText().toString());
        // The click must finish the new home, not the instance the sheet was first shown from.
        AppHost.click(item);
        assertTrue(home.isFinishing());
    }
}
