/*
 * A RecyclerView adapter over color strings that fills each row's card with the parsed color.
 * Tapping a row marks it as the only selected one, gives the shared EditText a shadow in that
 * color and passes the raw string to the onShadowColorClick listener. Color.parseColor throws
 * IllegalArgumentException for a string it cannot read, so every list entry must be a color it
 * accepts.
 */
package com.si.nameart_mynamestylemaker.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.si.nameart_mynamestylemaker.R;

import java.util.List;

public class TextShadowAdpter extends RecyclerView.Adapter<TextShadowAdpter.MyColorView> {
    onShadowColorClick shadowColorClick;
    List<String> list;
    Context context;
    /**
     * -1 matches no position, so nothing is highlighted until a tap; updateThumb keeps at most one
     * index.
     */
    private int selected = -1;
    EditText text;

    public TextShadowAdpter(List<String> list, Context context, onShadowColorClick shadowColorClick, EditText text) {
        this.list = list;
        this.context = context;
        this.shadowColorClick = shadowColorClick;
        this.text = text;
    }

    @Override
    public MyColorView onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.layout_textcolor, parent, false);
        return new MyColorView(view);
    }

    @Override
    public void onBindViewHolder(MyColorView holder, final int position) {
        // Set both ways on each bind so recycled rows don't keep a stale check image.
        if (selected != position)
            holder.imgselected.setVisibility(View.GONE);
        else
            holder.imgselected.setVisibility(View.VISIBLE);
        // Parsed on every bind; an unreadable entry fails here as soon as its row is shown.
        holder.colorCard.setCardBackgroundColor(Color.parseColor(list.get(position)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateThumb(position);
                // The shadow uses blur radius 3 and offset dx 2, dy 3 in pixels, so it falls down
                // and to the right of the text.
                text.setShadowLayer(3, 2, 3, Color.parseColor(list.get(position)));
                // The listener receives the original string, not the parsed int.
                shadowColorClick.onClickShodowColor(list.get(position));

            }
        });
    }
    public  void  updateThumb(int position)
    {
        selected=position;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface onShadowColorClick{
        void onClickShodowColor(String shadow_color);
    }

    public class MyColorView extends RecyclerView.ViewHolder {
        CardView colorCard;
        ImageView imgselected;

        public MyColorView(View view) {
            super(view);
            colorCard = view.findViewById(R.id.color_text);
            imgselected = view.findViewById(R.id.img_selected);
        }
    }
}
