/*
 * Binds each File in the shared Utils.allMediaListRar4 list to a row with a fixed RAR icon and the
 * label "Rar". Tapping the thumbnail turns that row into a confirm dialog. Choosing Yes builds an
 * extract command with Command.getExtractCmd and passes it to runCommand, which runs P7ZipApi on a
 * background thread behind its own progress dialog. The confirm dialog is then closed in a way
 * chosen by Utils.ads_Identification. The list is read live at count, bind and tap time rather
 * than copied, so the rows depend on it staying in step with what RecyclerView was last told.
 */
package com.example.sevenzipreplica.adapters;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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

/**
 * List adapter that shows every entry of Utils.allMediaListRar4 as a RAR row and opens an extract
 * dialog when the row's thumbnail is tapped. It also restarts MainActivity when used as a
 * swipe-to-refresh listener.
 */
public class RarFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SwipeRefreshLayout.OnRefreshListener {



       /**
        * Used for resources, toasts, both dialogs and starting MainActivity; dialogs need a window
        * token, so this is expected to be an Activity context.
        */
       Context mContext;


    /**
     * The tag is MainActivity's fully qualified class name, so this adapter's log lines appear
     * under that name.
     */
    static final String TAG=MainActivity.class.getName();

    public RarFileAdapter(Context context)
    {
        mContext = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // attachToRoot is false because RecyclerView attaches the row itself; parent is still
            // passed so the row's layout params are resolved against it.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.files_list_rar , parent, false);


            return new FileLayoutHolder(view);

    }

