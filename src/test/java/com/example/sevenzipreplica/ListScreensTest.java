/*
 * Drives the two full-list screens the way a user reaches them from home: each test builds a home
 * through AppHost, taps a home button, follows the activity it started and works that screen's
 * list, dialogs and back key. Each test starts from cleared static state and the same storage of
 * five RAR and five ZIP copies; the ad mode comes from the config served for that run. Extractions
 * are checked where the app writes them, under File Extractor/<archive name>-ext/ on the device's
 * storage, and through the toast or the finished file.
 */
package com.example.sevenzipreplica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.example.sevenzipreplica.adapters.RarFileAdapterAll;
import com.example.sevenzipreplica.adapters.ZipFileAdapterAll;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import me.timos.thuanle.fbnativeadadapter.FBNativeAdAdapter;

/**
 * WinrarActivity and ZipActivity as home opens them, in each ad mode, and the extraction dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {
    /**
     * Copies of each kind that setUp places, so a full list with nothing added holds exactly this
     * many rows.
     */
    private static final int ARCHIVES = 5;
    /** A RAR 5 archive (stored entries) holding docs/, docs/empty/ and docs/plan.txt. */
    private static final File RAR5 = new File("src/test/resources/tree.rar");

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
        // Distinct names give five separate archives of each kind from just two example files, one
        // folder per kind.
        for (int i = 1; i <= ARCHIVES; i++) {
            AppHost.putOnStorage(new File(AppHost.EXAMPLES, "notes.rar"), "rar/notes" + i + ".rar");
            AppHost.putOnStorage(new File(AppHost.EXAMPLES, "photos.zip"), "zip/photos" + i + ".zip");
        }
    }

    /**
     * Home finishes when it starts a screen, so the returned activity is the one left to drive; it
     * is null if the click started nothing.
     */
    private static Activity open(Activity home, int buttonId) {
        AppHost.click(home.findViewById(buttonId));
        return AppHost.followStarted();
    }

    private static Object adapter(Activity screen, int listId) {
        return ((RecyclerView) screen.findViewById(listId)).getAdapter();
    }

    /**
     * Taps a row's view, answers Yes, and checks that the dialog closed, the extraction reported
     * success (home's ZIP rows report nothing) and the archive's files are where the app puts
     * them: the entry's file.
     */
    private static File extract(Activity screen, int listId, int row, int viewId, String entry) throws Exception {
        AppHost.clickInRow(screen, listId, row, viewId);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String name = AppHost.text(dialog, R.id.fileName);
        // The expected path is built from the name the dialog shows, so a caller can pick a row
        // without knowing which archive sits there.
        File file = new File(AppHost.storage(), "File Extractor/" + name + "-ext/" + entry);
        // Home's ZIP thumbnail reports no toast, so only the file is polled for, up to
        // AppHost.waitFor's 10 s; every other case goes through AppHost.extract, which fails
        // unless a progress dialog shows.
        if (listId == R.id.recyclerViewZip && viewId == R.id.thumbnail) {
            AppHost.click(dialog.findViewById(R.id.bt_Yes));
            AppHost.waitFor(file::isFile);
        } else {
            assertEquals("Successfully Extracted", AppHost.extract(dialog));
        }
        // Holds in both branches: by the time the file exists or the toast has come, Yes has
        // closed the dialog.
        assertFalse(dialog.isShowing());
        assertTrue(file.isFile());
        return file;
    }

    /** The row of the archive with that name in a list. */
    private static int row(List<File> archives, String name) {
        // Linear search by file name; an absent name runs past the end and List.get throws
        // IndexOutOfBoundsException, failing the test. Example: [notes1.rar, tree.rar] with
        // "tree.rar" gives 1.
        int row = 0;
        while (!archives.get(row).getName().equals(name)) {
            row++;
        }
        return row;
    }

    /** Taps the row of the archive with that name in a full list, answers Yes: the toast. */
    private static String extract(Activity screen, int listId, List<File> archives, String name) throws Exception {
        // The index in the Utils list is used as the on-screen position, so this relies on the
        // screen listing rows in that list's order.
        AppHost.clickInRow(screen, listId, row(archives, name), R.id.card_view);
        return AppHost.extract(ShadowDialog.getLatestDialog());
    }

    @Test
    public void everyArchiveListedNoWritesNothingYesExtractsBackOpensHome() throws Exception {
        // A sixth RAR makes the count ARCHIVES + 1 and gives a RAR 5 archive to extract.
        AppHost.putOnStorage(RAR5, "rar/tree.rar");
        Activity winrar = open(AppHost.home(), R.id.btnRar);
        assertEquals(ARCHIVES + 1, AppHost.rows(winrar, R.id.recyclerViewRar));
        assertTrue(adapter(winrar, R.id.recyclerViewRar) instanceof RarFileAdapterAll);
        assertEquals(View.GONE, winrar.findViewById(R.id.ad_view_container).getVisibility());

        // Row 0 may be any of the six archives; the dialog's size field reads "Rar" for each.
        AppHost.clickInRow(winrar, R.id.recyclerViewRar, 0, R.id.card_view);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Rar", AppHost.text(dialog, R.id.fileSize));
        AppHost.click(dialog.findViewById(R.id.bt_No));
        assertFalse(dialog.isShowing());
        // No closes the dialog without creating even the output folder.
        assertFalse(new File(AppHost.storage(), "File Extractor").exists());

        int rar5 = row(Utils.allMediaListRar, "tree.rar");
        extract(winrar, R.id.recyclerViewRar, rar5 == 0 ? 1 : 0, R.id.card_view, "docs/todo.txt");
        File plan = extract(winrar, R.id.recyclerViewRar, rar5, R.id.card_view, "docs/plan.txt");
        assertEquals("Extracted from a RAR 5 archive.", new String(Files.readAllBytes(plan.toPath()), StandardCharsets.UTF_8));
        // The RAR 5 archive's empty directory entry must come out as a folder too.
        assertTrue(new File(plan.getParentFile(), "empty").isDirectory());
        // The back arrow finishes the screen and starts a new home, which is followed next.
        AppHost.click(winrar.findViewById(R.id.imgBack));
        assertTrue(winrar.isFinishing());

        Activity zip = open(AppHost.followStarted(), R.id.btnZip);
        assertEquals(ARCHIVES, AppHost.rows(zip, R.id.recyclerViewZip));
        extract(zip, R.id.recyclerViewZip, 0, R.id.card_view, "pics/list.txt");
        zip.onBackPressed();
        assertTrue(zip.isFinishing());
        assertSame(MainActivity.class, AppHost.followStarted().getClass());
    }

    @Test
    public void aBrokenArchiveIsReportedAsNotExtractedInModesZeroAndTwo() throws Exception {
        // A zero-byte file is no valid archive of either kind; it is placed under both extensions.
        File empty = File.createTempFile("empty", ".archive");
        AppHost.putOnStorage(empty, "broken/broken.rar");
        AppHost.putOnStorage(empty, "broken/broken.zip");
        // Each config gets a fresh home, whose scan empties and refills the Utils lists, so the
        // lookups below see only this run's files.
        for (String config : new String[] {AppHost.config("false", "false"), AppHost.config("false", "true")}) {
            Activity winrar = open(AppHost.homeWithConfig(config), R.id.btnRar);
            // Looked up by name, since broken.rar shares the list with five copies of notes.rar.
            assertEquals("Extraction Failed", extract(winrar, R.id.recyclerViewRar, Utils.allMediaListRar, "broken.rar"));
            winrar.onBackPressed();
            Activity zip = open(AppHost.followStarted(), R.id.btnZip);
            assertEquals("Extraction Failed", extract(zip, R.id.recyclerViewZip, Utils.allMediaZip, "broken.zip"));
        }
    }

    @Test
    public void withoutAMobileRadioOfflineHomeAndBothListsOpen() throws Exception {
        // Both network types read as disconnected, then the mobile entry is removed entirely, as
        // on a device without a mobile radio; the start must still reach home.
        AppHost.setOffline();
        ConnectivityManager manager = (ConnectivityManager) AppHost.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        AppHost.launch();
        AppHost.wait(Duration.ofSeconds(4));
        Activity winrar = open(AppHost.followStarted(), R.id.btnRar);
        assertEquals(ARCHIVES, AppHost.rows(winrar, R.id.recyclerViewRar));
        winrar.onBackPressed();
        Activity zip = open(AppHost.followStarted(), R.id.btnZip);
        assertEquals(ARCHIVES, AppHost.rows(zip, R.id.recyclerViewZip));
    }

    @Test
    public void modeOneAddsABannerAndClosesTheDialogThroughAds() throws Exception {
        // AdMob status true with Facebook false gives ad mode 1, where home creates ads2.
        MainActivity home = AppHost.homeWithConfig(AppHost.config("true", "false"));
        assertNotNull(MainActivity.ads2);
        // In this mode home's RAR thumbnail must still close its dialog and report success.
        extract(home, R.id.recyclerViewRar, 0, R.id.thumbnail, "readme.txt");

        Activity winrar = open(home, R.id.btnRar);
        // The screen shows the container with an AdView as its first child.
        FrameLayout banner = winrar.findViewById(R.id.ad_view_container);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertTrue(adapter(winrar, R.id.recyclerViewRar) instanceof RarFileAdapterAll);
        extract(winrar, R.id.recyclerViewRar, 0, R.id.card_view, "readme.txt");

        winrar.onBackPressed();
        Activity zip = open(AppHost.followStarted(), R.id.btnZip);
        assertEquals(View.VISIBLE, zip.findViewById(R.id.ad_view_container).getVisibility());
        assertTrue(adapter(zip, R.id.recyclerViewZip) instanceof ZipFileAdapterAll);
        extract(zip, R.id.recyclerViewZip, 0, R.id.card_view, "hello.txt");
    }

    @Test
    public void modeTwoListsRowsThroughTheNativeAdAdapterAndClosesTheDialog() throws Exception {
        // Facebook true with AdMob false gives ad mode 2, where home creates interstitialClass.
        MainActivity home = AppHost.homeWithConfig(AppHost.config("false", "true"));
        assertNotNull(MainActivity.interstitialClass);
        extract(home, R.id.recyclerViewZip, 0, R.id.thumbnail, "hello.txt");

        Activity winrar = open(home, R.id.btnRar);
        assertEquals(View.GONE, winrar.findViewById(R.id.ad_view_container).getVisibility());
        // The adapter is the native-ad wrapper here, yet the row count still equals the archive
        // count.
        assertTrue(adapter(winrar, R.id.recyclerViewRar) instanceof FBNativeAdAdapter);
        assertEquals(ARCHIVES, AppHost.rows(winrar, R.id.recyclerViewRar));
        extract(winrar, R.id.recyclerViewRar, 0, R.id.card_view, "readme.txt");

        winrar.onBackPressed();
        Activity zip = open(AppHost.followStarted(), R.id.btnZip);
        assertTrue(adapter(zip, R.id.recyclerViewZip) instanceof FBNativeAdAdapter);
        assertEquals(ARCHIVES, AppHost.rows(zip, R.id.recyclerViewZip));
        extract(zip, R.id.recyclerViewZip, 0, R.id.card_view, "hello.txt");
    }
}
