/*
 * Shows a list of InviteLeaderboardDataVO rows whose rank comes from the row position. Each bind
 * sets the rank, loads the avatar through Glide with a placeholder, and shows the nickname and the
 * invite count followed by 人. notifyDataSetChanged(List) swaps the list and redraws.
 */
package com.mimefen.lxlife.ui.mine.adapter;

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
import com.mimefen.lxlife.base.view.CircleImageView;
import com.mimefen.lxlife.ui.mine.vo.InviteLeaderboardDataVO;

import java.util.List;

/**
 * 邀请排行榜: one row per rank with its 1-based position, avatar, nickname and invite count.
 */
public class MyInviteLeaderboardAdapter extends RecyclerView.Adapter<MyInviteLeaderboardAdapter.MyViewHolder> {

    public final Context mContext;
    public final LayoutInflater mInflater;
    public List<InviteLeaderboardDataVO> list;

    /**
     * The context must be an Activity, because its inflater is taken by a cast.
     */
    public MyInviteLeaderboardAdapter(Context context, List<InviteLeaderboardDataVO> list) {
        super();
        this.mContext = context;
        mInflater = ((Activity) mContext).getLayoutInflater();
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // Throws if the list is null.
        return list.size();
    }

    public void notifyDataSetChanged(List<InviteLeaderboardDataVO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Null or the literal text "null" becomes an empty string.
     */
    public String replaceStrNULL(String string) {
        if (string == null || "null".equals(string)) {
            string = "";
        }
        return string;
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.invite_leaderboard_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        InviteLeaderboardDataVO ildvo = list.get(position);

        // Evaluated left to right, so the number is added before the string join: position 0 shows
        // "1", not "01". The rank therefore assumes the list already arrives in ranking order.
        holder.rankingTV.setText(position + 1 + "");

        // The placeholder covers the image until Glide finishes; a missing avatar is loaded as an
        // empty string.
        DrawableTypeRequest<String> request = Glide.with(mContext).load(replaceStrNULL(ildvo.getHeadPortrait()));
        request.placeholder(R.drawable.userimg_default_bg);
        request.into(holder.userImg);

        holder.userName.setText(replaceStrNULL(ildvo.getNickName()));
        // A null count shows as "0人"; 12 shows as "12人".
        int count = ildvo.getInviteCount() == null ? 0 : ildvo.getInviteCount();
        holder.inviteNum.setText(count + "人");
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView rankingTV;
        public CircleImageView userImg;
        public TextView userName;
        public TextView inviteNum;

        public MyViewHolder(View view) {
            super(view);
            rankingTV = (TextView) view.findViewById(R.id.rankingTV);
            userImg = (CircleImageView) view.findViewById(R.id.userImg);
            userName = (TextView) view.findViewById(R.id.userName);
            inviteNum = (TextView) view.findViewById(R.id.inviteNum);
        }
    }
}
