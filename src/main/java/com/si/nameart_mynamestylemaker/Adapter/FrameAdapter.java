/*
 * Lists frame image sources as Glide-loaded thumbnails with a single-choice selection mark. A tap
 * records the position, refreshes every row so the mark moves there, and shows the chosen source
 * in the ImageView given at construction. The sticker view and counter fields are stored but never
 * read by this code.
 */
package com.si.nameart_mynamestylemaker.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.si.nameart_mynamestylemaker.R;
import com.xiaopo.flying.sticker.StickerView;

import java.util.ArrayList;
import java.util.List;

public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.MyView> {
    /**
     * Starts at -1 so that no frame is marked before the user picks one.
     */
    private int selected = -1;
    Context context;
    List<String> modalBgs;

    StickerView stickerView;
    ImageView image;

    int count = 0;

    public FrameAdapter(Context context, ArrayList<String> list, ImageView bgImage, StickerView stickerView) {
        this.context = context;
        this.modalBgs = list;
        this.image = bgImage;
        this.stickerView = stickerView;
    }

    @Override
    public MyView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_frame, parent, false);
        return new MyView(view);
    }

    @Override
    public void onBindViewHolder(MyView holder, @SuppressLint("RecyclerView") int position) {
        // Both visibility cases are handled because holders are reused across positions and would
        // otherwise keep a stale mark.
        if (selected != position) {
            holder.imgselected.setVisibility(View.GONE);
        } else {
            holder.imgselected.setVisibility(View.VISIBLE);
        }

        Glide.with(context).load(modalBgs.get(position)).into(holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is updated before the frame is loaded into the target ImageView;
                // each step reads the same captured position.
                updateThumb(position);
                Glide.with(context).load(modalBgs.get(position)).into(image);
            }
        });
    }

    /**
     * notifyDataSetChanged rebinds every visible row, so the previously marked row hides its mark
     * and only the new position shows it.
     */
    public void updateThumb(int position) {
        this.selected = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return modalBgs.size();
    }

    public class MyView extends RecyclerView.ViewHolder {
        ImageView imageView, imgselected;

        public MyView(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img);
            imgselected = itemView.findViewById(R.id.img_selected);
        }
    }
}
