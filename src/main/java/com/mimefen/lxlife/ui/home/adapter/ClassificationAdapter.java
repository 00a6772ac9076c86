/*
 * Binds a list of ClassificationVO items into a RecyclerView, one inflated
 * classification_grid_item row per element, showing the category name and loading the category
 * image through Glide. The list is held by reference and read by getItemCount and
 * onBindViewHolder, so changes to it appear only after an outside notify call. A tap on a row
 * reports its position through the listener given to setOnItemClickListener, which must be set
 * before rows are tapped.
 */
package com.mimefen.lxlife.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.vo.ClassificationVO;

import java.util.List;

public class ClassificationAdapter extends RecyclerView.Adapter<ClassificationAdapter.GridViewHolder> {

    public final Context mContext;
    public final LayoutInflater mInflater;
    public List<ClassificationVO> list;

    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void check(int position);
    }


    /**
     * The context is cast to Activity to get its inflater, so building this with a non-Activity
     * context throws ClassCastException here.
     */
    public ClassificationAdapter(Context context, List<ClassificationVO> list) {
        mContext = context;
        mInflater = ((Activity) context).getLayoutInflater();
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public void onBindViewHolder(GridViewHolder viewHolder, int position) {
        ClassificationVO classificationVO = list.get(position);

        viewHolder.name.setText(replaceStrNULL(classificationVO.getCategoryName()));
        Glide.with(mContext).load(replaceStrNULL(classificationVO.getCategoryImg())).into(viewHolder.image);

        // Copied into a final local so the click listener captures the position as of this bind.
        final int i = position;

        viewHolder.body.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onItemClickListener.check(i);

            }
        });

    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View row;
        row =   mInflater.inflate(R.layout.classification_grid_item, viewGroup, false);
        return new GridViewHolder(row);
    }


    class GridViewHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public ImageView image;
        public LinearLayout body;

        public GridViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            image = view.findViewById(R.id.image);
            body = view.findViewById(R.id.body);
        }

    }

    public int replaceIntegerNULL(Integer str){
        return str==null?0:str;
    }

    /**
     * Turns null and the literal text "null" into an empty string and returns anything else
     * unchanged, so Glide receives "" rather than null for a missing image.
     */
    public String replaceStrNULL(String str){
        return str==null||"null".equals(str)?"":str;
    }
}
