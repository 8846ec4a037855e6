package com.example.sevenzipreplica;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * AdMob interstitial shown after an extraction in ad mode 1.
 */
public class Ads {
    Context context;

    public interface AdLisoner {
        void onSucssec(InterstitialAd mInterstitialAd);

        void onun();
    }

    public Ads(Context context) {
        this.context = context;
    }

    /**
     * Loads an interstitial; once loaded it is shown and onSucssec gets it, a failed load calls
     * onun.
     */
    public void loadd(final AdLisoner adLisoner) {
        final InterstitialAd mInterstitialAd = new InterstitialAd(this.context);
        mInterstitialAd.setAdUnitId(Utils.adClass.getAdmob_interstitial_id());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
                adLisoner.onSucssec(mInterstitialAd);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adLisoner.onun();
            }
        });
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
