/*
 * Lists Typefaces as sample text rows with a single-choice selection mark. A tap marks the row,
 * applies the typeface to the EditText passed in, and then hands the same typeface to the
 * listener. Binding and clicks share only the selected index, and the list is read by position
 * each time.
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

public class TextFont3dAdpter extends RecyclerView.Adapter<TextFont3dAdpter.Myview> {
    /**
     * -1 keeps every font row unmarked until one is tapped.
     */
    private int selected = -1;
    Context context;
    onFont3dClick onFont3dClick;
    String string;
    EditText editText;
    List<Typeface> list1;


    public TextFont3dAdpter(Context context, onFont3dClick onFont3dClick, String string, EditText editText, List<Typeface> list1) {
        this.context = context;
        this.onFont3dClick = onFont3dClick;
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
        // The mark is set in both branches because a reused holder would otherwise show the mark
        // of the row it last displayed.
        if (selected != position) {
            holder.imgselected.setVisibility(View.GONE);
        } else {
            holder.imgselected.setVisibility(View.VISIBLE);
        }

        // This Typeface is captured for the click listener. list1.get(position) in the click reads
        // the same index, so both give the same object unless the list changes between bind and
        // tap.
        Typeface typeface = list1.get(position);
        holder.textView.setTypeface(typeface);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateThumb(position);
                // The EditText is updated before the callback, so the listener runs after the new
                // font is already visible.
                editText.setTypeface(typeface);
                onFont3dClick.onFont3dClick(list1.get(position));

            }
        });
    }

    /**
     * Saving the index and rebinding everything moves the mark. For example, going from 0 to 3
     * hides row 0's mark and shows row 3's.
     */
    public void updateThumb(int position) {
        this.selected = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list1.size();
    }

    public interface onFont3dClick {
        public void onFont3dClick(Typeface fontstyle);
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
