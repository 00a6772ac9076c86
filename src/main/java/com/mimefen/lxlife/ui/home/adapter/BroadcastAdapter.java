/*
 * RecyclerView adapter that shows broadcasts as cards, one per WatchDataVO. Each bind sizes the
 * cover box from the screen width and loads the cover and avatar with Glide. It fills name, counts
 * and time through DataDictionary. It then parses the item's latest-comments JSON into
 * WatchCommentVO objects and builds one name row and one avatar view for each comment. A tap on
 * the card body passes the item and its position to the listener's detail method.
 */
package com.mimefen.lxlife.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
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

public class BroadcastAdapter extends RecyclerView.Adapter<BroadcastAdapter.MyViewHolder> {
    public List<WatchDataVO> list;
    public final Context mContext;
    public final LayoutInflater mInflater;
    public BroadcastAdapter.OnItemClickListener onItemClickListener;


    public BroadcastAdapter(Context mContext, List<WatchDataVO> list) {
        this.mContext = mContext;
        // mContext must be an Activity, or the cast throws ClassCastException.
        this.mInflater = ((Activity) mContext).getLayoutInflater();
        this.list = list;

    }

    @Override
    public int getItemCount() {
        // The list must not be null, or this throws NullPointerException.
        return this.list.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void notifyDataSetChanged(List<WatchDataVO> list) {
        // Swaps in the new list reference and redraws every card.
        this.list = list;
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView likeNumTV;//点赞数
        public TextView commentNumTV;//评论数
        public TextView userName;//昵称
        public TextView releaseTime;//发布时间

        public RelativeLayout imageRL;//广播图片父容器
        public ImageView broadcastImg;//广播封面图片
        public ImageView moreUserImg;//更多用户信息图片

        public LinearLayout body;//item视图容器
        public LinearLayout userLL;//用户容器
        public LinearLayout dynamicLL;//动态容器
        public CircleImageView userImage;


        public MyViewHolder(View view) {
            super(view);
            likeNumTV = view.findViewById(R.id.likeNumTV);
            commentNumTV = view.findViewById(R.id.commentNumTV);
            userName = view.findViewById(R.id.userName);
            releaseTime = view.findViewById(R.id.releaseTime);
            imageRL = view.findViewById(R.id.imageRL);
            broadcastImg = view.findViewById(R.id.broadcastImg);
            moreUserImg = view.findViewById(R.id.moreUserImg);
            body = view.findViewById(R.id.body);
            userLL = view.findViewById(R.id.userLL);
            dynamicLL = view.findViewById(R.id.dynamicLL);
            userImage=view.findViewById(R.id.userImage);
        }
    }


    @Override
    public BroadcastAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ///生成为每个item布局对象
            View view = mInflater.inflate(R.layout.broadcast_item, parent, false);
            BroadcastAdapter.MyViewHolder mh = new BroadcastAdapter.MyViewHolder(view);
            return mh;
    }

