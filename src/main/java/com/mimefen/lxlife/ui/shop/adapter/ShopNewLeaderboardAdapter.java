/*
 * Shows a sales leaderboard of ShopDataVO entries as RecyclerView rows. The constructor keeps the
 * list and the current user's id, and notifyDataSetChanged(List) swaps in new data and redraws.
 * Each bind fills in the name and the daily and total order counts. It then shows either an avatar
 * with a medal image for the top three rows or a plain rank number for the rest, and marks the row
 * whose user id matches the adapter's userId. A tap on a row passes its item to the listener's
 * shopShare, so setOnItemClickListener must be called before any row can be tapped.
 */
package com.mimefen.lxlife.ui.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.view.CircleImageView;
import com.mimefen.lxlife.ui.shop.vo.ShopDataVO;

import java.util.List;

public class ShopNewLeaderboardAdapter extends RecyclerView.Adapter<ShopNewLeaderboardAdapter.MyViewHolder> {

    public final Context mContext;     //上下文
    public final LayoutInflater mInflater;
    public List<ShopDataVO> list;     //排行榜数据
    public String userId = "";     //用户id
    public OnItemClickListener onItemClickListener;

    /**
     * 构造方法
     */
    public ShopNewLeaderboardAdapter(Context context, List<ShopDataVO> sdvos, String userId) {
        mContext = context;
        // The context must be an Activity, or this cast throws ClassCastException while the
        // adapter is built.
        mInflater = ((Activity) mContext).getLayoutInflater();
        this.list = sdvos;
        this.userId = userId;
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the list, so the list must not be null when
        // RecyclerView asks for it.
        return list.size();
    }


    /**
     * Replaces the list reference itself rather than changing items in place, then asks for a full
     * rebind of every visible row.
     */
    public void notifyDataSetChanged(List<ShopDataVO> sdvos) {
        this.list = sdvos;
        this.notifyDataSetChanged();
    }


    //点击事件回调接口
    public interface OnItemClickListener {
        /**
         * Gets the item that was bound to the tapped row.
         */
        public void shopShare(ShopDataVO sdvo);
    }

    //将监听设置为全局变量
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Looks up every child view once for each inflated shop_new_leaderboard_item row, so binding
     * can set values without searching the view tree again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * 头像
         */
        public CircleImageView userImg;

        /**
         * 排行文字
         */
        public TextView noTV;


        /**
         * 上榜图片
         */
        public ImageView onTheListImg;

        /**
         * 姓名
         */
        public TextView userName;

        /**
         * 排行榜
         */
        public ImageView sortImg;

        /**
         * 图片排行
         */
        public RelativeLayout imageRL;

        /**
         * 今日成交单量
         */
        public TextView todayNumTV;


        /**
         * 累计成交单量
         */
        public TextView totalNumTV;

        /**
         * 整个布局
         */
        public LinearLayout body;


        public MyViewHolder(View view) {
            super(view);
            userImg = view.findViewById(R.id.userImg);
            sortImg = view.findViewById(R.id.sortImg);
            noTV = view.findViewById(R.id.noTV);
            onTheListImg = view.findViewById(R.id.onTheListImg);
            userName = view.findViewById(R.id.userName);
            todayNumTV = view.findViewById(R.id.todayNumTV);
            totalNumTV = view.findViewById(R.id.totalNumTV);
            body = view.findViewById(R.id.body);
            imageRL = view.findViewById(R.id.imageRL);
        }

    }


    /**
     * 对字符串进行非空判断，null或"null"时返回空字符串
     */
    public String replaceStrNULL(String text) {
        String str = "";
        if (text == null || "null".equals(text)) {
            str = "";
        } else {
            str = text;
        }
        return str;
    }


    @Override
    public ShopNewLeaderboardAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建ViewHolder
        View itemView = mInflater.inflate(R.layout.shop_new_leaderboard_item, parent, false);
        MyViewHolder holder = new MyViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        final ShopDataVO sdvo = list.get(position);

        //姓名
        String userName = replaceStrNULL(sdvo.getUserName());
        holder.userName.setText(userName);

        //今日成交单量
        String todayVolume = replaceStrNULL(sdvo.getTodayVolume());
        // A missing count shows as "0单" instead of a bare "单".
        if ("".equals(todayVolume)) {
            todayVolume = "0";
        }
        holder.todayNumTV.setText(todayVolume + "单");

        //累计成交单量
        String volume = replaceStrNULL(sdvo.getVolume());
        if ("".equals(volume)) {
            volume = "0";
        }
        holder.totalNumTV.setText(volume + "单");

        // 图片信息
        if (position < 3) {
            DrawableTypeRequest<String> request = Glide.with(mContext).load(replaceStrNULL(sdvo.getHeadPortrait()));
            request.error(R.drawable.commodity_default_bg3);
            request.into(holder.userImg);
            holder.imageRL.setVisibility(View.VISIBLE);
            holder.noTV.setVisibility(View.GONE);

            if (position == 0) {
                holder.sortImg.setBackgroundResource(R.drawable.shop_sort_1);
            } else if (position == 1) {
                holder.sortImg.setBackgroundResource(R.drawable.shop_sort_2);
            } else if (position == 2) {
                holder.sortImg.setBackgroundResource(R.drawable.shop_sort_3);
            }
        } else {
            holder.imageRL.setVisibility(View.GONE);
            holder.noTV.setVisibility(View.VISIBLE);
            // The shown rank is one-based: position 3 shows "4".
            holder.noTV.setText((position + 1) + "");
        }

        // 对是否上榜进行赋值
        if (!"".equals(userId) && userId.equals(replaceStrNULL(sdvo.getUserId()))) {
            holder.onTheListImg.setVisibility(View.VISIBLE);
        } else {
            holder.onTheListImg.setVisibility(View.GONE);
        }

        //设置点击事件
        holder.body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.shopShare(sdvo);
            }
        });


    }


    @Override
    public long getItemId(int i) {
        // Returns the position as the id. RecyclerView only uses this when stable ids are turned
        // on, and the id of an item changes if the list order changes.
        return i;
    }
}
