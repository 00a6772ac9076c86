/*
 * Fills a feed of watch posts. Each row shows the author's avatar and name, the post image,
 * introduction, comment and like counts, a relative creation time and a preview of recent
 * comments. onBindViewHolder reads one WatchDataVO, loads images with Glide and parses the JSON
 * from getLatest4commentJson into WatchCommentVO entries, adding a name-and-text row to commentLL
 * and an avatar to userLL for each. Rows are recycled, so each branch resets what an earlier bind
 * may have set. Taps on bodyRL go to the listener given to setOnItemClickListener.
 */
package com.mimefen.lxlife.ui.watch.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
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
import com.google.gson.Gson;
import c.i.a.b.a_2;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.DataDictionary;
import com.mimefen.lxlife.base.view.CircleImageView;
import com.mimefen.lxlife.ui.watch.vo.WatchCommentVO;
import com.mimefen.lxlife.ui.watch.vo.WatchDataVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WatchAdapter extends RecyclerView.Adapter<WatchAdapter.GridViewHolder> {
    public final Context mContext;
    public final LayoutInflater mInflater;
    public List<WatchDataVO> list;

    /**
     * The Context must be an Activity, because it is cast to one to get the inflater.
     */
    public WatchAdapter(Context mContext , List<WatchDataVO> list){
        this.mContext = mContext;
        this.mInflater = ((Activity)mContext).getLayoutInflater();
        this.list = list;

    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Replaces the list reference and redraws all rows.
     */
    public void notifyDataSetChanged(List<WatchDataVO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Turns null or the literal text "null" into an empty string, which is what the emptiness
     * checks in onBindViewHolder compare against.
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
        void detail(WatchDataVO watchDataVO, int position);
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View infliate = this.mInflater.inflate(R.layout.watch_item, parent, false);
        // 直接创建一个ViewHolder，在其中findViewById(各种小控件)
        return new GridViewHolder(infliate);
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, final int position) {
        final WatchDataVO wdvo = list.get(position);

        // For a missing avatar URL, any pending Glide load and the old image are cleared first, so
        // a request from the row's earlier bind cannot cover the default background.
        if("".equals(replaceStrNULL(wdvo.getHeadPortrait()))){
            Glide.clear(holder.userImg);
            holder.userImg.setImageDrawable(null);
            holder.userImg.setBackgroundResource(R.drawable.userimg_default_bg);
        } else {
            Glide.with(mContext).load(wdvo.getHeadPortrait()).into(holder.userImg);
        }

        // The post image follows the same pattern, with broadcast_default_bg as its default. A
        // real URL is centre-cropped, falls back to broadcast_buttom_bg on error and gets an a_2
        // transformation built with the context and 5.
        if ("".equals(replaceStrNULL(wdvo.getImgUrl()))) {
            Glide.clear(holder.broadcastImg);
            holder.broadcastImg.setImageDrawable(null);
            holder.broadcastImg.setBackgroundResource(R.drawable.broadcast_default_bg);
        } else {
            DrawableTypeRequest<String> request = Glide.with(mContext).load(replaceStrNULL(wdvo.getImgUrl()));
            request.centerCrop();
            request.error(R.drawable.broadcast_buttom_bg);
            request.transform(new BitmapTransformation[]{new a_2(mContext, 5)});
            request.into(holder.broadcastImg);
        }

        holder.userName.setText(replaceStrNULL(wdvo.getNickName()));

        holder.introductionTV.setText(replaceStrNULL(wdvo.getIntroduce()));

        holder.commentNumTV.setText(DataDictionary.getCount(wdvo.getCommentCount()));
        holder.likeNumTV.setText(DataDictionary.getCount(wdvo.getFavorCount()));

        // This feed uses DataDictionary.computeTime for the creation time, not getTime as the
        // homepage cards do.
        holder.releaseTime.setText(DataDictionary.computeTime(wdvo.getCreateTime()));


        String commentJson = replaceStrNULL(wdvo.getLatest4commentJson());



        // Only a non-empty comment string opens the comment area; an empty one shows noCommentLL
        // instead.
        if(!"".equals(commentJson)) {
            List<WatchCommentVO> commentList = new ArrayList<WatchCommentVO>();
            // Each array element is turned back into text and mapped by Gson. Any failure ends the
            // loop but keeps the entries parsed so far, so if the third element is bad, the first
            // two are still shown.
            try {
                JSONArray array = new JSONArray(commentJson);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    String str = obj.toString();
                    WatchCommentVO watchCommentVO = (WatchCommentVO) new Gson().fromJson(str, WatchCommentVO.class);
                    commentList.add(watchCommentVO);
                }
            }catch (Exception e) {
                e.printStackTrace();
            }


            // The comment area is shown even when parsing yields no entries, leaving it empty;
            // noCommentLL appears only when the JSON text itself is empty.
            holder.noCommentLL.setVisibility(View.GONE);
            holder.commentLL.setVisibility(View.VISIBLE);
            holder.userLL.setVisibility(View.VISIBLE);
            // Clearing both containers keeps a recycled row from stacking new comments under the
            // ones from its previous bind.
            holder.userLL.removeAllViews();
            holder.commentLL.removeAllViews();

            for(final WatchCommentVO commentVO : commentList){
                // Each comment adds one text row to commentLL and one avatar to userLL, so both
                // containers hold the same number of children in the same order.
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.watch_item_comment, null, false);

                TextView nameTV = (TextView) itemView.findViewById(R.id.name) ;
                TextView conentTV = (TextView) itemView.findViewById(R.id.conent) ;
                // A missing commenter name falls back to a fixed display name.
                if(!"".equals(replaceStrNULL(commentVO.getNickName()))){
                    nameTV.setText(replaceStrNULL(commentVO.getNickName()));
                }else{
                    nameTV.setText("示例用户");
                }
                conentTV.setText(replaceStrNULL(commentVO.getContent()));
                holder.commentLL.addView(itemView);
                View userItemView = LayoutInflater.from(mContext).inflate(R.layout.watch_item_comment_user, null, false);
                CircleImageView imageView = (CircleImageView) userItemView.findViewById(R.id.image);

                // A comment without an avatar URL shows userimg_default_bg2 on its freshly
                // inflated view.
                if(!"".equals(replaceStrNULL(commentVO.getHeadPortrait()))){
                    Glide.with(mContext).load(replaceStrNULL(commentVO.getHeadPortrait())).into(imageView);
                }else{
                    imageView.setBackgroundResource(R.drawable.userimg_default_bg2);
                }
                holder.userLL.addView(userItemView);

            }
        }else{
            holder.noCommentLL.setVisibility(View.VISIBLE);
            holder.userLL.setVisibility(View.GONE);
            holder.commentLL.setVisibility(View.GONE);
        }

        // The two more icons show only when the total comment count is above 4. For a count of 5
        // both are visible; for 4 or null both are gone.
        if(wdvo.getCommentCount() != null && wdvo.getCommentCount() > 4){
            holder.moreImg.setVisibility(View.VISIBLE);
            holder.moreUserImg.setVisibility(View.VISIBLE);
        }else{
            holder.moreImg.setVisibility(View.GONE);
            holder.moreUserImg.setVisibility(View.GONE);
        }

        holder.bodyRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the VO and position captured when this row was bound.
                onItemClickListener.detail(wdvo,position);
            }
        });
    }

    class GridViewHolder extends RecyclerView.ViewHolder {
        public TextView userName; // 用户名
        public TextView releaseTime; // 发表时间
        public TextView introductionTV; // 文章描述
        public TextView commentNumTV; // 评论数
        public TextView likeNumTV; // 点赞数

        public ImageView broadcastImg; // 图片控件

        public ImageView moreImg;
        public ImageView moreUserImg;

        public LinearLayout userLL;

        public LinearLayout commentLL;
        public LinearLayout noCommentLL;

        public CircleImageView userImg;

        public RelativeLayout bodyRL;
        /**
         * Resolves every child view once per inflated row; binds then use these fields directly.
         */
        public GridViewHolder(View view) {
            super(view);
            userName = (TextView) view.findViewById(R.id.userName);
            releaseTime = (TextView) view.findViewById(R.id.releaseTime);
            introductionTV = (TextView) view.findViewById(R.id.introductionTV);
            commentNumTV = (TextView) view.findViewById(R.id.commentNumTV);
            likeNumTV = (TextView) view.findViewById(R.id.likeNumTV);

            broadcastImg = (ImageView) view.findViewById(R.id.broadcastImg); // 拿到图片控件

            moreImg = (ImageView) view.findViewById(R.id.moreImg);
            moreUserImg = (ImageView) view.findViewById(R.id.moreUserImg);

            userLL = (LinearLayout) view.findViewById(R.id.userLL);

            commentLL = (LinearLayout) view.findViewById(R.id.commentLL);
            userImg = (CircleImageView) view.findViewById(R.id.userImg);

            bodyRL = (RelativeLayout) view.findViewById(R.id.bodyRL);
            noCommentLL = (LinearLayout) view.findViewById(R.id.noCommentLL);

        }
    }

}
