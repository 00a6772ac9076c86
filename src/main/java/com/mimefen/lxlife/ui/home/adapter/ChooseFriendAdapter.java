/*
 * Lists friends as rows with an avatar, a nickname and a check box, keeping each row's selection
 * in the FriendDataVO check flag so the state survives view recycling. Tapping the check box or
 * the row body toggles that flag and shows the send button only on checked rows, so any number of
 * rows can be checked at once. The send button passes the friend and its bound position to the
 * OnItemClickListener, which must be set before any send tap.
 */
package com.mimefen.lxlife.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.view.CircleImageView;
import com.mimefen.lxlife.ui.home.vo.FriendDataVO;

import java.util.List;

/**
 * 选择好友adapter
 */
public class ChooseFriendAdapter extends RecyclerView.Adapter<ChooseFriendAdapter.MyViewHolder>{
    public final LayoutInflater mInflater;
    public List<FriendDataVO> list;
    public final Context mContext;
    public OnItemClickListener onItemClickListener;

    public ChooseFriendAdapter(Context pContext, List<FriendDataVO> list) {
        mContext = pContext;
        // The Context passed in must be an Activity; any other Context makes this cast throw a
        // ClassCastException.
        mInflater = ((Activity) pContext).getLayoutInflater();
        this.list = list;
    }

    /**
     * 数据加载更新
     * @param pList
     */
    public void notifyDataSetChanged(List<FriendDataVO> pList){
        // Only the reference is stored, so later changes to pList are seen by the adapter; all
        // visible rows are then rebound.
        list = pList;
        this.notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup pParent, int pViewType) {
        // The parent is given so its layout params apply, but RecyclerView attaches the row
        // itself.
        View view = mInflater.inflate(R.layout.choose_friend_item, pParent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder1, final int position) {
        final MyViewHolder holder = holder1;
        final FriendDataVO fdvo = list.get(position);
        DrawableTypeRequest<String> headRequest = Glide.with(mContext).load(replaceStrNULL(fdvo.getHeadPortrait()));
        headRequest.error(R.drawable.userimg_default_bg);
        headRequest.into(holder.userImage);
        holder.userName.setText(replaceStrNULL(fdvo.getNickName()));

        // The check box and the send button are set from the flag on every bind, because a
        // recycled holder may still show another friend's state.
        if(fdvo.isCheck()){
            holder.sendBtn.setVisibility(View.VISIBLE);
            holder.check.setChecked(true);
        }else{
            holder.sendBtn.setVisibility(View.GONE);
            holder.check.setChecked(false);
        }
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs, the CheckBox has already toggled itself, so
                // isChecked() gives the new state, which is copied to the flag and the send
                // button.
                if(holder.check.isChecked()){
                    holder.sendBtn.setVisibility(View.VISIBLE);
                    fdvo.setCheck(true);
                }else{
                    holder.sendBtn.setVisibility(View.GONE);
                    fdvo.setCheck(false);
                }
            }
        });
        holder.body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the row body toggles the state itself, so the check box, the send
                // button and the flag stay the same as after a tap on the box.
                if(fdvo.isCheck()){
                    holder.check.setChecked(false);
                    holder.sendBtn.setVisibility(View.GONE);
                    fdvo.setCheck(false);
                }else{
                    holder.check.setChecked(true);
                    holder.sendBtn.setVisibility(View.VISIBLE);
                    fdvo.setCheck(true);
                }
            }
        });
        holder.sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured when this row was last bound.
                onItemClickListener.send(fdvo, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // 点击事件监听
    public interface OnItemClickListener {
        void send(FriendDataVO dataVO, int position);
    }
    // 开放给外部的设置监听的方法
    public void setOnItemClickListener(OnItemClickListener lis) {
        this.onItemClickListener = lis;
    }

    // 当数据为空或为 “null” 的时候给赋值为 “”
    public String replaceStrNULL(String value){
        // Both a real null and the literal text "null" become an empty string; any other value is
        // returned unchanged.
        if(value==null){
            return "";
        }
        if("null".equals(value)){
            return "";
        }
        return value;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView userName;
        public CheckBox check;
        public Button sendBtn;
        public CircleImageView userImage;
        public LinearLayout body;

        public MyViewHolder(View pItemView) {
            super(pItemView);
            userName = pItemView.findViewById(R.id.userName);
            check = pItemView.findViewById(R.id.check);
            sendBtn = pItemView.findViewById(R.id.sendBtn);
            userImage = pItemView.findViewById(R.id.userImage);
            body = pItemView.findViewById(R.id.body);
        }
    }
}
