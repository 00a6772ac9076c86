/*
 * Lists users in a RecyclerView, either those the user follows or those following the user, one
 * my_attention_item row per AttentionDataVO. The type string picks which buttons a row shows. The
 * list and the type are set together in the constructor or in notifyDataSetChanged(List, String),
 * and every bind reads both. Taps on the follow button, the cancel button or the row body go to a
 * listener that the caller must set first.
 */
package com.mimefen.lxlife.ui.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.view.CircleImageView;
import com.mimefen.lxlife.ui.mine.vo.AttentionDataVO;

import java.util.List;

/**
 *修改说明： 	我关注的，或者关注我的
 */
public class MyAttentionAdapter extends RecyclerView.Adapter<MyAttentionAdapter.MyViewHolder> {

    public final Context mContext;
    public final LayoutInflater mInflater;
    public List<AttentionDataVO> list;
    /**
     * The bind code checks only for "1". Any other value, null included, is drawn as the followers
     * list.
     */
    public String type="1"; //1：我的关注；2：关注我的

    public MyAttentionAdapter(Context context, List<AttentionDataVO> list, String type) {
        super();
        this.mContext = context;
        mInflater = ((Activity) mContext).getLayoutInflater();
        this.list=list;
        this.type=type;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Swaps the list and the mode at once and redraws every row, so both lists can share one
     * adapter.
     */
    public void notifyDataSetChanged(List<AttentionDataVO> list, String type) {
        this.list=list;
        this.type=type;
        notifyDataSetChanged();
    }

    /**
     * Replaces null or the text "null" with an empty string; other input is returned as is.
     */
    public String replaceStrNULL(String string){
        if(string==null|| "null".equals(string)){
            string="";
        }
        return string;
    }

    /**
     * No null check is made when a button or the row is tapped, so this must be set first.
     */
    public OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener {
        void follow(AttentionDataVO attentionDataVO); //关注

        void homePage(AttentionDataVO attentionDataVO);//主页
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final AttentionDataVO advo = list.get(position);

        // A missing portrait URL becomes an empty string, and the default avatar set as the error
        // image stands in if the load fails.
        DrawableTypeRequest<String> fileLoader = Glide.with(mContext).load(replaceStrNULL(advo.getHeadPortrait()));
        fileLoader.error(R.drawable.userimg_default_bg);
        fileLoader.into( holder.userImg);


        holder.userName.setText(replaceStrNULL(advo.getNickName()));

        // Every branch sets all three views' visibility so a recycled row never keeps the buttons
        // of its previous mode.
        if("1".equals(type)){//我的关注；

            // The follow button shows only when the mutual-follow value is exactly 0. Null or any
            // other number shows the followed label instead, for example 1 hides the button.
            if(advo.getMutualFollow()!=null&&new Integer(0).equals(advo.getMutualFollow())){//未关注
                holder.attentionBtn.setVisibility(View.VISIBLE);
                holder.attentionTV.setVisibility(View.GONE);
            }else{
                holder.attentionBtn.setVisibility(View.GONE);
                holder.attentionTV.setVisibility(View.VISIBLE);
            }
            holder.cancelBtn.setVisibility(View.GONE);
        }else{//关注我的
            holder.attentionBtn.setVisibility(View.GONE);
            holder.attentionTV.setVisibility(View.GONE);
            holder.cancelBtn.setVisibility(View.VISIBLE);
        }

        holder.attentionBtn.setOnClickListener(new View.OnClickListener() {//关注
            @Override
            public void onClick(View v) {
                onItemClickListener.follow(advo);
            }
        });

        // The cancel button calls follow with the same item, just as the follow button does.
        holder.cancelBtn.setOnClickListener(new View.OnClickListener() {//取消关注
            @Override
            public void onClick(View v) {
                onItemClickListener.follow(advo);
            }
        });

        // Tapping anywhere on the row body opens that user's page through homePage.
        holder.body.setOnClickListener(new View.OnClickListener() {//主页
            @Override
            public void onClick(View v) {
                onItemClickListener.homePage(advo);
            }
        });

    }

    @Override
    public MyAttentionAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=mInflater.inflate(R.layout.my_attention_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when rows are added or removed before an item.
        return position ;//用position来标记holder.getItemId()
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView  userImg;
        public TextView userName;
        public TextView attentionTV;
        public Button attentionBtn;
        public Button cancelBtn;
        public LinearLayout  body;

        public MyViewHolder(View itemView) {
            super(itemView);

            userName = (TextView) itemView.findViewById(R.id.userName);
            attentionTV = (TextView) itemView.findViewById(R.id.attentionTV);
            attentionBtn = (Button) itemView.findViewById(R.id.attentionBtn);
            cancelBtn = (Button) itemView.findViewById(R.id.cancelBtn);
            userImg = (CircleImageView) itemView.findViewById(R.id.userImg);
            body = (LinearLayout) itemView.findViewById(R.id.body);

        }

    }
}