    @Override
    public void onBindViewHolder(@NonNull BroadcastAdapter.MyViewHolder holder, final int position) {
        final WatchDataVO wdvo = list.get(position);

        //=========================================================================================
        //广播封面
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        float scale = mContext.getResources().getDisplayMetrics().density;
        // Half the screen width minus 10dp rounded to pixels. Example: 1080px wide at density 3
        // gives 540 - (int)30.5 = 510px.
        int width = dm.widthPixels/2 - (int) (10.0f * scale + 0.5f);
        ViewGroup.LayoutParams para = holder.imageRL.getLayoutParams();
        para.width = width;
        // Height is 1.27 times the width, truncated: 510 * 1.27 = 647.7, so 647px.
        para.height = (int)(width * 1.27);
        holder.imageRL.setLayoutParams(para);

        // Calling replaceStrNULL twice gives the same result as calling it once; an empty URL
        // shows the error drawable.
        DrawableTypeRequest<String> coverRequest = Glide.with(mContext).load(replaceStrNULL(replaceStrNULL(wdvo.getImgUrl())));
        coverRequest.dontAnimate();
        coverRequest.error(R.drawable.broadcast_buttom_bg);//占位图
        // Applies a_2, built with mContext and 5, as the cover's bitmap transformation.
        coverRequest.transform(new BitmapTransformation[]{new a_2(mContext, 5)});
        coverRequest.into(holder.broadcastImg);

        //广播用户头像
        if(!"".equals(replaceStrNULL(wdvo.getHeadPortrait()))){
            DrawableTypeRequest<String> headRequest = Glide.with(mContext).load(replaceStrNULL(replaceStrNULL(wdvo.getHeadPortrait())));
            headRequest.error(R.drawable.userimg_default_bg);//占位图
            headRequest.into(holder.userImage);
        }else{
            // Cancels any Glide load still pending on this recycled view so it cannot fill the
            // avatar later, then shows the default background.
            Glide.clear(holder.userImage);
            holder.userImage.setImageDrawable(null);
            holder.userImage.setBackgroundResource(R.drawable.userimg_default_bg);
        }
        //广播用户名
        holder.userName.setText(replaceStrNULL(wdvo.getNickName()));
        //数据统计
        holder.commentNumTV.setText(DataDictionary.getCount(wdvo.getCommentCount()));//评论数
        holder.likeNumTV.setText(DataDictionary.getCount(wdvo.getFavorCount()));//点赞数
        //日期
        holder.releaseTime.setText(DataDictionary.computeTime(wdvo.getCreateTime()));
        //用户头像信息
        List<WatchCommentVO> list = new ArrayList<>();
        String latest4commentJson = replaceStrNULL(wdvo.getLatest4commentJson());
        // With no comment JSON, both comment rows are hidden and nothing is parsed.
        if(!"".equals(latest4commentJson)){
            try {
                // Each array element is turned back into a string and parsed by Gson. Any failure
                // is only printed, and the comments parsed before it are kept: with three elements
                // and a bad third one, two are shown.
                JSONArray jsonArray = new JSONArray(latest4commentJson);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Gson parser=new Gson();
                    WatchCommentVO watchCommentVO =(WatchCommentVO) parser.fromJson(jsonObject.toString(),WatchCommentVO.class);
                    list.add(watchCommentVO);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            holder.dynamicLL.setVisibility(View.VISIBLE);
            holder.userLL.setVisibility(View.VISIBLE);
            // Holders are reused, so the views added on an earlier bind are removed first;
            // otherwise rows would pile up.
            holder.userLL.removeAllViews();//清除子view
            holder.dynamicLL.removeAllViews();//清除子view
            //生成动态评论项
            for(WatchCommentVO watchCommentVO:list){
                //生成动态评论项
                View dynamicItemView = LayoutInflater.from(mContext).inflate(R.layout.broadcast_item_comment, null, false);
                TextView name = dynamicItemView.findViewById(R.id.name);
                TextView type = dynamicItemView.findViewById(R.id.type);
                if(!"".equals(replaceStrNULL(watchCommentVO.getNickName()))){
                    name.setText(replaceStrNULL(watchCommentVO.getNickName()));
                }else{
                    name.setText("");
                }

                holder.dynamicLL.addView(dynamicItemView);



                //生成评论用户头像项
                View userItemView = LayoutInflater.from(mContext).inflate(R.layout.watch_item_comment_user, null, false);
                CircleImageView userIcon  = userItemView.findViewById(R.id.image);

                // A comment with an avatar URL loads it through Glide; without one, only the
                // userimg_default_bg2 background is set.
                if(!"".equals(replaceStrNULL(watchCommentVO.getHeadPortrait()))){
                    DrawableTypeRequest<String> iconRequest = Glide.with(mContext).load(replaceStrNULL(replaceStrNULL(watchCommentVO.getHeadPortrait())));
                    iconRequest.error(R.drawable.userimg_default_bg);//占位图
                    iconRequest.into(userIcon);
                }else{
                    userIcon.setBackgroundResource(R.drawable.userimg_default_bg2);
                }

                holder.userLL.addView(userItemView);
            }


            // The more-users icon shows only when the comment count is not null and above 4; a
            // count of 4 or null hides it.
            if(null != wdvo.getCommentCount() && wdvo.getCommentCount() > 4){
                holder.moreUserImg.setVisibility(View.VISIBLE);
            }else{
                holder.moreUserImg.setVisibility(View.GONE);
            }

        }else{
            holder.userLL.setVisibility(View.GONE);
            holder.dynamicLL.setVisibility(View.GONE);
        }




        //点击查看明细
        holder.body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured at bind time; onItemClickListener must be set
                // first, or the tap throws NullPointerException.
                onItemClickListener.detail(wdvo,position);
            }
        });


    }

    ///替换字符串中null值
    public String replaceStrNULL(String Str) {
        // Example: null gives "", the literal "null" gives "", and any other string is returned as
        // is.
        if (Str == null || "null".equals(Str)) {
            Str = "";
        }
        return Str;
    }

    public interface OnItemClickListener {
        void detail(WatchDataVO wdvo,int position);//查看明细
    }

    public void setOnItemClickListener(BroadcastAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
