package com.example.sevenzipreplica;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.sevenzipreplica.adapters.RarFileAdapter;
import com.example.sevenzipreplica.adapters.ZipFileAdapter;

import java.io.File;

/**
 * Home screen: the first four RAR and ZIP archives found on the device's storage, and the ways to
 * the full lists and the saved files. Back offers the exit sheet.
 */
public class MainActivity extends AppCompatActivity implements ActionBottomDialogFragment.ItemClickListener {

    /**
     * Read by the adapters after an extraction: ads2 in ad mode 1, interstitialClass in mode 2.
     */
    public static Ads ads2;
    public static InterstitialClass interstitialClass;
    private static final int STORAGE_PERMISSION_REQUEST = 1;
    private static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private RecyclerView recyclerViewRar, recyclerViewZip;
    private RarFileAdapter rarFileAdapter;
    private ZipFileAdapter zipFileAdapter;
    SwipeRefreshLayout swipeRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        recyclerViewRar = findViewById(R.id.recyclerViewRar);
        recyclerViewZip = findViewById(R.id.recyclerViewZip);
        recyclerViewRar.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerViewZip.setLayoutManager(new GridLayoutManager(this, 1));

        rarFileAdapter = new RarFileAdapter(MainActivity.this);
        zipFileAdapter = new ZipFileAdapter(MainActivity.this);
        recyclerViewRar.setAdapter(rarFileAdapter);
        recyclerViewZip.setAdapter(zipFileAdapter);
        // A swipe starts home again, which scans the storage anew.
        swipeRefresh.setOnRefreshListener(rarFileAdapter);

        if (Utils.ads_Identification == 1) {
            ads2 = new Ads(this);
        } else if (Utils.ads_Identification == 2) {
            interstitialClass = new InterstitialClass(this);
        }

        // Each screen starts a new MainActivity on Back, so home finishes when it opens one.
        openOnClick(R.id.btnRar, WinrarActivity.class);
        openOnClick(R.id.btnZip, ZipActivity.class);
        openOnClick(R.id.btnSaved, SavedFileActivity.class);

        if (hasStoragePermission()) {
            loadFiles();
        } else {
            ActivityCompat.requestPermissions(this, STORAGE_PERMISSIONS, STORAGE_PERMISSION_REQUEST);
        }
    }

    private void openOnClick(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, screen));
                finish();
            }
        });
    }

    private boolean hasStoragePermission() {
        for (String permission : STORAGE_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == STORAGE_PERMISSION_REQUEST && hasStoragePermission()) {
            loadFiles();
        }
    }

    /**
     * Scans every storage root into the lists in Utils, then refreshes both adapters. Method adds
     * and never clears, and home is created again after every other screen, so the lists are
     * emptied first.
     */
    public void loadFiles() {
        Utils.allMediaListRar4.clear();
        Utils.allMediaListRar.clear();
        Utils.allMediaZip.clear();
        Utils.allMediaListZip4.clear();
        for (String path : StorageUtil.getStorageDirectories(this)) {
            Method.load_Directory_Files(new File(path));
        }
        rarFileAdapter.notifyDataSetChanged();
        zipFileAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        ActionBottomDialogFragment.newInstance(this).show(getSupportFragmentManager(), ActionBottomDialogFragment.TAG);
    }

    /**
     * The exit sheet's one item.
     */
    @Override
    public void onItemClick(String text) {
        finish();
    }
}
