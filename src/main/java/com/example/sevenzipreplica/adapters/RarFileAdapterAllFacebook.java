/*
 * Shows RAR files as card rows and extracts one when its card is tapped, using the same confirm
 * dialog, extraction and ad flow as the other RAR adapters. The item count and view type come from
 * the list passed to the constructor. Row text and the extract path are read from the shared
 * Utils.allMediaListRar at the same position. runCommand runs the native P7ZipApi call on a
 * background thread, while the ad branch chosen by Utils.ads_Identification decides when the
 * confirm dialog closes.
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

import java.io.File;
import java.util.List;

public class RarFileAdapterAllFacebook extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {



              /**
               * Used for resources, toasts and both dialogs; a Dialog needs a window token, so
               * this is expected to be an Activity context.
               */
              private Context context;


       /**
        * Drives only getItemCount and getItemViewType; the bound text and extract paths come from
        * Utils.allMediaListRar instead.
        */
       private List<File> mList;


    /**
     * onCreateViewHolder ignores viewType, so rows of either type get the same layout and holder.
     */
    private static final int ITEM_TYPE_FILE = 0;
    private static final int ITEM_TYPE_BANNER_AD = 1;



    public RarFileAdapterAllFacebook(Context context, List<File> data) {
        this.context = context;

        this.mList = data;
    }




    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // attachToRoot is false because RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_list_item , parent, false);


            return new MyCountryViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {


        getItemViewType(position);

                // The cast holds because onCreateViewHolder builds a MyCountryViewHolder for every
                // view type.
                final MyCountryViewHolder holder = (MyCountryViewHolder) viewHolder;

                holder.thumbnail.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_winrar));
                // Reads Utils.allMediaListRar at this position, so that list must be at least as
                // long as mList or this get throws.
                holder.fileTitle.setText(Utils.allMediaListRar.get(position).getName());

                holder.fileSize.setText("Rar");



                // The card is the tap target; each bind sets a new listener, replacing the one
                // from an earlier bind.
                holder.card_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        // Each tap builds a new dialog whose listeners close over it and over the
                        // bound position.
                        final Dialog progressDialogRar = new Dialog(context);
                        progressDialogRar.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        progressDialogRar.setContentView(R.layout.dialogue_rar_extractor);
                        progressDialogRar.getWindow().setLayout(
                                WindowManager.LayoutParams.MATCH_PARENT,
                                WindowManager.LayoutParams.WRAP_CONTENT);
                        progressDialogRar.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        final Button bt_No = progressDialogRar.findViewById(R.id.bt_No);
                        final Button bt_Yes = progressDialogRar.findViewById(R.id.bt_Yes);
                        final TextView fileName = progressDialogRar.findViewById(R.id.fileName);
                        final TextView fileSize = progressDialogRar.findViewById(R.id.fileSize);
                        final ImageView thumbnail = progressDialogRar.findViewById(R.id.thumbnail);
                        final ProgressBar progressBar = progressDialogRar.findViewById(R.id.progressBar);


                        thumbnail.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_winrar));
                        // Dialog text is copied from the holder's text views at tap time.
                        fileName.setText(((MyCountryViewHolder)viewHolder).fileTitle.getText().toString());
                        fileSize.setText(((MyCountryViewHolder)viewHolder).fileSize.getText().toString());

                        bt_No.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // No only closes the dialog; no command has started yet.
                                progressDialogRar.dismiss();
                            }
                        });

                        bt_Yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                progressBar.setVisibility(View.VISIBLE);

                                try {
                                    // Extracts to the external storage root plus "/File
                                    // Extractor/" plus the file name and "-ext", e.g. b.rar goes
                                    // to <root>/File Extractor/b.rar-ext. An out-of-range position
                                    // throws into the catch below.
                                    String stringCmdExtract = Command.getExtractCmd(Utils.allMediaListRar.get(position).getAbsolutePath(),
                                            Environment.getExternalStorageDirectory().getAbsolutePath()+"/File Extractor/"+Utils.allMediaListRar.get(position).getName()+"-ext");
                                    // Returns once extraction has started on another thread; its
                                    // progress dialog stays over the ad step below until the
                                    // extraction ends.
                                    runCommand(stringCmdExtract);

                                    // Mode 0 dismisses at once; modes 1 and 2 dismiss from
                                    // callbacks; any other value leaves the confirm dialog open as
                                    // far as this code goes.
                                    if (Utils.ads_Identification==0){
                                        progressDialogRar.dismiss();
                                    }else if (Utils.ads_Identification==1) {
                                        // Both callbacks dismiss, so the dialog closes on either
                                        // outcome.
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
                                        // The interstitial route runs only when an ad is already
                                        // loaded; otherwise the else branch dismisses immediately.
                                        if (MainActivity.interstitialClass.interstitialAd.isAdLoaded()){


                                            // The confirm dialog closes only when the interstitial
                                            // is dismissed or reports an error.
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

                                            // Reloads the same interstitialAd with this listener
                                            // attached, then calls showInterstitial.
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
                                    // Catches exceptions from building the command, starting the
                                    // thread and the ad calls; each one is logged, toasted and
                                    // closes the dialog.
                                    Log.d("ContentValues", "onClick: "+e.toString());
                                    Toast.makeText(context,e.toString(),Toast.LENGTH_SHORT).show();
                                    progressDialogRar.dismiss();
                                }
                            }
                        });
                        progressDialogRar.show();




                    }
                });

    }


    public void openmainactivity() {

    }



    public static class MyCountryViewHolder extends RecyclerView.ViewHolder {

        /**
         * Instance field initializers run after super(itemView) returns, so itemView is already
         * set when these lookups run.
         */
        CardView card_view = itemView.findViewById(R.id.card_view);
        ImageView thumbnail = itemView.findViewById(R.id.thumbnail);

        TextView fileTitle = itemView.findViewById(R.id.fileTitle);
        TextView fileSize = itemView.findViewById(R.id.fileSize);



        public MyCountryViewHolder(View itemView) {
            super(itemView);



        }

    }
    class MyAdViewHolder extends RecyclerView.ViewHolder {

        MyAdViewHolder(View view) {
            super(view);

        }
    }


    @Override
    public int getItemCount() {
            // The count comes from mList, while binding indexes Utils.allMediaListRar, so the two
            // must have matching sizes for every position to bind.
            return  mList.size();
    }


    /**
     * Banner type needs a non-zero position that is a multiple of 3 and an entry that is not a
     * File. Since mList holds Files, that can only be a null entry. Example: position 3 holding a
     * File gives ITEM_TYPE_FILE.
     */
    @Override
    public int getItemViewType(int position) {
        return (position != 0 && !(mList.get(position)instanceof File) && position % 3 == 0) ? ITEM_TYPE_BANNER_AD : ITEM_TYPE_FILE;
    }






    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id belongs to a slot, not to a file, and changes when rows
        // shift.
        return position;
    }


    /**
     * Shows a non-cancellable progress dialog while one P7ZipApi call runs on another thread, then
     * toasts on the main thread whether it succeeded.
     */
    private void runCommand(String stringCmdExtract) {
        // Final local captured by the posted runnable, so that same dialog is dismissed when the
        // call finishes.
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Extracting Files");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Each call starts its own thread and dialog, and nothing here stops a second extraction
        // from starting.
        new Thread(() -> {
            // Blocks only the worker thread; 0 is reported as success, and any other result as
            // failure.
            int result = P7ZipApi.executeCommand(stringCmdExtract);
            // The toast and the dismissal are posted to the main looper because views may only be
            // touched on the UI thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                Toast.makeText(context, result == 0 ? "Successfully Extracted" : "Extraction Failed", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            });
        }).start();
    }
}
