/*
 * Binds each File in the shared Utils.allMediaListRar list to a card row with a RAR icon and the
 * label "Rar". Tapping the card opens a confirm dialog. Yes builds an extract command, starts it
 * through runCommand on a background thread behind a non-cancellable progress dialog, and then
 * closes the confirm dialog by a route that Utils.ads_Identification selects. The list is read
 * live at count, bind and tap time, so positions are only valid while it matches what RecyclerView
 * last bound.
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

public class RarFileAdapterAll extends RecyclerView.Adapter<RecyclerView.ViewHolder> {



       /**
        * Source of resources, toasts and both dialogs; showing a Dialog needs a window token, so
        * this is expected to be an Activity context.
        */
       Context mContext;

    public RarFileAdapterAll(Context context)
    {
        mContext = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // attachToRoot is false because RecyclerView adds the row itself; parent is passed so
            // the layout params are built for it.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_list_item , parent, false);


            return new FileLayoutHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {



        // The cast holds because onCreateViewHolder returns a FileLayoutHolder for every view
        // type.
        final FileLayoutHolder holder = (FileLayoutHolder) viewHolder;

        holder.thumbnail.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_winrar));
            holder.fileTitle.setText(Utils.allMediaListRar.get(position).getName());


            // The fixed text "Rar" stands where a size would go, and the dialog later copies it
            // into its own size line.
            holder.fileSize.setText("Rar");


                // The whole card is the tap target; each bind replaces the previous listener, so a
                // recycled card acts on its latest position.
                holder.card_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        // A new dialog is built on every tap, and its button listeners close over
                        // it and over this bind's position.
                        final Dialog progressDialogRar = new Dialog(mContext);
                                progressDialogRar.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                progressDialogRar.setContentView(R.layout.dialogue_rar_extractor);
                                progressDialogRar.getWindow().setLayout(
                                        WindowManager.LayoutParams.MATCH_PARENT,
                                        WindowManager.LayoutParams.WRAP_CONTENT);
                                // With a transparent window background, only the layout's own
                                // drawing is visible, not the default dialog frame.
                                progressDialogRar.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                Button bt_No = progressDialogRar.findViewById(R.id.bt_No);
                                final Button bt_Yes = progressDialogRar.findViewById(R.id.bt_Yes);
                                final TextView fileName = progressDialogRar.findViewById(R.id.fileName);
                                final TextView fileSize = progressDialogRar.findViewById(R.id.fileSize);
                                final ImageView thumbnail = progressDialogRar.findViewById(R.id.thumbnail);
                                final ProgressBar progressBar = progressDialogRar.findViewById(R.id.progressBar);


                        thumbnail.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_winrar));
                        // Name and size are read from the holder's text views at tap time, not
                        // from the list.
                        fileName.setText(((FileLayoutHolder)viewHolder).fileTitle.getText().toString());
                        fileSize.setText(((FileLayoutHolder)viewHolder).fileSize.getText().toString());

                        bt_No.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // Cancelling only closes the dialog, since nothing has been
                                // started yet.
                                progressDialogRar.dismiss();
                            }
                        });

                        bt_Yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                progressBar.setVisibility(View.VISIBLE);

                                try {
                                    // Target is the external storage root plus "/File Extractor/"
                                    // plus the archive name with "-ext" appended, so x.rar
                                    // extracts into <root>/File Extractor/x.rar-ext. If the list
                                    // has shrunk since binding, get(position) throws into the
                                    // catch below.
                                    String stringCmdExtract = Command.getExtractCmd(Utils.allMediaListRar.get(position).getAbsolutePath(),
                                            Environment.getExternalStorageDirectory().getAbsolutePath()+"/File Extractor/"+Utils.allMediaListRar.get(position).getName()+"-ext");
                                    // Returns once extraction has started on another thread; its
                                    // progress dialog stays over the ad handling below until the
                                    // extraction ends.
                                    runCommand(stringCmdExtract);

                                    // Mode 0 closes the confirm dialog immediately while
                                    // runCommand's own dialog covers the extraction. Modes 1 and 2
                                    // close it from callbacks; for any other value nothing here
                                    // dismisses it.
                                    if (Utils.ads_Identification==0){
                                        progressDialogRar.dismiss();
                                    }else if (Utils.ads_Identification==1) {
                                        // Success and failure callbacks both dismiss, so the
                                        // dialog closes whichever way the ad step ends.
                                        MainActivity.ads2.loadd(new Ads.AdLisoner() {
                                            @Override
                                            public void onSucssec(InterstitialAd mInterstitialAd) {
                                                progressDialogRar.dismiss();

                                            }

                                            @Override
                                            public void onun() {
                                                progressDialogRar.dismiss();
                                            }
                                        });

                                    }else  if(Utils.ads_Identification==2){
                                        // The interstitial path is taken only when an ad is
                                        // already loaded; otherwise the else branch dismisses
                                        // right away.
                                        if (MainActivity.interstitialClass.interstitialAd.isAdLoaded()){


                                    // Only dismissal of the interstitial or an ad error closes the
                                    // confirm dialog; the remaining callbacks do nothing.
                                    InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                                        @Override
                                        public void onInterstitialDisplayed(Ad ad) {
                                            // Interstitial Ad Displayed
                                        }

                                        @Override
                                        public void onInterstitialDismissed(Ad ad) {
                                            progressDialogRar.dismiss();

                                        }

                                        @Override
                                        public void onError(Ad ad, AdError adError) {
                                            progressDialogRar.dismiss();

                                        }

                                        @Override
                                        public void onAdLoaded(Ad ad) {
                                            // Interstitial ad is loaded and ready to be displayed

                                        }

                                        @Override
                                        public void onAdClicked(Ad ad) {
                                            // Ad Clicked
                                        }

                                        @Override
                                        public void onLoggingImpression(Ad ad) {
                                            // Ad impression logged callback
                                        }
                                    };

                                    // The listener is attached by loading again through a new
                                    // config on the same interstitialAd object, before
                                    // showInterstitial runs.
                                    MainActivity.interstitialClass.interstitialAd.loadAd(
                                            MainActivity.interstitialClass.interstitialAd.buildLoadAdConfig()
                                                    .withAdListener(interstitialAdListener)
                                                    .build());


                                    MainActivity.interstitialClass.showInterstitial(true);


                                }else {
                                            progressDialogRar.dismiss();

                                        }
                                    }



                                } catch (Exception e) {
                                    // Catches failures from command building, starting the
                                    // extraction and ad calls. It logs them, shows them as a
                                    // toast, and closes the dialog.
                                    Log.d("ContentValues", "onClick: "+e.toString());
                                    Toast.makeText(mContext,e.toString(),Toast.LENGTH_SHORT).show();
                                    progressDialogRar.dismiss();
                                }
                            }
                        });
                        // The dialog is shown only after both buttons have listeners.
                        progressDialogRar.show();




                    }
                });



    }

    @Override
    public int getItemCount() {
            // The count is read straight from the shared list; if that list changes without the
            // adapter being notified, binding can ask for an index that no longer exists.
            return Utils.allMediaListRar.size();

    }



    /**
     * Caches the card and its three child views once per inflated row; card_view carries the click
     * listener.
     */
    class FileLayoutHolder extends RecyclerView.ViewHolder{
        TextView fileTitle,fileSize;
        ImageView thumbnail;
        CardView card_view;

        public FileLayoutHolder(View itemView) {
            super(itemView);
            card_view = itemView.findViewById(R.id.card_view);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            fileTitle = itemView.findViewById(R.id.fileTitle);
            fileSize = itemView.findViewById(R.id.fileSize);
        }
    }

    /**
     * Shows a non-cancellable progress dialog while one P7ZipApi call runs on another thread, then
     * toasts on the main thread whether it succeeded.
     */
    private void runCommand(String stringCmdExtract) {
        // Final local captured by the posted runnable, so that exact dialog is dismissed when the
        // call finishes.
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("Extracting Files");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Every call starts a new thread with its own dialog; nothing here limits how many
        // extractions run at once.
        new Thread(() -> {
            // Blocks only the worker thread; a result of 0 is reported as success and any other
            // value as failure.
            int result = P7ZipApi.executeCommand(stringCmdExtract);
            // The toast and the dismissal are posted to the main looper because views may only be
            // touched on the UI thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                Toast.makeText(mContext, result == 0 ? "Successfully Extracted" : "Extraction Failed", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            });
        }).start();
    }
}
