/*
 * Shows a grid of selectable tags, one per ExpressionVO. A checked tag is drawn in white on the
 * expression_on background, and an unchecked one in gray with no background. onCreateViewHolder
 * inflates each cell and onBindViewHolder fills it. A tap only reports the position to the
 * listener from setOnItemClickListener, so the selection lives in the VO list, which the caller
 * updates and hands back through notifyDataSetChanged(list).
 */
package com.mimefen.lxlife.ui.watch.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.ui.watch.vo.ExpressionVO;

import java.util.List;

public class ExpressionAdapter extends RecyclerView.Adapter<ExpressionAdapter.GridViewHolder> {
    public final Context mContext;
    public final LayoutInflater mInflater;
    public List<ExpressionVO> list;

    /**
     * The Context must be an Activity, because it is cast to one to get the inflater.
     */
    public ExpressionAdapter(Context mContext , List<ExpressionVO> list){
        this.mContext = mContext;
        this.mInflater = ((Activity)mContext).getLayoutInflater();
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Swaps in the given list by reference and redraws every cell, so a caller can also pass the
     * same list after changing its checked flags.
     */
    public void notifyDataSetChanged(List<ExpressionVO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Maps null and the literal text "null" to an empty string so a cell never shows the word
     * null; any other value passes through unchanged.
     */
    public String replaceStrNULL(String str) {
        if (str == null || "null".equals(str)) {
            return "";
        }
        return str;
    }

    //接口回调
    public OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener listener){
        this.onItemClickListener=listener;
    }

    public interface OnItemClickListener{
        void check(int position);
    }
    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View infliate = this.mInflater.inflate(R.layout.broadcast_expresssion_item, parent, false);
        // 直接创建一个ViewHolder，在其中findViewById(各种小控件)
        return new GridViewHolder(infliate);
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, final int position) {
        ExpressionVO expressionVO = list.get(position);
        holder.expressionName.setText(replaceStrNULL(expressionVO.getVideoTag()));

        if(expressionVO.isChecked()){
            holder.expressionName.setTextColor(mContext.getResources().getColor(R.color.white));

            holder.expressionName.setBackgroundResource(R.drawable.expression_on);
        } else {
            holder.expressionName.setTextColor(mContext.getResources().getColor(R.color.text_gray));
            // Resource 0 removes the background; this is needed because a recycled holder may
            // still carry the checked drawable.
            holder.expressionName.setBackgroundResource(0);

        }
        holder.expressionName.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Reports the position as it was at bind time; the listener must be set before any
                // tap.
                onItemClickListener.check(position);
            }
        });

    }

    class GridViewHolder extends RecyclerView.ViewHolder {

        public TextView expressionName;

        public GridViewHolder(View view) {
            super(view);
            expressionName = (TextView) view.findViewById(R.id.expressionName);

        }
    }

}
