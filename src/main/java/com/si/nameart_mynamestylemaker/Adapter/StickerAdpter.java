/*
 * Shows sticker image URLs as thumbnails with a single-choice selection mark. A tap marks the row,
 * unlocks the sticker view, downloads the image on a new background thread and posts the result
 * back to the sticker view to add it as a DrawableSticker. Each tap starts its own thread and adds
 * another sticker, so repeated taps on one item add several copies.
 */
package com.si.nameart_mynamestylemaker.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.si.nameart_mynamestylemaker.R;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.StickerView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class StickerAdpter extends RecyclerView.Adapter<StickerAdpter.MyView> {
    /**
     * -1 leaves every row unmarked until a sticker is tapped.
     */
    private int selected = -1;
    Context context;
    List<String> list;
    StickerView stickerView;
    static int cnt;
    onclickSticker onclickSticker;

    public StickerAdpter(Context context, ArrayList<String> list, StickerView stickerView) {
        this.context = context;
        this.list = list;
        this.stickerView = stickerView;
    }

    @Override
    public MyView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_frame, parent, false);
        return new MyView(view);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(MyView holder, int position) {
        // Recycled holders keep their old visibility, so the mark is set explicitly for both
        // cases.
        if (selected != position) {
            holder.imgselected.setVisibility(View.GONE);
        } else {
            holder.imgselected.setVisibility(View.VISIBLE);
        }

        Log.e("TAG", "onBindViewHolder: " + list.get(position));
        Glide.with(context).load(list.get(position)).into(holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                updateThumb(position);
                stickerView.setLocked(false);
                // The sticker image is downloaded off the main thread, then added on it. A failed
                // download adds no sticker.
                new Thread(() -> {
                    Drawable drawable = LoadImageFromWebURL(list.get(position));
                    // addSticker runs through post so that the view is changed on its own UI
                    // thread rather than on the download thread.
                    stickerView.post(() -> {
                        if (drawable != null) {
                            stickerView.addSticker(new DrawableSticker(drawable));
                        }
                    });
                }).start();
            }
        });
    }

    /**
     * Any failure returns null, for example a malformed URL, a network error, or content that is
     * not an InputStream (the cast is inside the try). try-with-resources closes the stream, and
     * "name" is only the source name given to Drawable.createFromStream.
     */
    public static Drawable LoadImageFromWebURL(String url) {
        try (InputStream is = (InputStream) new URL(url).getContent()) {
            return Drawable.createFromStream(is, "name");
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Records the tapped position and rebinds all rows so that only it shows the mark.
     */
    public void updateThumb(int position) {
        this.selected = position;
        notifyDataSetChanged();
    }


    /**
     * Does blocking network I/O, so on Android it must run off the main thread. An IOException is
     * printed and yields null. decodeStream also returns null when the data is not a decodable
     * image.
     */
    public static Bitmap getBitmapFromURL(String src) {
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyView extends RecyclerView.ViewHolder {
        ImageView imageView, imgselected;

        public MyView(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img);
            imgselected = itemView.findViewById(R.id.img_selected);
        }
    }

    public interface onclickSticker {
        public void onClick(int position);
    }
}
