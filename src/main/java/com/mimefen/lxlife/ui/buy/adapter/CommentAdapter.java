/*
 * Binds a list of CommentDataVO comment records into rows inflated from commodity_comment_item,
 * showing avatar, name, formatted time, text and a reply summary. Data comes in through the
 * constructor or notifyDataSetChanged(List), which swaps the list reference and redraws, and each
 * bind reads list.get(i) for its position. Taps on the avatar or the reply area pass that row's
 * record to the listener set with setOnItemClickListener, so the listener has to be set before
 * rows can be tapped. The context must be an Activity because the constructor casts it to get the
 * inflater.
 */
package com.mimefen.lxlife.ui.buy.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.DataDictionary;
import com.mimefen.lxlife.base.view.CircleImageView;
import com.mimefen.lxlife.ui.buy.vo.CommentDataVO;

import java.util.List;

/**
 * 评论
 */
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.MyViewHolder> {
    /**
     * Kept for Glide.with when avatars are loaded during binding.
     */
    public final Context mContext;
    public final LayoutInflater mInflater;
    public List<CommentDataVO> list;


    public CommentAdapter(Context context, List<CommentDataVO> list) {
        this.mContext = context;
        // The cast means a non-Activity Context throws ClassCastException here.
        this.mInflater = ((Activity) context).getLayoutInflater();
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the current list, so the list must be non-null whenever
        // the RecyclerView asks.
        return list.size();
    }

    /**
     * Stores the caller's list itself rather than a copy, then redraws every row, so later edits
     * to that list appear on the next bind.
     */
    public void notifyDataSetChanged(List<CommentDataVO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Turns both null and the four-letter text "null" into "", so callers test for missing values
     * with one "".equals check. For example null gives "", "null" gives "", and "abc" stays "abc".
     */
    public String replaceStrNULL(String str) {
        if (str == null || "null".equals(str)) {
            return "";
        }
        return str;
    }

    // create a interface
    public CommentAdapter.OnItemClickListener onItemClickListener;

    /**
     * Receives the comment record of the row whose avatar or reply area was tapped.
     */
    public static abstract interface OnItemClickListener {
        abstract void replay(CommentDataVO vo);    //一个抽象方法
    }

    public void setOnItemClickListener(CommentAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull CommentAdapter.MyViewHolder viewHolder, int i) {
        final CommentDataVO bcdVO = list.get(i);

        // Falls back to the default avatar when there is no URL or the comment is anonymous.
        // Glide.clear cancels any load still pending on this recycled view, so an earlier row's
        // image cannot arrive later and replace the default. Clearing the drawable lets the
        // default background show through.
        if ("".equals(replaceStrNULL(bcdVO.getHeadPortrait())) || bcdVO.getAnonymous()) {
            Glide.clear(viewHolder.userImg);
            viewHolder.userImg.setImageDrawable(null);
            viewHolder.userImg.setBackgroundResource(R.drawable.userimg_default_bg);
        } else {
            // load the avatar image
            DrawableTypeRequest<String> request = Glide.with(mContext).load(replaceStrNULL(bcdVO.getHeadPortrait()));
            // If the download fails, the default avatar drawable is shown instead.
            request.error(R.drawable.userimg_default_bg);
            request.into(viewHolder.userImg);
        }

        viewHolder.time.setText(DataDictionary.getTime(replaceStrNULL(bcdVO.getCreateTime())));

        // An empty nickname is checked first, so it wins over the anonymous flag. For example,
        // nickname "" with anonymous true shows the fixed default label, while nickname "Tom" with
        // anonymous true shows the anonymous label.
        String nickName = replaceStrNULL(bcdVO.getNickName());
        if ("".equals(nickName)) {
            nickName = "乐享用户";
        } else if (bcdVO.getAnonymous()) {
            nickName = "匿名用户";
        }
        viewHolder.userName.setText(nickName);
        viewHolder.conetnt.setText(replaceStrNULL(bcdVO.getContent()));

        // The reply count is text, so both "" and "0" hide the summary. For "3" the summary shows
        // "3条". Visibility is set in both branches because a recycled holder keeps the previous
        // row's state.
        if ("".equals(replaceStrNULL(bcdVO.getReplyCount())) || "0".equals(replaceStrNULL(bcdVO.getReplyCount()))) {
            viewHolder.replyInfoLL.setVisibility(View.GONE);
        } else {
            viewHolder.replyInfoLL.setVisibility(View.VISIBLE);
            viewHolder.replyName.setText(replaceStrNULL(bcdVO.getLastResponderName()));
            viewHolder.replyNum.setText(replaceStrNULL(bcdVO.getReplyCount()) + "条");
        }

        // A new listener is made on each bind and captures bcdVO, so the tap reports the record
        // bound to this holder most recently.
        viewHolder.userImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.replay(bcdVO);
            }
        });

        viewHolder.replyLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.replay(bcdVO);
            }
        });
    }

    @Override
    public CommentAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing false keeps the inflater from attaching the row, which the RecyclerView does
        // itself.
        View view = this.mInflater.inflate(R.layout.commodity_comment_item, viewGroup, false);
        return new CommentAdapter.MyViewHolder(view);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the adapter position, so it follows the position and not the record.
        return i;
    }


    /**
     * 对应控件.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views are looked up once in the constructor, so binding only sets values on them.
         */
        public TextView time, userName, conetnt, replyName, replyNum;
        public LinearLayout replyLL, replyInfoLL;
        public CircleImageView userImg;

        public MyViewHolder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.time);
            userName = (TextView) itemView.findViewById(R.id.userName);
            conetnt = (TextView) itemView.findViewById(R.id.conetnt);
            replyName = (TextView) itemView.findViewById(R.id.replyName);
            replyNum = (TextView) itemView.findViewById(R.id.replyNum);
            replyLL = (LinearLayout) itemView.findViewById(R.id.replyLL);
            replyInfoLL = (LinearLayout) itemView.findViewById(R.id.replyInfoLL);
            userImg = (CircleImageView) itemView.findViewById(R.id.userImg);

        }
    }
}
