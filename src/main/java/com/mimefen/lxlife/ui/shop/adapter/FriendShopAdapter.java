/*
 * Turns a list of friend shop records into RecyclerView rows inflated from friend_shop_item, one
 * row per list element at the same position. Text fields pass through replaceStrNULL so that
 * missing values show blank. A blank order count is shown as "0" and gets "单" appended, and the
 * bonus goes through DataDictionary.getPrice. The list is held by reference and swapped by
 * notifyDataSetChanged(List), which redraws every row.
 */
package com.mimefen.lxlife.ui.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.DataDictionary;
import com.mimefen.lxlife.base.view.CircleImageView;
import com.mimefen.lxlife.ui.shop.vo.FriendShopDataVO;

import java.util.List;

/**
 * Friend shop rows: avatar, name, today's order count and the bonus the friend's shop earned.
 */
public class FriendShopAdapter extends RecyclerView.Adapter<FriendShopAdapter.MyViewHolder> {
    public final Context mContext;
    public final LayoutInflater mInflater;
    public List<FriendShopDataVO> list;

    public FriendShopAdapter(Context context, List<FriendShopDataVO> list) {
        this.mContext = context;
        // The context must be an Activity; any other Context throws ClassCastException here.
        mInflater = ((Activity) mContext).getLayoutInflater();
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // The list must not be null, or this call throws NullPointerException.
        return list.size();
    }

    /**
     * 刷新数据
     */
    public void notifyDataSetChanged(List<FriendShopDataVO> list) {
        // Only the reference is replaced. The adapter then reads the caller's list directly, so
        // later edits to it show on the next bind.
        this.list = list;
        this.notifyDataSetChanged();
    }

    public String replaceStrNULL(String obj) {
        // Treats the literal text "null" like a real null, e.g. "null" or null both give "", while
        // "abc" is returned unchanged.
        if (obj == null || "null".equals(obj)) {
            return "";
        }
        return obj;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder viewHolder, int i) {
        FriendShopDataVO fsdvo = list.get(i);
        // A missing avatar becomes "" before it reaches Glide. The placeholder is set on the
        // request before into(), which starts the load.
        DrawableTypeRequest<String> request = Glide.with(mContext).load(replaceStrNULL(fsdvo.getAvatar()));
        request.placeholder(R.drawable.userimg_default_bg2);
        request.into(viewHolder.userImg);
        viewHolder.userName.setText(replaceStrNULL(fsdvo.getUserName()));
        String todayNum = replaceStrNULL(fsdvo.getTodayVolume());
        // Example: todayVolume null gives "", then "0", shown as "0单"; "12" is shown as "12单".
        if ("".equals(todayNum)) {
            todayNum = "0";
        }
        viewHolder.todayNumTV.setText(todayNum + "单");
        // A missing bonus reaches getPrice as "", and how that is shown is decided there.
        viewHolder.bonusTV.setText(DataDictionary.getPrice(replaceStrNULL(fsdvo.getFriendBonus())));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = mInflater.inflate(R.layout.friend_shop_item, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public long getItemId(int i) {
        // The id is the row position, so it does not stay with a record when the list is replaced
        // or reordered.
        return i;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView userImg;
        public TextView userName;
        public TextView todayNumTV;
        public TextView bonusTV;

        public MyViewHolder(View view) {
            super(view);
            userImg = (CircleImageView) view.findViewById(R.id.userImg);
            userName = (TextView) view.findViewById(R.id.userName);
            todayNumTV = (TextView) view.findViewById(R.id.todayNumTV);
            bonusTV = (TextView) view.findViewById(R.id.bonusTV);
        }
    }
}
