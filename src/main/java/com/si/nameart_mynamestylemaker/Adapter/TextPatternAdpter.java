/*
 * A RecyclerView adapter over image URL strings, with Glide loading each thumbnail. A tap marks
 * the row selected at once, then downloads the full image on a new thread through
 * getBitmapFromURL. The result is posted back to the EditText's thread, wrapped in a repeating
 * BitmapShader, set on the EditText's paint and passed to the onPatternClick listener. A failed
 * download applies nothing and does not call the listener, but the row stays marked as selected.
 */
package com.si.nameart_mynamestylemaker.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.si.nameart_mynamestylemaker.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class TextPatternAdpter extends RecyclerView.Adapter<TextPatternAdpter.Myview> {

    onPatternClick onPatternClick;
    Context context;
    List<String> list1;
    /**
     * -1 matches no position, so no row is highlighted at first; updateThumb keeps at most one
     * index.
     */
    private int selected = -1;
    Bitmap bitmap;
    EditText editText;

    public TextPatternAdpter(Context context, onPatternClick onPatternClick, EditText editText, List<String> list) {
        this.context = context;
        this.onPatternClick = onPatternClick;
        this.editText = editText;
        this.list1 = list;
    }

    @Override
    public Myview onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_bg, parent, false);
        return new Myview(view);


    }

    @Override
    public void onBindViewHolder(Myview holder, final int position) {
        // Set on every bind because recycled views would otherwise keep a previous row's check
        // state.
        if (selected != position)
            holder.img_selected.setVisibility(View.GONE);
        else
            holder.img_selected.setVisibility(View.VISIBLE);

        Glide.with(context).load(list1.get(position)).into(holder.imageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mark moves right away, before the download finishes or even if it fails.
                updateThumb(position);
                // the pattern image is downloaded off the UI thread and applied back on it
                new Thread(() -> {
                    // A blocking network read, which must stay off the main thread.
                    Bitmap bit = getBitmapFromURL(list1.get(position));
                    // post runs the block on the EditText's UI thread, the only thread allowed to
                    // change the view.
                    editText.post(() -> {
                        // Null means the download or decoding failed, so the text keeps its
                        // current shader.
                        if (bit == null) {
                            return;
                        }
                        // REPEAT on both axes tiles the image when the text is larger than the
                        // bitmap.
                        Shader textShader = new BitmapShader(
                                bit,
                                Shader.TileMode.REPEAT,
                                Shader.TileMode.REPEAT
                        );
                        editText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                        editText.getPaint().setShader(textShader);
                        onPatternClick.onPatternClick(textShader);
                    });
                }).start();

            }
        });


    }
    public  void  updateThumb(int position)
    {
        selected=position;
        notifyDataSetChanged();
    }
    /**
     * Returns the decoded image or null; a malformed URL also ends in the IOException branch,
     * since MalformedURLException is an IOException.
     */
    public static Bitmap getBitmapFromURL(String imageUrl)  {
        try
        {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            // try-with-resources closes the stream before the finally block disconnects the
            // connection.
            try (InputStream input = connection.getInputStream()) {
                // decodeStream returns null if the bytes are not a decodable image, which the
                // caller treats like a failure.
                return BitmapFactory.decodeStream(input);
            } finally {
                connection.disconnect();
            }
        }
        catch (IOException e)
        {
            // Errors are only logged; callers just see null.
            e.printStackTrace();
            return null;

        }
    }
    @Override
    public int getItemCount() {
        return list1.size();
    }

    public interface onPatternClick{
        void onPatternClick(Shader shader);
    }
    public class Myview extends RecyclerView.ViewHolder {
        ImageView imageView,img_selected;

        public Myview(View view) {
            super(view);
            imageView = view.findViewById(R.id.img);
            img_selected = view.findViewById(R.id.img_selected);

        }
    }
}
