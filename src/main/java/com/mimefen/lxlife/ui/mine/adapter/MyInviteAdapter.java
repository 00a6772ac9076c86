/*
 * Shows a list of MyInviteDataVO rows. Each bind loads the avatar through Glide with a default
 * placeholder and fills the nickname and the time that DataDictionary.getTime formats.
 * notifyDataSetChanged(List) swaps in a new list and redraws.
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
import com.mimefen.lxlife.base.DataDictionary;
import com.mimefen.lxlife.base.view.CircleImageView;
import com.mimefen.lxlife.ui.mine.vo.MyInviteDataVO;

import java.util.List;

/**
 * 我的邀请: one row per invited friend with avatar, nickname and the time of the invitation.
 */
public class MyInviteAdapter extends RecyclerView.Adapter<MyInviteAdapter.MyViewHolder> {

    public final Context mContext;
    public final LayoutInflater mInflater;
    public List<MyInviteDataVO> list;

    /**
     * The context must be an Activity; the inflater is taken by a cast that throws otherwise.
     */
    public MyInviteAdapter(Context context, List<MyInviteDataVO> list) {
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

    public void notifyDataSetChanged(List<MyInviteDataVO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Null or the literal text "null" becomes an empty string before display or loading.
     */
    public String replaceStrNULL(String string) {
        if (string == null || "null".equals(string)) {
            string = "";
        }
        return string;
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.my_invite_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        MyInviteDataVO midvo = list.get(position);

        // Glide is bound to mContext, and into() on a recycled view replaces that view's earlier
        // load, so rows do not show another friend's avatar.
        DrawableTypeRequest<String> request = Glide.with(mContext).load(replaceStrNULL(midvo.getHeadPortrait()));
        request.placeholder(R.drawable.userimg_default_bg);
        request.into(holder.userImg);

        holder.userName.setText(replaceStrNULL(midvo.getNickName()));
        // A missing time reaches getTime as an empty string.
        holder.timeTV.setText(DataDictionary.getTime(replaceStrNULL(midvo.getCreateTime())));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView userImg;
        public TextView userName;
        public TextView timeTV;

        public MyViewHolder(View view) {
            super(view);
            userImg = (CircleImageView) view.findViewById(R.id.userImg);
            userName = (TextView) view.findViewById(R.id.userName);
            timeTV = (TextView) view.findViewById(R.id.timeTV);
        }
    }
}
