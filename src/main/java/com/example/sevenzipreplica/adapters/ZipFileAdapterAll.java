/*
 * Shows the zip files in the shared static list Utils.allMediaZip as cards, each with a zip icon,
 * the file name and the label "Zip". Tapping a card opens a confirmation dialog. Yes builds an
 * extract command into a "-ext" folder under "File Extractor" in external storage and passes it to
 * runCommand. Here runCommand shows its own progress dialog that can't be cancelled. It extracts
 * on a worker thread, then posts a success or failure toast back to the main thread and closes
 * that dialog. The confirmation dialog closes separately, right away or through an ad callback
 * chosen by Utils.ads_Identification.
 */
package com.example.sevenzipreplica.adapters;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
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

import androidx.annotation.NonNull;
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

public class ZipFileAdapterAll extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Owner of the confirmation and progress dialogs and the toasts, and source of the zip
     * drawable.
     */
    Context mContext;

    public ZipFileAdapterAll(Context context) {

        this.mContext = context;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself.
        View listItems = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_list_item, parent, false);
        return new FileLayoutHolder(listItems);
    }


    /**
     * position is effectively final and captured by the click listeners, so a tap uses the
     * position from bind time.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder finalHolder, int position) {


        ((FileLayoutHolder) finalHolder).thumbnail.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_zip));
        ((FileLayoutHolder) finalHolder).fileTitle.setText(Utils.allMediaZip.get(position).getName());
        ((FileLayoutHolder) finalHolder).fileSize.setText("Zip");




        ((FileLayoutHolder) finalHolder).card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Built fresh on each tap; the Yes and No handlers only refer to this instance.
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
                txtName.setText(((FileLayoutHolder) finalHolder).fileTitle.getText().toString());
                // Shows the row's fixed "Zip" label, not a real size.
                txtSize.setText(((FileLayoutHolder) finalHolder).fileSize.getText().toString());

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

                        // Made visible before runCommand. runCommand opens its own progress dialog
                        // and extracts on another thread.
                        progressBar.setVisibility(View.VISIBLE);


                        try {
                            // Output goes to the external storage root plus "/File Extractor/"
                            // plus the file name plus "-ext". For "docs.zip" that gives ".../File
                            // Extractor/docs.zip-ext".
                            String command =  com.example.sevenzipreplica.command.Command.getExtractCmd(Utils.allMediaZip.get(position).getAbsolutePath(),Environment.getExternalStorageDirectory().getAbsolutePath() +"/File Extractor/"+ Utils.allMediaZip.get(position).getName() +"-ext");
                            // Shows the progress dialog before returning, so it stays on screen
                            // after the confirmation dialog closes, until the worker thread posts
                            // back.
                            runCommand(command);


                            // Value 0 closes the dialog now, and 1 and 2 close it through ad
                            // callbacks. Any other value matches no branch and leaves the dialog
                            // open until No is pressed.
                            if (Utils.ads_Identification == 0) {
                                progressDialogRar.dismiss();
                            } else if (Utils.ads_Identification == 1) {
                                // Both callbacks dismiss, so the dialog closes on ad success or
                                // failure, as long as one is called.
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
                                // The dialog stays open until this listener is called back.
                                MainActivity.ads2.loadd(adlisoner);
                            } else if (Utils.ads_Identification == 2) {
                                // Without a loaded ad, the else branch closes the dialog at once.
                                if (MainActivity.interstitialClass.interstitialAd.isAdLoaded()) {
                                    // Only onError and onInterstitialDismissed close the dialog;
                                    // the other callbacks are empty.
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

                                    // The listener is attached through the load config, so its
                                    // dismiss calls follow this load.
                                    MainActivity.interstitialClass.interstitialAd.loadAd(
                                            MainActivity.interstitialClass.interstitialAd.buildLoadAdConfig()
                                                    .withAdListener(interstitialAdListener)
                                                    .build());

                                    // Shown right after loadAd, since the check above found an ad
                                    // already loaded.
                                    MainActivity.interstitialClass.showInterstitial(true);
                                } else {
                                    progressDialogRar.dismiss();

                                }
                            }
                        }catch(Exception e){
                            // Exceptions from building the command, starting the extraction, or the
                            // ad calls are logged and toasted, and the dialog is closed.
                            Log.d("ContentValues", "onClick: " + e.toString());
                            // The toast shows the exception's toString; the progress dialog from
                            // runCommand is only opened if the command was built first.
                            Toast.makeText(mContext, e.toString(), Toast.LENGTH_SHORT).show();
                            progressDialogRar.dismiss();
                        }

                    }
                });
                progressDialogRar.show();


            }
        });

    }

    @Override
    public int getItemCount() {
        // Count follows the static list directly, so the list must be set before this adapter is
        // displayed.
        return Utils.allMediaZip.size();
    }

    /**
     * Shows a progress dialog, runs the command on another thread, then on the main thread shows
     * "Successfully Extracted" when it exits with 0, else "Extraction Failed", and dismisses.
     */
    private void runCommand(String command) {

        // Created on the main thread, which calls this from a click, before the worker thread
        // starts.
        ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("Extracting Files");
        // Not cancelable, so back or an outside tap can't close it. Only the runnable posted after
        // extraction dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        new Thread(() -> {
            // Blocks this worker thread until the command finishes and returns its exit code.
            int result = P7ZipApi.executeCommand(command);
            // Toast and dialog calls have to run on the main thread, so the result is posted to a
            // Handler on the main looper.
            new Handler(Looper.getMainLooper()).post(() -> {
                // Only exit code 0 counts as success; any other code, 2 for example, shows
                // "Extraction Failed".
                Toast.makeText(mContext, result == 0 ? "Successfully Extracted" : "Extraction Failed", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            });
        }).start();

    }

    /**
     * Looks up the card and its three views once per row; clicks attach to the whole card.
     */
    class FileLayoutHolder extends RecyclerView.ViewHolder {

        CardView card_view;
        ImageView thumbnail;
        TextView fileTitle;
        TextView fileSize;

        public FileLayoutHolder(View itemView) {
            super(itemView);

            card_view = itemView.findViewById(R.id.card_view);
            this.thumbnail = itemView.findViewById(R.id.thumbnail);
            this.fileTitle = itemView.findViewById(R.id.fileTitle);
            this.fileSize = itemView.findViewById(R.id.fileSize);
        }
    }
}
