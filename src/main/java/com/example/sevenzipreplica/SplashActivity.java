/*
 * Shows a splash screen for four seconds, then opens MainActivity and finishes. When Wi-Fi or
 * mobile data is connected, it also fetches an ad configuration with a Volley POST. The response
 * fills the shared Utils.adClass with AdMob and Facebook ids and sets Utils.ads_Identification: 1
 * for AdMob, 2 for Facebook, 0 for none. The later screens read that value when they are created.
 * The timer does not wait for the request, so a slow response can arrive after MainActivity has
 * started. Offline, the value is forced to 0.
 */
package com.example.sevenzipreplica;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.AdSettings;

import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {
    Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Registers the given device hash with the Facebook ad SDK's settings before any Facebook
        // ad is requested.
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        ConnectivityManager connMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        android.net.NetworkInfo mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // Either Wi-Fi or mobile data being connected counts as online. A device without one of
        // them (no mobile radio, say) has no info for it.
        if ((wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED) || (mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED)) {
//  if internet available
            loadAdIds();
            // The no-argument Handler posts to the current thread's looper, which is the main
            // thread here, so the activity switch runs on the UI thread after 4000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    openmainactivity();
                }
            },4000);

        } else {

            // The offline branch keeps the same 4-second delay but resets ads_Identification to 0,
            // so a value left over from an earlier online launch in the same process is not
            // reused.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //  if internet not available
                    Utils.ads_Identification = 0;
                    startActivity(new Intent(SplashActivity.this,MainActivity.class));
                    finish();

                }
            }, 4000);
        }
    }


    private void openmainactivity() {
        startActivity(new Intent(SplashActivity.this,MainActivity.class));
        finish();
    }

    public void loadAdIds() {
        // A system property named ads.config.url overrides the endpoint; without it, the built-in
        // default URL is used.
        String url = System.getProperty("ads.config.url", "https://ads-config.example/WinrarProject/ads.json");
        RequestQueue requestQueue = Volley.newRequestQueue(SplashActivity.this);
        // An empty JSON object is sent as the POST body; the response is what matters.
        JSONObject request = new JSONObject();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, request,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {

                            // The response must hold an "Ads" array with the AdMob entry at index
                            // 0 and the Facebook entry at index 1. A missing key, a missing field
                            // or a one-element array throws JSONException, and ads_Identification
                            // falls to 0. Any setters that ran before the failure keep their
                            // values.
                            JSONArray jsonArray = response.getJSONArray("Ads");

                            JSONObject jsonObjectAdmob = jsonArray.getJSONObject(0);
                            JSONObject jsonObjectFacebook = jsonArray.getJSONObject(1);

                            Utils.adClass.setAdmob_app_id(jsonObjectAdmob.getString("app_id"));
                            Utils.adClass.setAdmob_banner_id(jsonObjectAdmob.getString("banner_id"));
                            Utils.adClass.setAdmob_interstitial_id(jsonObjectAdmob.getString("interstitial_id"));
                            Utils.adClass.setAdmob_native_id(jsonObjectAdmob.getString("native_id"));
                            Utils.adClass.setAdmob_status(jsonObjectAdmob.getString("status"));
                            Utils.adClass.setAdmob_splash_ads(jsonObjectAdmob.getString("splash_ads"));

                            Utils.adClass.setFb_app_id(jsonObjectFacebook.getString("app_id"));
                            Utils.adClass.setFb_banner_id(jsonObjectFacebook.getString("banner_id"));
                            Utils.adClass.setFb_interstitial_id(jsonObjectFacebook.getString("interstitial_id"));
                            Utils.adClass.setFb_native_id(jsonObjectFacebook.getString("native_id"));
                            Utils.adClass.setFb_native_banner_id(jsonObjectFacebook.getString("native_banner_id"));
                            Utils.adClass.setFb_rectangle_banner_id(jsonObjectFacebook.getString("rectangle_banner_id"));
                            Utils.adClass.setFb_status(jsonObjectFacebook.getString("status"));
                            Utils.adClass.setFb_splash_ads(jsonObjectFacebook.getString("splash_ads"));

                            // The match is exact and case-sensitive. AdMob wins when both are on:
                            // admob "true" with fb "true" gives 1, admob "false" with fb "true"
                            // gives 2, and "TRUE" counts as off.
                            if (Utils.adClass.getAdmob_status().equals("true")) {
                                Utils.ads_Identification = 1;
                            } else {
                                if (Utils.adClass.getFb_status().equals("true")) {
                                    Utils.ads_Identification = 2;
                                } else {
                                    Utils.ads_Identification = 0;
                                }

                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            Utils.ads_Identification = 0;
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures and HTTP error statuses both end here and disable ads.
                Utils.ads_Identification = 0;
            }
        }) {
        };
        // Adding the request to the queue starts it in the background; the listeners are called
        // back on the main thread.
        requestQueue.add(jsonObjectRequest);
    }
}
