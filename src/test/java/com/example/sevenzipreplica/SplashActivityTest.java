/*
 * Tests the splash screen's timing and the ad mode it sets in Utils.ads_Identification from a JSON
 * config. AppHost either launches the splash or opens home with a given config. Offline, the
 * splash finishes at exactly four seconds, opens MainActivity and leaves the mode at 0. Mode 1
 * comes from AdMob being on, even when the other status is also on, and mode 2 from only the
 * second status being on. Any other status text, a config missing an entry, or an unreachable
 * server gives 0.
 */
package com.example.sevenzipreplica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Before
    public void setUp() {
        AppHost.reset();
    }

    @Test
    public void offlineOpensHomeAfterFourSecondsWithAdsOff() {
        // Set to 1 first, so the last check proves that the splash itself wrote 0.
        Utils.ads_Identification = 1;
        AppHost.setOffline();
        Activity splash = AppHost.launch();
        assertTrue(splash instanceof SplashActivity);

        // 3900 ms is still short of the four-second delay, and the next 100 ms reaches it exactly.
        AppHost.wait(Duration.ofMillis(3900));
        assertFalse(splash.isFinishing());
        AppHost.wait(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        assertTrue(AppHost.followStarted() instanceof MainActivity);
        assertEquals(0, Utils.ads_Identification);
    }

    @Test
    public void exampleConfigWithAdmobOnGivesModeOneAndFillsAdClass() throws Exception {
        // The path is relative to the working directory that the tests run in.
        String example = new String(Files.readAllBytes(new File("stubs/ads-config.json").toPath()), "UTF-8");
        assertTrue(AppHost.homeWithConfig(example) instanceof MainActivity);

        assertEquals(1, Utils.ads_Identification);
        assertEquals("admob-interstitial-id", Utils.adClass.getAdmob_interstitial_id());
        assertEquals("admob-banner-id", Utils.adClass.admob_banner_id);
        assertEquals("fb-native-id", Utils.adClass.getFb_native_id());
        assertEquals("false", Utils.adClass.getFb_status());
    }

    @Test
    public void statusesDecideTheMode() throws Exception {
        // config takes an AdMob status and a second status; "True" then gives 0 because it is not
        // equal to "true".
        AppHost.homeWithConfig(AppHost.config("true", "true"));
        assertEquals("AdMob wins when both are on", 1, Utils.ads_Identification);
        AppHost.homeWithConfig(AppHost.config("false", "true"));
        assertEquals(2, Utils.ads_Identification);
        assertEquals("f4", Utils.adClass.getFb_native_id());
        AppHost.homeWithConfig(AppHost.config("True", "false"));
        assertEquals("the comparison is exact", 0, Utils.ads_Identification);
    }

    @Test
    public void configMissingAnEntryGivesModeZero() throws Exception {
        // Holds only the AdMob entry with status "true", yet the mode stays 0.
        AppHost.homeWithConfig("{\"Ads\":[" + String.format(AppHost.ADMOB, "true") + "]}");
        assertEquals(0, Utils.ads_Identification);
    }

    @Test
    public void noServerGivesModeZeroAndHomeStillOpens() throws Exception {
        // Binding port 0 and closing the socket yields a port that nothing listens on, so the
        // config request fails.
        int freePort;
        try (ServerSocket socket = new ServerSocket(0)) {
            freePort = socket.getLocalPort();
        }
        AppHost.launchWithConfigUrl("http://127.0.0.1:" + freePort + "/WinrarProject/ads.json");
        assertEquals(0, Utils.ads_Identification);
        // Right after launch nothing has been started yet; home still waits for the full delay
        // after the failed request.
        assertNull(AppHost.followStarted());
        AppHost.wait(Duration.ofSeconds(4));
        assertTrue(AppHost.followStarted() instanceof MainActivity);
    }
}
