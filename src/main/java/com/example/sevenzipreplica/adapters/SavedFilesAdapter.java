/*
 * Lists the given FileModel entries as cards, each with a zip icon, the file title, and the file
 * path shown in the size slot. Tapping a card builds a dialog from the extractor dialog layout.
 * The dialog hides its No button, relabels Yes as OK and shows where the file is stored. OK only
 * closes the dialog, so nothing in this adapter extracts, deletes or changes files.
 */
package com.example.sevenzipreplica.adapters;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sevenzipreplica.R;
import com.example.sevenzipreplica.models.FileModel;

import java.util.List;

public class SavedFilesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Used both to load the zip drawable and as the owner of every location dialog created in a
     * click.
     */
    Context mContext;
    /**
     * Kept by reference, so positions from RecyclerView index straight into the caller's list. Any
     * change the caller makes to it needs a matching notify call on this adapter, or the bound
     * rows and getItemCount fall out of step.
     */
    private List<FileModel> mList;

    public SavedFilesAdapter(Context context, List<FileModel> list) {

        this.mContext = context;
        this.mList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself; passing parent
        // still lets the layout params be resolved.
        View listItems = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_list_item, parent, false);
        return new  FileLayoutHolder(listItems);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // position lies in 0..size-1 as reported by getItemCount, which reads the same list.
        FileModel myListData = mList.get(position);

        ((FileLayoutHolder) holder).thumbnail.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_zip));
        ((FileLayoutHolder) holder).fileTitle.setText(myListData.getFileTitle());
        ((FileLayoutHolder) holder).fileSize.setText(myListData.getFilePath());


        ((FileLayoutHolder) holder).card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new dialog is built on each tap, so no state carries over between taps.
                final Dialog locationDialog = new Dialog(mContext);
                // requestWindowFeature has to come before setContentView; in the other order the
                // platform throws once content has been added.
                locationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                locationDialog.setContentView(R.layout.dialogue_rar_extractor);
                // Width is set after setContentView, so the dialog spans the screen width while
                // its height follows the layout.
                locationDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                // A transparent window background lets the layout's own card shape show instead of
                // the default dialog frame.
                locationDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                Button buttonNo = locationDialog.findViewById(R.id.bt_No);
                Button buttonYes = locationDialog.findViewById(R.id.bt_Yes);
                TextView txtName = locationDialog.findViewById(R.id.fileName);
                TextView txtSize = locationDialog.findViewById(R.id.fileSize);
                TextView txtTitle = locationDialog.findViewById(R.id.txtTitle);
                ImageView thumbnail = locationDialog.findViewById(R.id.thumbnail);
                ProgressBar progressBar = locationDialog.findViewById(R.id.progressBar);


                thumbnail.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_zip));
                // Texts are read back from the row's views rather than from mList, so the dialog
                // shows what the row shows. A path of "/x/y.zip" gives "Your File is placed at :
                // /x/y.zip".
                txtName.setText(((FileLayoutHolder) holder).fileTitle.getText().toString());
                txtSize.setText("Your File is placed at : "+((FileLayoutHolder) holder).fileSize.getText().toString());
                // Lets long paths wrap onto several lines instead of being cut to one.
                txtSize.setSingleLine(false);
                txtTitle.setText("File Location");
                // Only one button remains, so the dialog acts as a notice and not a choice.
                buttonNo.setVisibility(View.GONE);
                buttonYes.setText("OK");



                buttonYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        locationDialog.dismiss();
                    }
                });
                locationDialog.show();


            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Looks up the card and its three views once per inflated row, so binding only sets values.
     */
    class FileLayoutHolder  extends RecyclerView.ViewHolder {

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
