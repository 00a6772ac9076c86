/*
 * Turns a list of shop records into rows inflated from shop_item, one row per list element at the
 * same position. Blank names are shown empty, and blank today and total order counts fall back to
 * "0" with "单" appended. Each bind attaches a new click listener to the row's body that captures
 * that position's record and hands it to the listener given to setOnItemClickListener. The list is
 * held by reference and swapped by notifyDataSetChanged(List), which redraws every row.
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

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.view.CircleImageView;
import com.mimefen.lxlife.ui.shop.vo.ShopDataVO;

import java.util.List;

/**
 * Shop rows: avatar, owner name, today's and total order counts. A row tap hands the shop to
 * goShop.
 */
public class ShopAdapter extends RecyclerView.Adapter<ShopAdapter.MyViewHolder> {
    public final Context mContext;
    public final LayoutInflater mInflater;
    public List<ShopDataVO> list;

    public ShopAdapter(Context context, List<ShopDataVO> list) {
        this.mContext = context;
        // The context must be an Activity; any other Context throws ClassCastException here.
        mInflater = ((Activity) mContext).getLayoutInflater();
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 刷新数据
     */
    public void notifyDataSetChanged(List<ShopDataVO> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    public String replaceStrNULL(String obj) {
        // Both null and the literal text "null" become "", e.g. a headPortrait of "null" loads "".
        if (obj == null || "null".equals(obj)) {
            return "";
        }
        return obj;
    }

    public interface OnItemClickListener {
        void goShop(ShopDataVO vo);
    }

    /**
     * Null until setOnItemClickListener is called; a row tap before then throws
     * NullPointerException in onClick.
     */
    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder viewHolder, int i) {
        // Final so the click listener below captures the record bound at this position.
        final ShopDataVO sdvo = list.get(i);
        DrawableTypeRequest<String> request = Glide.with(mContext).load(replaceStrNULL(sdvo.getHeadPortrait()));
        request.placeholder(R.drawable.userimg_default_bg2);
        request.into(viewHolder.userImg);
        viewHolder.userName.setText(replaceStrNULL(sdvo.getUserName()));
        String todayNum = replaceStrNULL(sdvo.getTodayVolume());
        if ("".equals(todayNum)) {
            todayNum = "0";
        }
        viewHolder.todayNumTV.setText(todayNum + "单");
        String totalNum = replaceStrNULL(sdvo.getVolume());
        // Example: volume "null" gives "", then "0", shown as "0单".
        if ("".equals(totalNum)) {
            totalNum = "0";
        }
        viewHolder.totalNumTV.setText(totalNum + "单");

        // Recycled rows get a fresh listener on each bind, so a tap reports the record bound most
        // recently, not the one the holder first showed.
        viewHolder.body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at tap time, so a listener set after binding still receives
                // taps.
                onItemClickListener.goShop(sdvo);
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = mInflater.inflate(R.layout.shop_item, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public long getItemId(int i) {
        // The id is the row position, so it does not stay with a record when the list changes.
        return i;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView userImg;
        public TextView userName;
        public TextView todayNumTV;
        public TextView totalNumTV;
        public LinearLayout body;

        public MyViewHolder(View view) {
            super(view);
            userImg = (CircleImageView) view.findViewById(R.id.userImg);
            userName = (TextView) view.findViewById(R.id.userName);
            todayNumTV = (TextView) view.findViewById(R.id.todayNumTV);
            totalNumTV = (TextView) view.findViewById(R.id.totalNumTV);
            body = (LinearLayout) view.findViewById(R.id.body);
        }
    }
}
