/*
 * A RecyclerView adapter that lists ready-made Shader objects and previews each one on its row's
 * text paint. Tapping a row marks it as the single selected row, puts the same Shader on the
 * shared EditText's paint and hands it to the onGradientClick listener. The selected row is one
 * index in `selected`, and updateThumb rebinds every row so that only that index shows its check
 * image.
 */
package com.si.nameart_mynamestylemaker.Adapter;

import android.content.Context;
import android.graphics.Shader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.si.nameart_mynamestylemaker.R;

import java.util.List;

public class TextGradientAdpter extends RecyclerView.Adapter<TextGradientAdpter.Myview> {

    Context  context;
    onGradientClick onGradientClick;
    List<Shader> list1;
    /**
     * -1 matches no position, so no row shows the check image until the first tap.
     */
    private  int selected = -1;
    EditText  editText;

    public TextGradientAdpter(Context context, onGradientClick onGradientClick, EditText editText, List<Shader> list) {
        this.context = context;
        this.onGradientClick = onGradientClick;
        this.editText= editText;
        this.list1 = list;
    }

    @Override
    public Myview onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_font_style, parent, false);
        return new Myview(view);

    }

    @Override
    public void onBindViewHolder(Myview holder, final int position) {
        // Rows are recycled, so visibility has to be set both ways on every bind, or a reused view
        // would keep an old row's check.
        if (selected != position)
            holder.imgselected.setVisibility(View.GONE);
        else
            holder.imgselected.setVisibility(View.VISIBLE);
        // The row preview and the EditText share the same Shader instance from the list rather
        // than a copy.
        holder.textView.getPaint().setShader(list1.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateThumb(position);
                // The EditText is switched to a software layer before its paint gets the shader,
                // the same order used for patterns.
                editText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                editText.getPaint().setShader(list1.get(position));

                onGradientClick.onGradientClick(list1.get(position));
            }
        });


    }
    public  void  updateThumb(int position)
    {
        selected=position;
        // Every row is rebound, so the old selection hides its check, e.g. moving from 2 to 5
        // updates both rows.
        notifyDataSetChanged();
    }
    @Override

    public int getItemCount() {

        return list1.size();
    }

    public interface onGradientClick
    {
        /**
         * Called after the EditText already draws with the shader, with the exact instance taken
         * from the list.
         */
        public void onGradientClick(Shader shader);
    }

    public class Myview  extends RecyclerView.ViewHolder
    {
        TextView textView;
        ImageView imgselected;

        public Myview(View  view) {
            super(view);
            textView=view.findViewById(R.id.txt);
            imgselected=view.findViewById(R.id.img_selected);

        }
    }
}
