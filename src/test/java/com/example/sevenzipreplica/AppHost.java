package com.example.sevenzipreplica;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adconfig.AdConfigServer;


import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * Plays the phone's part for the tests and the start: puts files on the device's storage, starts
 * the launcher activity, opens each activity that the app starts, and answers the storage
 * permission request as a user tapping Allow. The app's own code does the rest.
 */
public class AppHost {
    public static final File EXAMPLES = new File("stubs/example");
    public static final String ADMOB = "{\"app_id\":\"a1\",\"banner_id\":\"a2\",\"interstitial_id\":\"a3\","
            + "\"native_id\":\"a4\",\"status\":\"%s\",\"splash_ads\":\"a5\"}";
    public static final String FACEBOOK = "{\"app_id\":\"f1\",\"banner_id\":\"f2\",\"interstitial_id\":\"f3\","
            + "\"native_id\":\"f4\",\"native_banner_id\":\"f5\",\"rectangle_banner_id\":\"f6\",\"status\":\"%s\",\"splash_ads\":\"f7\"}";

    /** An ad config with the AdMob entry, then the Facebook entry, with these statuses. */
    public static String config(String admobStatus, String facebookStatus) {
        return "{\"Ads\":[" + String.format(ADMOB, admobStatus) + "," + String.format(FACEBOOK, facebookStatus) + "]}";
    }

    /** Clears what the app keeps in static fields, since one test process holds many runs. */
    public static void reset() {
        Utils.ads_Identification = 0;
        Utils.adClass = new AdClass();
        Utils.allMediaListRar4.clear();
        Utils.allMediaListRar.clear();
        Utils.allMediaZip.clear();
        Utils.allMediaListZip4.clear();
        MainActivity.ads2 = null;
        MainActivity.interstitialClass = null;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static File storage() {
        return Environment.getExternalStorageDirectory();
    }

    /** Copies a file to a path of the device's storage. */
    public static File putOnStorage(File file, String path) throws IOException {
        File target = new File(storage(), path);
        target.getParentFile().mkdirs();
        return Files.copy(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING).toFile();
    }

    public static void setOffline() {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
    }

    /** Starts offline from the launcher and lets the splash's 4 s pass: the home it reaches. */
    public static MainActivity home() {
        setOffline();
        launch();
        wait(Duration.ofSeconds(4));
        return (MainActivity) followStarted();
    }

    /**
     * Starts online from the launcher with the ad config answered by the stand-in server from
     * json, waits for that answer, then lets the splash's 4 s pass: the home it reaches.
     */
    public static MainActivity homeWithConfig(String json) throws Exception {
        File file = File.createTempFile("ads-config", ".json");
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        HttpServer server = AdConfigServer.start(0, file.toPath());
        try {
            launchWithConfigUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/WinrarProject/ads.json");
        } finally {
            server.stop(0);
        }
        wait(Duration.ofSeconds(4));
        return (MainActivity) followStarted();
    }

    /**
     * Starts online from the launcher with the config URL pointed at url, and returns once
     * loadAdIds has had its answer (Volley answers on the main thread).
     */
    public static void launchWithConfigUrl(String url) throws InterruptedException {
        System.setProperty("ads.config.url", url);
        Utils.ads_Identification = -1;
        try {
            launch();
            waitFor(() -> Utils.ads_Identification != -1);
        } finally {
            System.clearProperty("ads.config.url");
        }
    }

    /** Starts the activity that the manifest names as launcher, as the home screen would. */
    public static Activity launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(intent);
    }

    /** Creates and resumes the activity an intent names, answering its permission request. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            answerPermissionRequest(activity);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Opens the next activity that the app started, or returns null when it started none. The
     * system's permission screen has no component: start() answers it.
     */
    public static Activity followStarted() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(app()).getNextStartedActivity();
        }
        return intent == null ? null : start(intent);
    }

    /** Lets time pass on the main thread, as the splash's delay needs. */
    public static void wait(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /**
     * Lets real time pass, with the main thread running what other threads hand it, until done
     * holds or 10 s have passed.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Taps Yes in an extract dialog. The extraction runs off the main thread, under a progress
     * dialog that the main thread draws meanwhile; once that has closed, the toast that reports
     * the result.
     */
    public static String extract(Dialog dialog) throws InterruptedException {
        ShadowToast.reset();
        dialog.findViewById(R.id.bt_Yes).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        if (!(progress instanceof ProgressDialog) || !progress.isShowing()) {
            throw new AssertionError("no progress dialog showing while extracting");
        }
        waitFor(() -> !progress.isShowing());
        return ShadowToast.getTextOfLatestToast();
    }

    /** Re-creates an activity as the system does after a rotation: the new instance. */
    public static Activity recreate(Activity activity) {
        ActivityController<?> controller = ReflectionHelpers.getField(shadowOf(activity), "controller");
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Clicks a view and lets the main thread run what the click posted. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the view with that id inside a row of a list, once the list has laid out and scrolled
     * to that row.
     */
    public static void clickInRow(Activity activity, int listId, int position, int viewId) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(listId);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        click(list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId));
    }

    /** The number of rows a list shows. */
    public static int rows(Activity activity, int listId) {
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void answerPermissionRequest(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            return;
        }
        shadowOf(app()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
