/*
 * Presents a list of Typefaces, each drawn as a sample text row, with one row marked as chosen.
 * Tapping a row sets that typeface on the supplied EditText and reports it through the listener.
 * The chosen index is the only state shared between binding and clicks.
 */
package com.si.nameart_mynamestylemaker.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.si.nameart_mynamestylemaker.R;

import java.util.List;

public class TextFontAdpter extends RecyclerView.Adapter<TextFontAdpter.Myview> {
    /**
     * No row matches -1, so the list starts with nothing marked.
     */
    private int selected = -1;
    Context context;
    onFontClick onFontClick;
    String string;
    EditText editText;
    List<Typeface> list1;


    public TextFontAdpter(Context context, onFontClick onFontClick, String string, EditText editText, List<Typeface> list1) {
        this.context = context;
        this.onFontClick = onFontClick;
        this.string = string;
        this.editText = editText;
        this.list1 = list1;
    }

    @Override
    public Myview onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_font_style, parent, false);
        return new Myview(view);
    }

    @Override
    public void onBindViewHolder(Myview holder, @SuppressLint("RecyclerView") int position) {
        // Holders are recycled between positions, so hiding the mark explicitly prevents a stale
        // mark from showing.
        if (selected != position) {
            holder.imgselected.setVisibility(View.GONE);
        } else {
            holder.imgselected.setVisibility(View.VISIBLE);
        }

        // Read once per bind and used both for the sample row and, through the click listener, for
        // the EditText.
        Typeface typeface = list1.get(position);
        holder.textView.setTypeface(typeface);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateThumb(position);
                editText.setTypeface(typeface);
                // Called after the EditText already shows the font. The argument comes from the
                // same list index as the captured typeface.
                onFontClick.onFontClick(list1.get(position));

            }
        });
    }

    /**
     * Rebinds all rows after storing the index, so that only the tapped font shows its mark.
     */
    public void updateThumb(int position) {
        this.selected = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list1.size();
    }

    public interface onFontClick {
        public void onFontClick(Typeface fontstyle);
    }


    public class Myview extends RecyclerView.ViewHolder {
        TextView textView;
        ImageView imgselected;

        public Myview(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.txt);
            imgselected = itemView.findViewById(R.id.img_selected);
        }
    }
}
