/*
 * Fills shop_leaderboard_item rows from shop ranking records: a Glide-loaded avatar, the user
 * name, today's and total order counts with a "单" suffix, and medal images for the first three
 * positions. A tap on a row passes its record to goShop. The adapter holds no state besides the
 * list.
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
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.view.CircleImageView;
import com.mimefen.lxlife.ui.shop.vo.ShopDataVO;

import java.util.List;

public class ShopLeaderboardAdapter extends RecyclerView.Adapter <ShopLeaderboardAdapter.MyViewHolder> {
    public final Context mContext;
    public final LayoutInflater mInflater;
    public List<ShopDataVO> list;

    public ShopLeaderboardAdapter(Context context, List<ShopDataVO> list){
        this.mContext = context;
        // The context must be an Activity, because of this cast.
        mInflater = ((Activity)mContext).getLayoutInflater();
        this.list=list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 刷新数据
     * @param list
     */
    public void notifyDataSetChanged(List<ShopDataVO> list) {
        // Keeps the caller's list reference and redraws every row through the framework's
        // no-argument method.
        this.list = list;
        this.notifyDataSetChanged();
    }

    /**参数为空 数据换算成“”
     *
     * @param obj
     * @return
     */
    public String replaceStrNULL(String obj){
        // Turns null or the literal text "null" into "", and returns anything else unchanged.
        String str ="";
        if(obj==null || "null".equals(obj)){
            str="";
        }else{
            str=obj;
        }
        return str;
    }

    public interface OnItemClickListener {
        void goShop(ShopDataVO vo);

    }

    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder viewHolder, int i) {
        final  ShopDataVO sdvo = list.get(i);
        // A missing avatar URL becomes "", and a failed load falls back to commodity_default_bg3.
        // dontAnimate stops animation when the image is shown.
        DrawableTypeRequest<String> request = Glide.with(mContext).load(replaceStrNULL(sdvo.getHeadPortrait()));
        request.dontAnimate();
        request.error(R.drawable.commodity_default_bg3);
        request.into(viewHolder.userImg);
        viewHolder.userName.setText(replaceStrNULL(sdvo.getUserName()));
        // Missing counts are shown as zero, e.g. a null today volume gives "0单". A present value
        // is shown as it is.
        String todayNum = replaceStrNULL(sdvo.getTodayVolume());
        if("".equals(todayNum)){
            todayNum="0";
        }
        viewHolder.todayNumTV.setText(todayNum+"单");
        String totalNum = replaceStrNULL(sdvo.getVolume());
        if("".equals(totalNum)){
            totalNum="0";
        }
        viewHolder.totalNumTV.setText(totalNum+"单");

        // Positions 0 to 2 get medal images. Any other position sets resource 0, which clears the
        // background so a recycled row does not keep an earlier medal.
        if(i==0){
            viewHolder.sortImg.setBackgroundResource(R.drawable.shop_sort_1);
        }else if(i==1){
            viewHolder.sortImg.setBackgroundResource(R.drawable.shop_sort_2);
        }else if(i==2){
            viewHolder.sortImg.setBackgroundResource(R.drawable.shop_sort_3);
        }else{
            viewHolder.sortImg.setBackgroundResource(0);
        }

        // Called without a null check, so setOnItemClickListener must run before rows can be
        // tapped.
        viewHolder.body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.goShop(sdvo);
            }
        });

    }

    
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses the same layout whatever the view type.
        View itemView = mInflater.inflate(R.layout.shop_leaderboard_item, viewGroup, false);
        MyViewHolder viewHolder = new MyViewHolder(itemView);
        return viewHolder;

    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Looks up each row's child views once per inflated row, so binds can reuse them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView userImg;
        public ImageView sortImg;
        public TextView userName;
        public TextView todayNumTV;
        public TextView totalNumTV;
        public LinearLayout body;



        public MyViewHolder(View view) {
            super(view);
            userImg =  (CircleImageView) view.findViewById(R.id.userImg);
            sortImg =  (ImageView) view.findViewById(R.id.sortImg);
            userName = (TextView) view.findViewById(R.id.userName);
            todayNumTV = (TextView) view.findViewById(R.id.todayNumTV);
            totalNumTV = (TextView) view.findViewById(R.id.totalNumTV);
            body = (LinearLayout) view.findViewById(R.id.body);
        }
    }
}
