/*
 * Lists the entries of the "File Extractor" folder in external storage as rows of a one-column
 * grid, and picks how ads appear from connectivity and Utils.ads_Identification. ListDir rebuilds
 * the FileModel list from the folder's direct children, then chooses the adapter: with no network
 * or with ads turned off (0) the plain SavedFilesAdapter is used and the banner container hidden,
 * with 1 an AdMob banner is loaded into the container, and with 2 a Facebook native ad is mixed
 * into the list itself. Both the back image and the system back button start MainActivity and
 * finish this screen.
 */
package com.example.sevenzipreplica;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sevenzipreplica.adapters.SavedFilesAdapter;
import com.example.sevenzipreplica.models.FileModel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.timos.thuanle.fbnativeadadapter.FBNativeAdAdapter;

public class SavedFileActivity extends AppCompatActivity {
    private AdView adView;
    FrameLayout ad_view_container;
    ImageView imgBack;
    RecyclerView recyclerViewSaved;
    SavedFilesAdapter savedFilesAdapter;
    /**
     * Shared with the adapter; ListDir clears and refills it on each call.
     */
    List<FileModel> listFile = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_file);
        this.imgBack = findViewById(R.id.imgBack);
        this.recyclerViewSaved = findViewById(R.id.recyclerSavedFiles);
        this.ad_view_container = findViewById(R.id.ad_view_container);
        // A span count of 1 makes the grid a single column.
        this.recyclerViewSaved.setLayoutManager(new GridLayoutManager(this, 1));
        this.recyclerViewSaved.setHasFixedSize(true);
        this.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SavedFileActivity.this.startActivity(new Intent(SavedFileActivity.this, MainActivity.class));
                SavedFileActivity.this.finish();
            }
        });
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/File Extractor/");
        ListDir(file);
    }

    private void ListDir(File f) {
        // Only direct children are listed, folders as well as files, in the order listFiles
        // returns them.
        File[] files = f.listFiles();
        this.listFile.clear();
        // The folder does not exist until something has been extracted
        if (files != null) {
            for (File file : files) {
                FileModel fileModel = new FileModel();
                fileModel.setFilePath(file.getAbsolutePath());
                fileModel.setFileTitle(file.getName());
                this.listFile.add(fileModel);
            }
        }

        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getNetworkInfo returns null when the device lacks that type, and null counts as
        // disconnected.
        NetworkInfo mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        boolean is3g = mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED;
        boolean isWifi = wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED;
        // Without a connected mobile or Wi-Fi network no ad is requested, and the list is shown
        // with the plain adapter.
        if (!is3g && !isWifi) {
            this.ad_view_container.setVisibility(View.GONE);
            this.savedFilesAdapter = new SavedFilesAdapter(this, this.listFile);
            this.recyclerViewSaved.setAdapter(this.savedFilesAdapter);
        } else if (Utils.ads_Identification == 0) {
            this.ad_view_container.setVisibility(View.GONE);
            this.savedFilesAdapter = new SavedFilesAdapter(this, this.listFile);
            this.recyclerViewSaved.setAdapter(this.savedFilesAdapter);
        } else if (Utils.ads_Identification == 1) {
            this.ad_view_container.setVisibility(View.VISIBLE);
            try {
                loadBanner();
                this.savedFilesAdapter = new SavedFilesAdapter(this, this.listFile);
                this.recyclerViewSaved.setAdapter(this.savedFilesAdapter);
            } catch (Exception e) {
            }
        } else if (Utils.ads_Identification == 2) {
            this.ad_view_container.setVisibility(View.GONE);
            FBNativeAdAdapter fbNativeAdAdapter = FBNativeAdAdapter.Builder.with(Utils.adClass.getFb_native_id(), new SavedFilesAdapter(this, this.listFile)).adItemInterval(4).build();
            this.recyclerViewSaved.setAdapter(fbNativeAdAdapter);
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    private void loadBanner() {
        try {
            // A new AdView is made on each call, and removeAllViews keeps the container to a
            // single banner.
            this.adView = new AdView(this);
            this.adView.setAdUnitId(Utils.adClass.admob_banner_id);
            this.ad_view_container.removeAllViews();
            this.ad_view_container.addView(this.adView);
            AdSize adSize = getAdSize();
            this.adView.setAdSize(adSize);
            AdRequest adRequest = new AdRequest.Builder().build();
            this.adView.loadAd(adRequest);
        } catch (Exception e) {
        }
    }

    /**
     * Computes an adaptive banner size from the available width in dp. The container is usually
     * not laid out yet when this runs from onCreate, so its width is 0 and the screen width is
     * used instead; for example 1080 pixels at density 2.75 gives 392.7, truncated to 392 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = this.ad_view_container.getWidth();
        if (adWidthPixels == 0.0f) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }
}
