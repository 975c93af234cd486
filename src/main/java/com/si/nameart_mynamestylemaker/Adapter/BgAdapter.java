/*
 * Shows background image sources as RecyclerView thumbnails loaded with Glide. Tapping a thumbnail
 * marks it as selected, rebinds every row so only that row shows its selection mark, and loads the
 * same source into the ImageView passed to the constructor. One int holds the selection and is
 * shared by binding and clicks.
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

import java.util.ArrayList;
import java.util.List;

public class BgAdapter extends RecyclerView.Adapter<BgAdapter.MyView> {

    Context context;
    List<String> modalBgs;
    /**
     * -1 matches no adapter position, so no row shows its mark until the first tap.
     */
    private int selected = -1;
    ImageView image;

    public BgAdapter(Context context, ArrayList<String> list, ImageView bgImage) {
        this.context = context;
        this.modalBgs = list;
        this.image = bgImage;
    }

    @Override
    public MyView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_bg, parent, false);
        return new MyView(view);
    }

    @Override
    public void onBindViewHolder(MyView holder, @SuppressLint("RecyclerView") int position) {
        // Visibility is set in both branches because a recycled holder keeps whatever visibility
        // it had for the row it showed last.
        if (selected != position) {
            holder.img_selected.setVisibility(View.GONE);
        } else {
            holder.img_selected.setVisibility(View.VISIBLE);
        }
        Glide.with(context).load(modalBgs.get(position)).into(holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when this holder was bound; each rebind replaces the
                // listener, so the captured value stays current.
                updateThumb(position);
                Glide.with(context).load(modalBgs.get(position)).into(image);
            }
        });
    }

    /**
     * Stores the new selection and rebinds all rows, which clears the old mark. For example, with
     * 2 selected, tapping 5 rebinds row 2 to GONE and row 5 to VISIBLE.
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
        ImageView imageView, img_selected;

        public MyView(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img);
            img_selected = itemView.findViewById(R.id.img_selected);
        }
    }
}
