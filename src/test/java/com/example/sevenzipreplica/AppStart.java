package com.example.sevenzipreplica;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start under Robolectric (README): puts the files of the folder -Dapp.files names
 * (stubs/example by default) on the device's storage, launches the launcher activity, lets the
 * splash's 4 s pass, and writes the screen it has reached to target/screen.png. Excluded from the
 * test run; -Dtest=AppStart runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        File[] files = new File(System.getProperty("app.files", AppHost.EXAMPLES.getPath())).listFiles();
        for (File file : files) {
            AppHost.putOnStorage(file, file.getName());
        }
        Activity screen = AppHost.launch();
        // The splash's 4 s pass in real time too, so that the ad config's answer can arrive.
        for (int elapsed = 0; elapsed < 4000; elapsed += 10) {
            Thread.sleep(10);
            AppHost.wait(Duration.ofMillis(10));
        }
        for (Activity next = AppHost.followStarted(); next != null; next = AppHost.followStarted()) {
            screen = next;
        }
        View view = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Reached " + screen.getClass().getSimpleName() + " in ad mode " + Utils.ads_Identification
                + "; screen written to target/screen.png");
    }
}
