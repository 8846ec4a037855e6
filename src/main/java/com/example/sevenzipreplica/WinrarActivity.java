/*
 * Lists RAR archives in a one-column RecyclerView, choosing the adapter from connectivity and
 * Utils.ads_Identification. Offline, or with value 0, it shows the plain RarFileAdapterAll and
 * hides the banner container. With 1, it uses the same adapter and fills the container with an
 * adaptive AdMob banner. With 2, it wraps RarFileAdapterAllFacebook over Utils.allMediaListRar in
 * FBNativeAdAdapter, so native ads are mixed into the list. Both back paths restart MainActivity
 * and finish this screen. loadFiles rescans the storage roots and refreshes the plain adapter.
 */
package com.example.sevenzipreplica;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sevenzipreplica.adapters.RarFileAdapterAll;
import com.example.sevenzipreplica.adapters.RarFileAdapterAllFacebook;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;

import me.timos.thuanle.fbnativeadadapter.FBNativeAdAdapter;

    /**
     * Any ads_Identification value other than 0, 1 or 2 while online sets no adapter, so the list
     * stays empty and the container keeps its layout visibility.
     */
    public class WinrarActivity extends AppCompatActivity {

        private RecyclerView recyclerViewRar;
        private File storage;
        public static int storageRootsScanned;
        BottomNavigationView bottomNavigation;
        private String[] storagePaths;
        private RarFileAdapterAll rarFileAdapter;
        private boolean permission;
        private Uri fileUri;
        ImageView imgBack,backBtn;
        private AdView adView;
        FrameLayout ad_view_container;
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_winrar);
            imgBack=findViewById(R.id.imgBack);
            ad_view_container=findViewById(R.id.ad_view_container);

            recyclerViewRar=findViewById(R.id.recyclerViewRar);
            // A span count of 1 makes the grid a single-column list.
            recyclerViewRar.setLayoutManager(new GridLayoutManager(this,1));
            recyclerViewRar.setHasFixedSize(true);

            ConnectivityManager connMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
            android.net.NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            android.net.NetworkInfo mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            // The same Wi-Fi or mobile test as the splash screen; offline always gets the ad-free
            // list, whatever value was stored earlier.
            if ((wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED) || (mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED)) {

                if(Utils.ads_Identification==0){

                    ad_view_container.setVisibility(View.GONE);
                    rarFileAdapter=new RarFileAdapterAll(WinrarActivity.this);
                    recyclerViewRar.setAdapter(rarFileAdapter);

                }
                else if(Utils.ads_Identification==1){
                    ad_view_container.setVisibility(View.VISIBLE);
                    rarFileAdapter=new RarFileAdapterAll(WinrarActivity.this);
                    recyclerViewRar.setAdapter(rarFileAdapter);
                    // A banner failure is swallowed here, so the file list set up just above still
                    // shows.
                    try {
                        loadBanner();
                    }catch (Exception e){

                    }
                }else if(Utils.ads_Identification==2){
                    ad_view_container.setVisibility(View.GONE);
                    // The Facebook path builds its own adapter, so rarFileAdapter stays unset.
                    // adItemInterval 4 sets the spacing of ad slots between the list items, and
                    // the native placement id comes from the configuration loaded at splash.
                    FBNativeAdAdapter adapter = FBNativeAdAdapter.Builder.with(Utils.adClass.getFb_native_id(),
                            new RarFileAdapterAllFacebook( WinrarActivity.this, Utils.allMediaListRar )).adItemInterval( 4 ).build();
                    recyclerViewRar.setAdapter(adapter);

                }



            } else {
                ad_view_container.setVisibility(View.GONE);
                rarFileAdapter=new RarFileAdapterAll(WinrarActivity.this);
                recyclerViewRar.setAdapter(rarFileAdapter);
            }
            imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(WinrarActivity.this,MainActivity.class));
                    finish();
                }
            });

        }

        @Override
        public void onBackPressed() {
            startActivity(new Intent(WinrarActivity.this,MainActivity.class));
            finish();
        }


        /**
         * Scans every storage root and refreshes the adapter once, after all roots are done.
         * storageRootsScanned is static, so it counts roots across calls and across instances.
         */
        public void  loadFiles(){
            // One scan runs per returned root; an empty array scans nothing but still notifies the
            // adapter.
            storagePaths= StorageUtil.getStorageDirectories(this);
            for (String path: storagePaths){
                storage=new File(path);
                // Each root directory is handed to Method.load_Directory_Files in turn, before the
                // counter moves on.
                Method.load_Directory_Files(storage);
                storageRootsScanned++;
            }
            // A single refresh after all roots, rather than one per root, redraws the list once.
            rarFileAdapter.notifyDataSetChanged();
        }

        private void loadBanner() {
            try {
                adView = new AdView(this);
                // The unit id is read directly from the field that the splash response set.
                adView.setAdUnitId(Utils.adClass.admob_banner_id);
                // Clearing the container first keeps a repeated call from stacking a second
                // banner.
                ad_view_container.removeAllViews();
                ad_view_container.addView(adView);

                // The size has to be set before loadAd, and it is computed after the view is added
                // to the container.
                AdSize adSize = getAdSize();
                adView.setAdSize(adSize);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);

            }catch (Exception e){

            }

        }

        private AdSize getAdSize() {
            // Determine the screen width (less decorations) to use for the ad width.
            Display display = this.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float density = outMetrics.density;

            // In onCreate the container has not been measured yet, so this is usually 0 and the
            // screen width is used. For example, 1080 px at density 2.75 gives 392.7, which
            // truncates to 392 dp.
            float adWidthPixels = ad_view_container.getWidth();

            // If the ad hasn't been laid out, default to the full screen width.
            if (adWidthPixels == 0) {
                adWidthPixels = outMetrics.widthPixels;
            }

            int adWidth = (int) (adWidthPixels / density);

            // Returns an adaptive banner size for the current orientation at that width in dp.
            return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
        }
    }
