/*
 * RecyclerView adapter that shows one row per FreeBoostDataVO: avatar, nickname, amount and a
 * status text. onBindViewHolder reads the item at a position, turns null or "null" strings into
 * empty ones and picks the status by assistState. A tap on the avatar or the chat icon passes the
 * item's user id to the listener's chat method. notifyDataSetChanged(List) swaps in a new list and
 * redraws.
 */
package com.mimefen.lxlife.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.DataDictionary;
import com.mimefen.lxlife.base.view.CircleImageView;
import com.mimefen.lxlife.ui.home.vo.FreeBoostDataVO;

import java.util.List;

public class BoostFriendAdapter extends RecyclerView.Adapter<BoostFriendAdapter.MyViewHolder> {
    public List<FreeBoostDataVO> list;
    public final Context mContext;
    public final LayoutInflater mInflater;
    public OnItemClickListener onItemClickListener;


    public BoostFriendAdapter(Context mContext, List<FreeBoostDataVO> list) {
        this.mContext = mContext;
        // mContext must be an Activity; any other Context throws ClassCastException here.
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
        // Uses the position as the id, so an item's id changes whenever the list order changes.
        return position;
    }

    /**
     * Keeps the reference it is given without copying it, then redraws every row.
     */
    public void notifyDataSetChanged(List<FreeBoostDataVO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView userName;
        public TextView boosetAmount;
        public TextView boostStatus;
        public CircleImageView userImg;//用户头像
        public ImageView chatImg;//聊天

        public MyViewHolder(View view) {
            super(view);
            userName = view.findViewById(R.id.userName);
            boosetAmount = view.findViewById(R.id.boosetAmount);
            boostStatus = view.findViewById(R.id.boostStatus);
            userImg = view.findViewById(R.id.userImg);
            chatImg = view.findViewById(R.id.chatImg);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ///生成为每个item布局对象
            View view = mInflater.inflate(R.layout.boost_friend_item, parent, false);
            MyViewHolder mh = new MyViewHolder(view);
            return mh;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final FreeBoostDataVO fbdvo = list.get(position);

        // The URL goes through replaceStrNULL first, so a missing avatar loads "" and falls back
        // to the error drawable.
        DrawableTypeRequest<String> request = Glide.with(mContext).load(replaceStrNULL(fbdvo.getHeadPortrait()));
        request.error(R.drawable.userimg_default_bg);//占位图
        request.into(holder.userImg);
        holder.userName.setText(replaceStrNULL(fbdvo.getNickName()));
        // freeNum goes through replaceStrNULL and DataDictionary.getPrice; concatenating with ""
        // turns the result into a String for setText.
        holder.boosetAmount.setText(""+DataDictionary.getPrice(replaceStrNULL(fbdvo.getFreeNum())));
        // assistState 2, 3 and 5 each set only the text; any other value also sets the text color
        // to boost_state_red.
        if(2 == fbdvo.getAssistState()){
            holder.boostStatus.setText("");
        }else if(3 == fbdvo.getAssistState()){
            holder.boostStatus.setText("");
        }else if(5 == fbdvo.getAssistState()){
            holder.boostStatus.setText("");
        }else{
            holder.boostStatus.setText("");
            holder.boostStatus.setTextColor(mContext.getResources().getColor(R.color.boost_state_red));
        }

        holder.userImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onItemClickListener must be set before the first tap, or the click throws
                // NullPointerException.
                onItemClickListener.chat(fbdvo.getUserId());
            }
        });

        holder.chatImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.chat(fbdvo.getUserId());
            }
        });
    }

    ///替换字符串中null值
    public String replaceStrNULL(String Str) {
        // Example: null gives "", the literal "null" gives "", and "abc" is returned as is.
        if (Str == null || "null".equals(Str)) {
            Str = "";
        }
        return Str;
    }

    public interface OnItemClickListener {
        void chat(String otherId);//聊天
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
