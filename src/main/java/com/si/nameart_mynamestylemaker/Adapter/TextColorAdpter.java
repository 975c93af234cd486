/*
 * Shows a palette of color strings as colored cards with a single-choice mark. A tap marks the
 * card, sets the given EditText's text color and passes the raw string to the listener. Strings
 * are parsed with Color.parseColor at bind time and on click. Every entry must therefore be a form
 * it accepts, such as "#RRGGBB" or "#AARRGGBB", or binding that row throws
 * IllegalArgumentException.
 */
package com.si.nameart_mynamestylemaker.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.si.nameart_mynamestylemaker.R;

import java.util.List;

public class TextColorAdpter extends RecyclerView.Adapter<TextColorAdpter.MyColorView> {
    /**
     * -1 means no color card is marked yet.
     */
    private int selected = -1;
    List<String> list;
    Context context;
    onColorClick colorClick;
    EditText text;


    public TextColorAdpter(List<String> list, Context context, onColorClick onColorClick, EditText text) {
        this.list = list;
        this.context = context;
        this.colorClick = onColorClick;
        this.text = text;
    }

    @Override
    public MyColorView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_textcolor, parent, false);
        return new MyColorView(view);
    }

    @Override
    public void onBindViewHolder(MyColorView holder, @SuppressLint("RecyclerView") int position) {
        if (selected != position) {
            holder.imgselected.setVisibility(View.GONE);
        } else {
            holder.imgselected.setVisibility(View.VISIBLE);
        }
        // For example, "#FF0000" parses to opaque red for the card background.
        holder.colorCard.setCardBackgroundColor(Color.parseColor(list.get(position)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateThumb(position);
                // The EditText is recolored before the listener runs, so the listener sees text
                // that already has the new color.
                text.setTextColor(Color.parseColor(list.get(position)));
                colorClick.onClickColor(list.get(position));
            }
        });
    }

    /**
     * Updates the selection and rebinds every card, so the mark moves from the old card to this
     * one.
     */
    public void updateThumb(int position) {
        this.selected = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyColorView extends RecyclerView.ViewHolder {
        CardView colorCard;
        ImageView imgselected;

        public MyColorView(@NonNull View itemView) {
            super(itemView);
            colorCard = itemView.findViewById(R.id.color_text);
            imgselected = itemView.findViewById(R.id.img_selected);
        }
    }

    public interface onColorClick {
        public void onClickColor(String color);

    }
}
