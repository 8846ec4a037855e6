/*
 * Lists zip files in a RecyclerView and turns a tap on a row into a confirmation dialog that
 * extracts that archive. Each row shows a zip icon, the file name and the fixed label "Zip". The
 * row count comes from the list given to the constructor, but row names and extraction paths are
 * read from Utils.allMediaZip at the same position. Confirming builds a 7z extract command and
 * starts it on a worker thread through runCommand. The dialog then closes either directly or after
 * an interstitial step chosen by Utils.ads_Identification, while extraction is still running.
 */
package com.example.sevenzipreplica.adapters;

import static android.content.ContentValues.TAG;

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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class ZipFileAdapterAllFacebook extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * View type codes returned by getItemViewType; onCreateViewHolder inflates the same file row
     * layout whatever code it receives.
     */
    private static final int ITEM_TYPE_FILE = 0;
    private static final int ITEM_TYPE_BANNER_AD = 1;
    private  Context context;
    /**
     * Only its size (for getItemCount) and its elements (for getItemViewType) are used; bound rows
     * read Utils.allMediaZip instead.
     */
    private  List<File> mList;
    public ZipFileAdapterAllFacebook(Context context, List<File> mList) {
        this.context = context;
        this.mList = mList;

    }

    /**
     * Ignores viewType, so every holder is a MyCountryViewHolder built from single_list_item,
     * which the cast in onBindViewHolder relies on.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        v =  mInflater.inflate(R.layout.single_list_item, parent, false);
        //Each view for list item is being passed to view holder's constructor.
        ZipFileAdapterAllFacebook.MyCountryViewHolder countryViewHolder = new ZipFileAdapterAllFacebook.MyCountryViewHolder(v);
        //The view holder instance is being returned from method.
        return countryViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        getItemViewType(position);

        ZipFileAdapterAllFacebook.MyCountryViewHolder countryViewHolder = (ZipFileAdapterAllFacebook.MyCountryViewHolder) holder;

        countryViewHolder.thumbnail.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_zip));
        // Position indexes Utils.allMediaZip, so that list needs at least getItemCount() entries
        // or get throws IndexOutOfBoundsException.
        countryViewHolder.fileTitle.setText(Utils.allMediaZip.get(position).getName());
        // The size view holds the constant text "Zip", which the dialog later copies into its own
        // size view.
        countryViewHolder.fileSize.setText("Zip");
        countryViewHolder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap, and its views come from
                // dialogue_rar_extractor, so each id looked up below must exist in that layout.
                final Dialog progressDialogRar = new Dialog(context);
                progressDialogRar.requestWindowFeature(Window.FEATURE_NO_TITLE);
                progressDialogRar. setContentView(R.layout.dialogue_rar_extractor);
                progressDialogRar.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // A transparent window background leaves only the layout's own drawing visible
                // around the content.
                progressDialogRar.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                final Button no=progressDialogRar.findViewById(R.id.bt_No);
                final Button yes=progressDialogRar.findViewById(R.id.bt_Yes);
                final TextView filname=progressDialogRar.findViewById(R.id.fileName);
                final TextView filsize=progressDialogRar.findViewById(R.id.fileSize);
                final ImageView thubnail=progressDialogRar.findViewById(R.id.thumbnail);
                final ProgressBar progressBar=progressDialogRar.findViewById(R.id.progressBar);
                thubnail.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_zip));
                // Name and size are copied from the row's text views as they read at click time,
                // not reread from the file list.
                ZipFileAdapterAllFacebook.MyCountryViewHolder NewcountryViewHolder = (ZipFileAdapterAllFacebook.MyCountryViewHolder) holder;
                filname.setText(NewcountryViewHolder.fileTitle.getText().toString());
                filsize.setText(NewcountryViewHolder.fileSize.getText().toString());
                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        progressDialogRar.dismiss();
                    }
                });
                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        progressBar.setVisibility(View.VISIBLE);
                        try {
                            // Output goes to a folder under external storage named after the
                            // archive; for a.zip the target ends in "/File Extractor/a.zip-ext".
                            // Command quotes both paths.
                            String commandStr=Command.getExtractCmd(Utils.allMediaZip.get(position).getAbsolutePath(),Environment.getExternalStorageDirectory().getAbsolutePath()+"/File Extractor/"+Utils.allMediaZip.get(position).getName()+"-ext");
                            // runCommand returns as soon as its worker thread starts, so the
                            // branches below run while 7z is still extracting, and the outcome is
                            // reported by runCommand's own toast.
                            runCommand(commandStr);
                            // 0 closes the dialog with no ad, 1 goes through MainActivity.ads2
                            // with a Google Mobile Ads interstitial, and 2 uses the Facebook
                            // interstitial; any other value leaves the dialog open.
                            if (Utils.ads_Identification==0){
                              progressDialogRar.dismiss();

                            }else if (Utils.ads_Identification==1){
                                // Both callbacks of this listener close the dialog, so it closes
                                // whichever way the ad call ends.
                                MainActivity.ads2.loadd(new Ads.AdLisoner() {
                                    @Override
                                    public void onSucssec(InterstitialAd ad) {
                                        progressDialogRar.dismiss();

                                    }

                                    @Override
                                    public void onun() {

                                        progressDialogRar.dismiss();

                                    }
                                });


                            }else if (Utils.ads_Identification==2){
                                // Only an already loaded Facebook ad takes the listener path;
                                // otherwise the dialog is closed at once.
                                if (MainActivity.interstitialClass.interstitialAd.isAdLoaded()){
                                    // Only onError and onInterstitialDismissed close the dialog;
                                    // the other callbacks do nothing.
                                    InterstitialAdListener listener=new InterstitialAdListener() {

                                        @Override
                                        public void onAdLoaded(Ad ad) {

                                        }


                                        @Override
                                        public void onError(Ad ad, AdError adError) {
                                            progressDialogRar.dismiss();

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
                                    // The listener is attached through a new loadAd call built
                                    // from buildLoadAdConfig, and then showInterstitial(true) is
                                    // called. The dialog stays open until one of the two closing
                                    // callbacks fires.
                                    MainActivity.interstitialClass.interstitialAd.loadAd(   MainActivity.interstitialClass.interstitialAd.buildLoadAdConfig()
                                            .withAdListener(listener)
                                            .build());
                                    MainActivity.interstitialClass.showInterstitial(true);

                                }else {
                                    progressDialogRar.dismiss();

                                }



                            }


                        }
                        catch (Exception ex)
                        {
                            // An exception from building or starting the command skips the ad step;
                            // the message is logged, toasted and the dialog closed.
                            Log.d(TAG, "onClick: "+ex.toString());
                            Toast.makeText(context, ex.toString(), Toast.LENGTH_SHORT).show();
                            progressDialogRar.dismiss();

                        }
                    }
                });
                // Shown only after every button is wired; No closes the dialog without running any
                // command.
                progressDialogRar.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return (this.mList.size());
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always a file row. A later position is a file row when its element is a
        // File or the position is not a multiple of 3. A banner code therefore needs a null
        // element at position 3, 6, 9 and so on; position 6 holding a File still gives
        // ITEM_TYPE_FILE.
        if(position==0){
            return ITEM_TYPE_FILE;

        }else {
            return ((this.mList.get(position) instanceof File) || (position % 3 != 0))
                    ? ITEM_TYPE_FILE : ITEM_TYPE_BANNER_AD;

        }
    }

    /**
     * Shows a non-cancelable progress dialog while the 7z call runs on another thread; then the
     * toast tells on the main thread whether it exited with 0.
     */
    private void runCommand(String cmd) { // 命令行接口
        // create the progress dialog
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Extracting Files");
        // Not cancelable, so back presses and outside taps cannot close it while 7z runs; only the
        // posted callback dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        new Thread(() -> {
            // Blocks this worker thread until 7z returns; exit code 0 is reported as success and
            // any other value as failure.
            int result = P7ZipApi.executeCommand(cmd);
            // Toasts and dialog calls cannot run on the worker thread, so they are posted to a
            // Handler on the main looper, and the captured context must still be usable then.
            new Handler(Looper.getMainLooper()).post(() -> {
                Toast.makeText(context, result == 0 ? "Successfully Extracted" : "Extraction Failed", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            });
        }).start();
    }

    @Override
    public long getItemId(int positon) {
        // The position doubles as the item id; RecyclerView only consults it when stable ids are
        // enabled.
        return positon;
    }
    public void openmainactivity(){

    }

    /**
     * Country view holder class
     */
    public static class MyCountryViewHolder extends RecyclerView.ViewHolder {
        /**
         * The card is the view that receives the click listener; these fields are package-private
         * so the adapter reads them directly.
         */
        CardView card_view ;

        ImageView thumbnail;
        TextView fileTitle;

        TextView fileSize;
        public MyCountryViewHolder(@NonNull View itemView) {
            super(itemView);
            //The view objects can be initialized here.
            card_view=itemView.findViewById(R.id.card_view);
            thumbnail=itemView.findViewById(R.id.thumbnail);
            fileTitle=itemView.findViewById(R.id.fileTitle);
            fileSize=itemView.findViewById(R.id.fileSize);

        }
    }

    /**
     * Ad view holder class
     */
    class MyAdViewHolder extends RecyclerView.ViewHolder {
        MyAdViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }







}
