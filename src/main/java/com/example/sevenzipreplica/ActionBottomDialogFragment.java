/*
 * A bottom sheet that shows one tappable text item and, when one has finished loading, a native ad
 * from one of two networks. The context constructor starts the ad load picked by
 * Utils.ads_Identification, where 1 means AdMob and 2 means Facebook, and the load listeners only
 * set the isAdmobLoaded or isFbAdLoaded flags. onViewCreated reads those flags once, when the
 * sheet's view is built, and renders whichever ad is ready. The host activity must implement
 * ItemClickListener; a tap hands the item's text to it and closes the sheet.
 */
package com.example.sevenzipreplica;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ActionBottomDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    public static final String TAG = "ActionBottomDialog";
    private ItemClickListener mListener;
    NativeAd nativeAd;
    TemplateView nativeAdmobView;
    LinearLayout nativeFbBannerView;
    UnifiedNativeAd unifiedNativeAd;
    Context context;
    /**
     * These flags are written by the ad callbacks and read only in onViewCreated, so an ad that
     * finishes loading after the sheet's view exists is not shown.
     */
    Boolean isFbAdLoaded = false;
    Boolean isAdmobLoaded = false;

    public interface ItemClickListener {
        void onItemClick(String text);
    }

    /**
     * The ad load starts at construction rather than when the sheet is shown, which gives it the
     * time before show() to finish; any ads_Identification other than 1 or 2 loads nothing.
     */
    ActionBottomDialogFragment(Context context) {
        this.context = context;
        if (Utils.ads_Identification == 1) {
            loadNativeAd();
        }
        if (Utils.ads_Identification == 2) {
            LoadFbNative();
        }
    }

    /**
     * The system re-creates a showing sheet through this constructor, after a rotation for one.
     * It loads no ad, so that sheet shows only its item.
     */
    public ActionBottomDialogFragment() {
    }

    public static ActionBottomDialogFragment newInstance(Context context) {
        return new ActionBottomDialogFragment(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.bottomsheet, container, false);
        // This item is the only view given this listener, which is what lets onClick cast its view
        // to TextView.
        v.findViewById(R.id.textView).setOnClickListener(this);
        this.nativeFbBannerView = v.findViewById(R.id.native_fb_container);
        this.nativeAdmobView = v.findViewById(R.id.my_template);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Facebook is checked first, so if both flags were true the Facebook ad is rendered and
        // the AdMob template stays hidden.
        if (this.isFbAdLoaded) {
            this.nativeAdmobView.setVisibility(View.GONE);
            // Builds the ad view from the already loaded nativeAd using the fixed 300-high
            // template, with the context given at construction.
            View adView = NativeAdView.render(this.context, this.nativeAd, NativeAdView.Type.HEIGHT_300);
            this.nativeFbBannerView.setVisibility(View.VISIBLE);
            this.nativeFbBannerView.addView(adView);
        } else if (this.isAdmobLoaded) {
            // The AdMob template gets a white main background before it is shown and handed the
            // loaded ad.
            NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(getResources().getColor(R.color.white))).build();
            this.nativeAdmobView.setVisibility(View.VISIBLE);
            this.nativeAdmobView.setStyles(styles);
            this.nativeAdmobView.setNativeAd(this.unifiedNativeAd);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the interface fails at once with a
        // RuntimeException instead of failing later on the first tap.
        if (!(context instanceof ItemClickListener)) {
            throw new RuntimeException(context.toString() + " must implement ItemClickListener");
        }
        this.mListener = (ItemClickListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to an activity it is no longer attached to.
        this.mListener = null;
    }

    @Override
    public void onClick(View view) {
        TextView tv = (TextView) view;
        this.mListener.onItemClick(tv.getText().toString());
        dismiss();
    }

    public void LoadFbNative() {
        // Uses the context passed to the constructor, since this load can start before the
        // fragment is attached.
        this.nativeAd = new NativeAd(this.context, Utils.adClass.getFb_native_id());
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                ActionBottomDialogFragment.this.isFbAdLoaded = true;
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                ActionBottomDialogFragment.this.isFbAdLoaded = false;
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }
        };
        this.nativeAd.loadAd(this.nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    private void loadNativeAd() {
        // The loaded ad object is stored from this callback, while isAdmobLoaded is set separately
        // in onAdLoaded below; onViewCreated needs both.
        new AdLoader.Builder(this.context, Utils.adClass.getAdmob_native_id()).forUnifiedNativeAd(unifiedNativeAd -> {
            this.unifiedNativeAd = unifiedNativeAd;
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                ActionBottomDialogFragment.this.isAdmobLoaded = false;
                if (Utils.ads_Identification == 2) {
                    ActionBottomDialogFragment.this.LoadFbNative();
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                ActionBottomDialogFragment.this.isAdmobLoaded = true;
            }
        }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build().loadAd(new AdRequest.Builder().build());
    }
}
