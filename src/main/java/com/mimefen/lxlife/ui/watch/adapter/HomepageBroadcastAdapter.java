/*
 * Lays out watch posts as image cards sized from the screen width, each showing the post image,
 * comment count, like count and creation time from a WatchDataVO. The host supplies the list at
 * construction or through notifyDataSetChanged(list). RecyclerView calls onCreateViewHolder to
 * inflate homepage_broadcast_item, then onBindViewHolder to size the card, start the Glide image
 * load and fill the texts. A tap on a card's body passes its VO and position to the listener from
 * setOnItemClickListener, which must be set before the first tap.
 */
package com.mimefen.lxlife.ui.watch.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import c.i.a.b.a_2;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.DataDictionary;
import com.mimefen.lxlife.ui.watch.vo.WatchDataVO;

import java.util.List;

public class HomepageBroadcastAdapter extends RecyclerView.Adapter<HomepageBroadcastAdapter.MyViewHolder> {
    public final Context mContext;
    public final LayoutInflater mInflater;
    public List<WatchDataVO> list;

    /**
     * The Context must be an Activity, because it is cast to one to get the inflater.
     */
    public HomepageBroadcastAdapter(Context mContext , List<WatchDataVO> list){
        this.mContext = mContext;
        this.mInflater = ((Activity)mContext).getLayoutInflater();
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Replaces the list reference and redraws all cards.
     */
    public void notifyDataSetChanged(List<WatchDataVO> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    /**
     * Turns null or the literal text "null" into an empty string; other values are returned
     * unchanged.
     */
    public String replaceStrNULL(String str) {
        if (str == null || "null".equals(str)) {
            return "";
        }
        return str;
    }

    /**
     * The item id is simply the position, so an id follows the slot rather than the post.
     */
    public long getItemId(int position) {
        return (long)position;
    }

    /**
     * 定义OnItemClickListener接口
     */
    public interface OnItemClickListener {
        void detail(WatchDataVO watchDataVO, int position);
    }

    //  接口类的属性 用于全局使用该属性调用方法
    public OnItemClickListener onItemClickListener;

    /**
     * 创建新View，被LayoutManager所调用
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = this.mInflater.inflate(R.layout.homepage_broadcast_item, viewGroup, false);
        MyViewHolder vh = new MyViewHolder(view);
        return vh;
    }

    /**
     * 将数据与界面进行绑定的操作
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder viewHolder, final int position) {
        final WatchDataVO wdvo = list.get(position);
        //获取Resources
        Resources mResources = mContext.getResources();
        //得到分辨率对象
        DisplayMetrics dm = mResources.getDisplayMetrics();
        //得到像素密度
        float density = mContext.getResources().getDisplayMetrics().density;
        //设置图片的固定高度
        int cardWidth = dm.widthPixels/2 - (int) (15 * density + 0.5f);
        // Card width is half the screen less 15dp rounded to pixels, and height is 1.27 times the
        // width cut to an int. With widthPixels 1080 and density 3: 15*3+0.5 = 45.5, cast to 45,
        // so the width is 540-45 = 495 and the height is 495*1.27 = 628.65, set as 628.
        ViewGroup.LayoutParams layoutParams=viewHolder.imageRL.getLayoutParams();
        layoutParams.width = cardWidth;
        double cardHeight = cardWidth * 1.27;
        layoutParams.height = (int)(cardHeight);
        // Setting the changed params back is what makes the view lay out again at the new size.
        viewHolder.imageRL.setLayoutParams(layoutParams);


        // Running replaceStrNULL twice gives the same result as once: a null or "null" URL is
        // loaded as an empty string rather than null.
        DrawableTypeRequest<String> request = Glide.with(mContext).load(replaceStrNULL(replaceStrNULL(wdvo.getImgUrl())));
        // Centre-crops the image and shows broadcast_buttom_bg if loading fails. It applies an a_2
        // transformation built with the context and 5, then loads into broadcastImg.
        request.centerCrop();
        request.error(R.drawable.broadcast_buttom_bg);
        request.transform(new BitmapTransformation[]{new a_2(mContext, 5)});
        request.into(viewHolder.broadcastImg);

        // The raw counts and creation time are handed to DataDictionary helpers for display text;
        // this adapter uses getTime, whereas the feed adapter uses computeTime.
        viewHolder.commentNum.setText(DataDictionary.getCount(wdvo.getCommentCount()));
        viewHolder.likeNum.setText(DataDictionary.getCount(wdvo.getFavorCount()));
        viewHolder.releaseTime.setText(DataDictionary.getTime(wdvo.getCreateTime()));


        /**
         * 在这里使用回调接口，为不同的按钮控件添加监听事件
         */
        viewHolder.body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // wdvo and position are final so the listener can read them; they hold the values
                // from this bind.
                onItemClickListener.detail(wdvo,position);
            }
        });

    }

    //set方法
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Must be called before any card is tapped, since the click handler calls this listener
        // directly.
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * 把显示的控件与定义的Viewholder类中的控件一一找对
     *
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView likeNum; // 点赞数
        public TextView commentNum; // 评论数
        public TextView releaseTime; // 发表时间

        public RelativeLayout imageRL;
        public ImageView broadcastImg; // 图片控件

        public LinearLayout body;
        /**
         * Looks up each child view once per inflated card so that later binds reuse the
         * references.
         */
        public MyViewHolder(View view) {
            super(view);
            likeNum = (TextView) view.findViewById(R.id.likeNum);
            commentNum = (TextView) view.findViewById(R.id.commentNum);
            releaseTime = (TextView) view.findViewById(R.id.releaseTime);

            imageRL = (RelativeLayout) view.findViewById(R.id.imageRL);

            broadcastImg = (ImageView) view.findViewById(R.id.broadcastImg); // 拿到图片控件

            body = (LinearLayout) view.findViewById(R.id.body);
        }
    }
}
