/*
 * Shows the zip files in the shared static list Utils.allMediaListZip4, one row each with a zip
 * icon, the file name and the fixed label "Zip". Tapping a row's icon opens a confirmation dialog.
 * Yes builds an extract command for that file and starts it on a background thread through
 * runCommand. The dialog then closes either at once or from an interstitial ad callback, depending
 * on Utils.ads_Identification. The item count and each bind read the static list directly, so it
 * must be filled before the adapter is shown, and later changes need a notify call.
 */
package com.example.sevenzipreplica.adapters;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sevenzipreplica.Ads;
import com.example.sevenzipreplica.MainActivity;
import com.example.sevenzipreplica.R;
import com.example.sevenzipreplica.Utils;
import com.example.sevenzipreplica.command.Command;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.hzy.libp7zip.P7ZipApi;

public class ZipFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owner of the dialogs and toasts and source of the zip drawable.
     */
    Context mContext;
    String fileTitleText = "";
    String fileSizeText = "";

    public ZipFileAdapter(Context context) {

        this.mContext = context;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the files_list_rar row layout; attachToRoot is false because RecyclerView attaches
        // the view itself.
        View listItems = LayoutInflater.from(parent.getContext()).inflate(R.layout.files_list_rar, parent, false);
        return new FileLayoutHolder(listItems);
    }


    /**
     * holder and position are final so the click listeners can capture them. The click acts on the
     * position as it was at bind time, not as it is when tapped.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {


        ((FileLayoutHolder) holder).thumbnail.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_zip));
        ((FileLayoutHolder) holder).fileTitle.setText(Utils.allMediaListZip4.get(position).getName());
        ((FileLayoutHolder) holder).fileSize.setText("Zip");

        fileTitleText = ((FileLayoutHolder) holder).fileTitle.getText().toString();
        fileSizeText = ((FileLayoutHolder) holder).fileSize.getText().toString();


        ((FileLayoutHolder) holder).thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh dialog per tap, so the Yes and No handlers only ever refer to this one
                // dialog.
                final Dialog progressDialogRar = new Dialog(mContext);
                // Must come before setContentView, or the platform throws.
                progressDialogRar.requestWindowFeature(Window.FEATURE_NO_TITLE);
                progressDialogRar.setContentView(R.layout.dialogue_rar_extractor);
                progressDialogRar.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                progressDialogRar.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                Button buttonNo = progressDialogRar.findViewById(R.id.bt_No);
                Button buttonYes = progressDialogRar.findViewById(R.id.bt_Yes);
                TextView txtName = progressDialogRar.findViewById(R.id.fileName);
                TextView txtSize = progressDialogRar.findViewById(R.id.fileSize);
                ImageView thumbnail = progressDialogRar.findViewById(R.id.thumbnail);
                // Final so that the Yes listener, an inner class, can reach it.
                final ProgressBar progressBar = progressDialogRar.findViewById(R.id.progressBar);

                thumbnail.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_zip));
                txtName.setText(((FileLayoutHolder) holder).fileTitle.getText().toString());
                // Shows the row's fixed "Zip" label, not a real size.
                txtSize.setText(((FileLayoutHolder) holder).fileSize.getText().toString());

                //Buttons No
                buttonNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes without building or running any command.
                        progressDialogRar.dismiss();
                    }
                });

                //Buttons Yes
                buttonYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The bar is made visible before runCommand. runCommand starts
                        // P7ZipApi.executeCommand on another thread and returns at once.
                        progressBar.setVisibility(View.VISIBLE);


                        try {

                            // The output folder is the external storage root plus "/File
                            // Extractor/" plus the file name plus "-ext". For "photos.zip" that
                            // gives ".../File Extractor/photos.zip-ext". Command.getExtractCmd
                            // turns the source and target paths into the command string.
                            String command = Command.getExtractCmd(Utils.allMediaListZip4.get(position).getAbsolutePath(), Environment.getExternalStorageDirectory().getAbsolutePath() + "/File Extractor/" + Utils.allMediaListZip4.get(position).getName() + "-ext");
                            // Returns at once, so the branches below run while extraction may
                            // still be going. This adapter reports no result for it.
                            runCommand(command);
                            // Value 0 closes the dialog right away, and 1 and 2 close it through
                            // ad callbacks. Any other value matches no branch, so the dialog stays
                            // open with its bar showing until No is pressed.
                            if (Utils.ads_Identification == 0) {
                                progressDialogRar.dismiss();

                            } else if (Utils.ads_Identification == 1) {
                                // Both callbacks dismiss the dialog, so it closes when the ad
                                // succeeds or fails, as long as one of them is called.
                                Ads.AdLisoner adlisoner = new Ads.AdLisoner() {
                                    @Override
                                    public void onSucssec(InterstitialAd interstitialAd) {
                                        progressDialogRar.dismiss();

                                    }

                                    @Override
                                    public void onun() {
                                        progressDialogRar.dismiss();

                                    }
                                };

                                // The dialog stays open until the listener passed here is called
                                // back.
                                MainActivity.ads2.loadd(adlisoner);

                            } else if (Utils.ads_Identification == 2) {
                                // Only goes through the ad when one is already loaded; otherwise
                                // the else branch closes the dialog at once.
                                if (MainActivity.interstitialClass.interstitialAd.isAdLoaded()) {
                                    // Of these callbacks, only onError and onInterstitialDismissed
                                    // close the dialog; the rest are left empty.
                                    final InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                                        @Override
                                        public void onError(Ad ad, AdError adError) {
                                            progressDialogRar.dismiss();

                                        }

                                        @Override
                                        public void onAdLoaded(Ad ad) {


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

                                        @Override
                                        public void onInterstitialDismissed(Ad ad) {
                                            progressDialogRar.dismiss();

                                        }
                                    };

                                    // The listener is attached through the load config, so the
                                    // dismiss callbacks above are tied to this load.
                                    MainActivity.interstitialClass.interstitialAd.loadAd(
                                            MainActivity.interstitialClass.interstitialAd.buildLoadAdConfig()
                                                    .withAdListener(interstitialAdListener)
                                                    .build());

                                    // Called right after loadAd, with the ad already reported as
                                    // loaded by the check above.
                                    MainActivity.interstitialClass.showInterstitial(true);

                                } else {
                                    progressDialogRar.dismiss();
                                }

                            }


                        } catch (Exception e) {
                            // Any exception from building the command, starting the extraction, or
                            // the ad calls is logged and shown as a toast, and the dialog is closed.
                            Log.d("ContentValues", "onClick: " + e.toString());
                            // The toast shows the exception's class and message as given by
                            // toString.
                            Toast.makeText(mContext, e.toString(), Toast.LENGTH_SHORT).show();
                            progressDialogRar.dismiss();

                        }

                    }
                });
                // Shown only after every view and listener is set, so taps can't reach an unbound
                // button.
                progressDialogRar.show();

            }
        });


    }

    @Override
    public int getItemCount() {
        // Count follows the static list; a null list would throw here.
        return Utils.allMediaListZip4.size();
    }

    /**
     * Runs the command on another thread, so that the main thread, which calls this from a click
     * handler, goes on drawing.
     */
    private void runCommand(String command) {
        // The exit code from executeCommand is dropped, and the thread has no tie to the dialog or
        // the adapter's lifetime.
        new Thread(() -> P7ZipApi.executeCommand(command)).start();
    }

    /**
     * Looks up the thumbnail and both text views once per inflated row; clicks are attached to the
     * thumbnail.
     */
    class FileLayoutHolder extends RecyclerView.ViewHolder {

        CardView card_view;
        ImageView thumbnail;
        TextView fileTitle;
        TextView fileSize;

        public FileLayoutHolder(View itemView) {
            super(itemView);

            this.thumbnail = itemView.findViewById(R.id.thumbnail);
            this.fileTitle = itemView.findViewById(R.id.fileTitle);
            this.fileSize = itemView.findViewById(R.id.fileSize);


        }
    }
}
