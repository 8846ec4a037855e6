/*
 * Wraps one Facebook interstitial ad whose load starts when the object is constructed.
 * showInterstitial displays it only if it has already loaded; otherwise the call does nothing. The
 * reload flag set by the latest showInterstitial call decides whether dismissing the ad starts
 * loading the next one.
 */
package com.example.sevenzipreplica;

import android.content.Context;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;

public class InterstitialClass {
    public InterstitialAd interstitialAd;
    Boolean reload = false;

    public InterstitialClass(Context context) {
        this.interstitialAd = new InterstitialAd(context, Utils.adClass.getFb_interstitial_id());
        AbstractAdListener adListener = new AbstractAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Reads the flag from the latest showInterstitial call, so with false the ad is
                // not reloaded and later show calls find nothing loaded.
                if (InterstitialClass.this.reload) {
                    InterstitialClass.this.interstitialAd.loadAd();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }
        };
        this.interstitialAd.loadAd(this.interstitialAd.buildLoadAdConfig().withAdListener(adListener).build());
    }

    public void showInterstitial(Boolean reload) {
        // The flag is stored even when no ad is loaded and nothing is shown.
        this.reload = reload;
        if (this.interstitialAd.isAdLoaded()) {
            this.interstitialAd.show();
        }
    }
}
