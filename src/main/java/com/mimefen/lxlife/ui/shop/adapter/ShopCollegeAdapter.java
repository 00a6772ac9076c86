/*
 * Shows a numbered list of shop college entries in a RecyclerView and reports taps on a row to a
 * caller-supplied listener. The adapter holds the list by reference, so callers swap data through
 * notifyDataSetChanged(List), which replaces the list and redraws every row. Each row is inflated
 * from one layout, and its holder caches the clickable body and the title text view. Binding
 * builds the row label and attaches a click handler that passes that row's item to the listener.
 */
package com.mimefen.lxlife.ui.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.ui.shop.vo.ShopCollegeDataVO;

import java.util.List;

public class ShopCollegeAdapter extends RecyclerView.Adapter<ShopCollegeAdapter.MyViewHolder> {
    public final LayoutInflater mInflater;
    public final Context mContext;
    public OnItemClickListener onItemClickListener;

    public List<ShopCollegeDataVO> list;


    public ShopCollegeAdapter(Context mContext, List<ShopCollegeDataVO> list) {
        this.mContext = mContext;
        // The context must be an Activity, because the cast throws otherwise.
        mInflater = ((Activity) mContext).getLayoutInflater();
        this.list = list;

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The new list is not copied, so later changes to it show only after another notify call.
     */
    public void notifyDataSetChanged(List<ShopCollegeDataVO> lists) {
        list = lists;
        this.notifyDataSetChanged();
    }


    public String replaceStrNULL(String str) {
        // Treats both a real null and the literal text "null" as empty, so such titles show
        // nothing after the number.
        return str == null || "null".equals(str) ? "" : str;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }



    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        final ShopCollegeDataVO scdvo = list.get(position);
        // Numbering is 1-based, so position 0 with title "Intro" shows "1.Intro".
        holder.contentTV.setText(position+1+"."+replaceStrNULL(scdvo.getTitle()));
        holder.body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnItemClickListener has to be called before any row is tapped.
                onItemClickListener.detail(scdvo);
            }
        });

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.shop_college_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just row positions, so they shift when items are inserted or removed.
        return position;
    }
    class MyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout body;
        public TextView contentTV;

        public MyViewHolder(View itemView) {
            super(itemView);
            body = (LinearLayout) itemView.findViewById(R.id.body);
            contentTV = (TextView)itemView.findViewById(R.id.contentTV);
        }
    }

    public interface OnItemClickListener {
        void detail(ShopCollegeDataVO vo);  // 商学院
    }

}