    /**
     * The final position is captured by the click listeners below. A tap extracts whatever entry
     * sits at that index in Utils.allMediaListRar4 when the tap happens, so the list must not be
     * reordered without rebinding.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {



        // The cast holds because onCreateViewHolder creates a FileLayoutHolder for every view
        // type.
        final FileLayoutHolder holder = (FileLayoutHolder) viewHolder;

        holder.thumbnail.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_winrar));
            holder.fileTitle.setText(Utils.allMediaListRar4.get(position).getName());


            // The size column is the fixed text "Rar", not a byte count; the dialog later copies
            // this text as its size line.
            holder.fileSize.setText("Rar");


                // Each bind sets a new listener, replacing the one from an earlier bind, so a
                // recycled holder acts on its latest position.
                holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        // A fresh dialog is built for each tap, and the button listeners below
                        // close over it, so Yes and No only ever affect that tap's dialog.
                        final Dialog progressDialogRar = new Dialog(mContext);
                                progressDialogRar.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                progressDialogRar.setContentView(R.layout.dialogue_rar_extractor);
                                progressDialogRar.getWindow().setLayout(
                                        WindowManager.LayoutParams.MATCH_PARENT,
                                        WindowManager.LayoutParams.WRAP_CONTENT);
                                // A transparent window background means only the layout's own
                                // drawing shows, not the default dialog frame.
                                progressDialogRar.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                Button bt_No = progressDialogRar.findViewById(R.id.bt_No);
                                final Button bt_Yes = progressDialogRar.findViewById(R.id.bt_Yes);
                                final TextView fileName = progressDialogRar.findViewById(R.id.fileName);
                                final TextView fileSize = progressDialogRar.findViewById(R.id.fileSize);
                                final ImageView thumbnail = progressDialogRar.findViewById(R.id.thumbnail);
                                final ProgressBar progressBar = progressDialogRar.findViewById(R.id.progressBar);


                        thumbnail.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_winrar));
                        // Title and size are copied from the tapped holder's text views rather
                        // than from the list, so the dialog shows what the row displays at tap
                        // time.
                        fileName.setText(((FileLayoutHolder)viewHolder).fileTitle.getText().toString());
                        fileSize.setText(((FileLayoutHolder)viewHolder).fileSize.getText().toString());

                        bt_No.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // No only closes the dialog; no command has been built or started
                                // at this point.
                                progressBar.setVisibility(View.GONE);
                                progressDialogRar.dismiss();
                            }
                        });

                        bt_Yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                progressBar.setVisibility(View.VISIBLE);

                                try {
                                    // Output folder is the external storage root plus "/File
                                    // Extractor/" plus the file name with "-ext" appended, e.g.
                                    // a.rar goes to <root>/File Extractor/a.rar-ext. If the list
                                    // has shrunk since binding, get(position) throws and the catch
                                    // below handles it.
                                    String stringCmdExtract = Command.getExtractCmd(Utils.allMediaListRar4.get(position).getAbsolutePath(),
                                            Environment.getExternalStorageDirectory().getAbsolutePath()+"/File Extractor/"+Utils.allMediaListRar4.get(position).getName()+"-ext");
                                    // runCommand returns once extraction has started on another
                                    // thread; its progress dialog stays over the ad logic below
                                    // until the extraction ends.
                                    runCommand(stringCmdExtract);


                                    // Mode 0 closes the confirm dialog at once while extraction
                                    // goes on under runCommand's dialog. Modes 1 and 2 close it
                                    // from ad callbacks; for any other value no branch here
                                    // dismisses it.
                                    if (Utils.ads_Identification==0){
                                        progressDialogRar.dismiss();

                                    }else if (Utils.ads_Identification==1) {
                                        // Both callbacks dismiss, so the dialog closes whether the
                                        // ad step succeeds or not; when they fire depends on Ads.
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
                                        // Mode 2 uses the interstitial only if one is already
                                        // loaded; otherwise the else branch closes the dialog
                                        // straight away.
                                        if (MainActivity.interstitialClass.interstitialAd.isAdLoaded()){


                                    // Only the dismissed and error callbacks close the confirm
                                    // dialog, so it stays open for as long as the interstitial is
                                    // on screen.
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

                                    // The listener is attached through a new load config on the
                                    // same interstitialAd object, and this happens before
                                    // showInterstitial is called.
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
                                    // Any exception from building the command, starting the
                                    // extraction, or the ad calls is logged and shown as a toast,
                                    // and the dialog is closed.
                                    Log.d(TAG, "onClick: "+e.toString());
                                    Toast.makeText(mContext,e.toString(),Toast.LENGTH_SHORT).show();
                                    progressDialogRar.dismiss();
                                }
                            }
                        });
                        // The dialog is shown last, after every button already has its listener.
                        progressDialogRar.show();




                    }
                });



    }

    @Override
    public int getItemCount() {
            // The count is read live from the shared list; if that list changes without the
            // adapter being notified, onBindViewHolder may call get with a position that is out of
            // range.
            return  Utils.allMediaListRar4.size();

    }

    @Override
    public void onRefresh() {
        // Refreshing starts MainActivity again instead of reloading this adapter's data in place.
        mContext.startActivity(new Intent(mContext, MainActivity.class));

    }

    /**
     * Non-static inner holder that looks up the three row views once per inflated row, so binds
     * only set their contents.
     */
    class FileLayoutHolder extends RecyclerView.ViewHolder{
        TextView fileTitle,fileSize;
        ImageView thumbnail;

        public FileLayoutHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            fileTitle = itemView.findViewById(R.id.fileTitle);
            fileSize = itemView.findViewById(R.id.fileSize);
        }
    }

    /**
     * Shows a non-cancellable progress dialog while a single P7ZipApi call runs on another thread,
     * then reports on the main thread whether it succeeded.
     */
    private void runCommand(String stringCmdExtract) {
        // The dialog is a local that the posted runnable captures, so the same instance is
        // dismissed when the native call returns.
        ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("Extracting Files");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Each call starts its own thread and dialog; nothing here limits how many extractions run
        // at once.
        new Thread(() -> {
            // Blocks only the worker thread until the native call returns; 0 counts as success and
            // any other value as failure.
            int result = P7ZipApi.executeCommand(stringCmdExtract);
            // The toast and the dismissal are posted to the main looper because view work must run
            // on the UI thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                Toast.makeText(mContext, result == 0 ? "Successfully Extracted" : "Extraction Failed", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            });
        }).start();
    }
}
