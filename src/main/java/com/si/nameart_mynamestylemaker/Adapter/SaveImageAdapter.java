/*
 * Lists saved image files as center-cropped thumbnails, each with open, delete and share actions.
 * Opening waits for the interstitial ad helper's callback. It then starts the viewer activity with
 * the file's absolute path and finishes the host. Deleting asks for confirmation and removes the
 * entry from the list only when the file is really deleted from disk. Sharing wraps the file in a
 * FileProvider content URI. The context is cast to Activity, so the adapter must be built with an
 * Activity.
 */
package com.si.nameart_mynamestylemaker.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.si.nameart_mynamestylemaker.ApiAdsClass.AdManagerGoogle;
import com.si.nameart_mynamestylemaker.R;
import com.si.nameart_mynamestylemaker.ViewNameArtActivity;

import java.io.File;
import java.util.List;

public class SaveImageAdapter extends RecyclerView.Adapter<SaveImageAdapter.MyView> {
    Context context;
    List<File> img;

    public SaveImageAdapter(Context context, List<File> img) {
        this.context = context;
        this.img = img;
    }

    @Override
    public MyView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_images, parent, false);
        return new MyView(view);
    }

    @Override
    public void onBindViewHolder(MyView holder, @SuppressLint("RecyclerView") int position) {
        Glide.with(context).load(img.get(position)).centerCrop().into(holder.img);
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer is launched only inside the ad helper's callback. If the context is
                // not an Activity, this cast throws ClassCastException.
                AdManagerGoogle.getInstance().displayInterstitialAd((Activity) context, s -> {
                    Intent intent = new Intent(context, ViewNameArtActivity.class);
                    // The viewer activity reads the image back from this "path" extra.
                    intent.putExtra("path", img.get(position).getAbsolutePath());
                    context.startActivity(intent);
                    ((Activity) context).finish();
                });
            }
        });

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(context)
                        .setTitle("Delete photo...!!")
                        .setMessage("Are you sure you want to delete this photo?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @SuppressLint("NewApi")
                            public void onClick(DialogInterface dialog, int which) {
                                // Passes the position captured at bind time. After a deletion,
                                // notifyDataSetChanged rebinds the rows, so later taps capture the
                                // shifted positions.
                                deleteFile(img.get(position), position);
                            }
                        }).setNegativeButton("No", null).show();
            }
        });

        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Installs a VM policy built with no detections set, which replaces whatever
                // policy was active before.
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());

                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                File mainFile = img.get(position);
                // The authority is the package name plus ".provider". It must match a declared
                // FileProvider that covers this file's directory, otherwise getUriForFile throws
                // IllegalArgumentException.
                share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", mainFile));
                context.startActivity(Intent.createChooser(share, "Send Image to..."));
            }
        });

    }

    @Override
    public int getItemCount() {
        return img.size();
    }

    public class MyView extends RecyclerView.ViewHolder {
        ImageView img, delete, share;

        public MyView(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            delete = itemView.findViewById(R.id.delete);
            share = itemView.findViewById(R.id.share);
        }
    }


    /**
     * Does nothing if the file is missing or File.delete returns false: the list is left as is and
     * no toast appears. On success the entry is removed from the same list object passed to the
     * constructor. For example, deleting position 1 of 3 leaves 2 items, and the old item 2
     * becomes position 1.
     */
    public void deleteFile(File file, int pos) {
        if (file.exists()) {
            if (file.delete()) {
                img.remove(pos);
                notifyDataSetChanged();
                Toast.makeText(context, "Image Deleted Successfully ...", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
