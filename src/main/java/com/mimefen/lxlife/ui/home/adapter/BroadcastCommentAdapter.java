/*
 * RecyclerView adapter that shows one comment per BroadcastCommentDataVO: avatar, time, nickname,
 * text and a reply summary. onBindViewHolder turns null or "null" strings into empty ones, formats
 * the time through DataDictionary.getTime and shows the reply summary only when the reply count is
 * neither empty nor "0". A tap on the avatar or the reply area passes the whole item to the
 * listener's replay method. notifyDataSetChanged(List) swaps in a new list and redraws.
 */
package com.mimefen.lxlife.ui.home.adapter;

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
import com.mimefen.lxlife.ui.home.vo.BroadcastCommentDataVO;

import java.util.List;

public class BroadcastCommentAdapter extends RecyclerView.Adapter<BroadcastCommentAdapter.MyViewHolder> {
    public List<BroadcastCommentDataVO> list;
    public final Context mContext;
    public final LayoutInflater mInflater;
    public OnItemClickListener onItemClickListener;


    public BroadcastCommentAdapter(Context mContext, List<BroadcastCommentDataVO> list) {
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

    public void notifyDataSetChanged(List<BroadcastCommentDataVO> list) {
        // Keeps the given reference and redraws every row.
        this.list = list;
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView time;//时间
        public TextView userName;//用户名
        public TextView conetnt;//内容
        public TextView replyName;//回复人姓名
        public TextView replyNum;//回复数


        public LinearLayout replyLL;//回复容器
        public LinearLayout replyInfoLL;//回复信息容器



        public CircleImageView userImg;//用户头像
        public MyViewHolder(View view) {
            super(view);
            time = view.findViewById(R.id.time);
            userName = view.findViewById(R.id.userName);
            conetnt = view.findViewById(R.id.conetnt);
            replyName = view.findViewById(R.id.replyName);
            replyNum = view.findViewById(R.id.replyNum);
            replyLL = view.findViewById(R.id.replyLL);
            replyInfoLL = view.findViewById(R.id.replyInfoLL);

            userImg = view.findViewById(R.id.userImg);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ///生成为每个item布局对象
            View view = mInflater.inflate(R.layout.broadcast_comment_item, parent, false);
            MyViewHolder mh = new MyViewHolder(view);
            return mh;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final BroadcastCommentDataVO bcdVO = list.get(position);



        //用户头像
        DrawableTypeRequest<String> request = Glide.with(mContext).load(replaceStrNULL(bcdVO.getHeadPortrait()));
        request.error(R.drawable.userimg_default_bg);//占位图
        request.into(holder.userImg);
        //评论时间
        holder.time.setText(DataDictionary.getTime(replaceStrNULL(bcdVO.getCreateTime())));
        //评论人昵称
        String nickName = replaceStrNULL(bcdVO.getNickName());
        if("".equals(nickName)){
            nickName = "";//昵称为空
        }
        holder.userName.setText(nickName);
        //评论内容
        holder.conetnt.setText(replaceStrNULL(bcdVO.getContent()));
        //回复
        if("".equals(replaceStrNULL(bcdVO.getReplyCount())) || "0".equals(replaceStrNULL(bcdVO.getReplyCount()))){
            holder.replyInfoLL.setVisibility(View.GONE);
        }else{
            holder.replyInfoLL.setVisibility(View.VISIBLE);
            holder.replyName.setText(replaceStrNULL(bcdVO.getLastResponderName()));
            holder.replyNum.setText(replaceStrNULL(bcdVO.getReplyCount())+"");
        }


        //点击回复
        holder.userImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.replay(bcdVO);
            }
        });
        holder.replyLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.replay(bcdVO);
            }
        });



    }

    ///替换字符串中null值
    public String replaceStrNULL(String Str) {
        // Example: null gives "", the literal "null" gives "", and "12" is returned as is.
        if (Str == null || "null".equals(Str)) {
            Str = "";
        }
        return Str;
    }

    public interface OnItemClickListener {

        void replay(BroadcastCommentDataVO bcdVO);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
