/*
 * Shows a user's comment-broadcast entries as RecyclerView rows and reports taps on a row body to
 * an OnItemClickListener. Each row has a blurred image loaded through Glide, a nickname, a date
 * header and a time of day. The owner supplies an Activity and a list, then replaces data through
 * notifyDataSetChanged(List), which swaps the list reference and redraws every row. Each formatted
 * creation time is split at character 11: the first part is the date header and grouping key, and
 * the rest is the time label.
 */
package com.mimefen.lxlife.ui.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.imagetools.glide.transform.BlurTransformation;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.DataDictionary;
import com.mimefen.lxlife.ui.mine.vo.MyCommentBroadcastVO;

import java.util.List;

public class MyCommentBroadcastAdapter extends RecyclerView.Adapter<MyCommentBroadcastAdapter.MyViewHolder> {

    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener{
        void detail(MyCommentBroadcastVO mcbVO);

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public final LayoutInflater mInflater;
    public List<MyCommentBroadcastVO> list;
    public final Context mContext;

    /**
     * The context must be an Activity because it is cast to get the inflater; any other Context
     * throws ClassCastException.
     */
    public MyCommentBroadcastAdapter(Context context, List<MyCommentBroadcastVO> list){
        this.mContext = context;
        mInflater = ((Activity) context).getLayoutInflater();
        this.list = list;
    }

    public void notifyDataSetChanged(List<MyCommentBroadcastVO> list){
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Ids equal positions, so they shift whenever entries are inserted or removed before them.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int position) {

        final MyCommentBroadcastVO mcbVO = list.get(position);
        // The image loads with no fade-in, the broadcast fallback drawable on error, and a
        // BlurTransformation built with the context and 5. A missing URL arrives as "" because of
        // replaceStrNULL.
        DrawableTypeRequest<String> request = Glide.with(mContext).load(replaceStrNULL(mcbVO.getImgUrl()));
        request.dontAnimate();
        request.error(R.drawable.broadcast_default_bg);
        request.transform(new BitmapTransformation[]{new BlurTransformation(mContext, 5)});
        request.into(myViewHolder.broadcastImg);
        myViewHolder.boradcastUser.setText(replaceStrNULL(mcbVO.getNickName()));
        // The date shows on row 0 and on any row whose previous entry's formatted time does not
        // start with this row's 11-character prefix, so consecutive entries from the same day
        // share one header.
        String createTime =  replaceStrNULL(mcbVO.getCreateTime());
        createTime = DataDictionary.getTime(createTime);
        if(!"".equals(createTime)){
            createTime = createTime.substring(0,11);
            myViewHolder.dateTV.setText(createTime);
            myViewHolder.dateTV.setVisibility(View.VISIBLE);
            if(position > 0){
                MyCommentBroadcastVO mcbVOS = list.get(position-1);
                String date2 = DataDictionary.getTime(mcbVOS.getCreateTime());
                if(date2.startsWith(createTime)){
                    myViewHolder.dateTV.setVisibility(View.GONE);
                }else{
                    myViewHolder.dateTV.setVisibility(View.VISIBLE);
                }
            }

            // Formats the time again and keeps everything after the first 11 characters, the part
            // the header did not use. For a time shaped "yyyy-MM-dd HH:mm", this yields "HH:mm".
            String timeTV = replaceStrNULL(mcbVO.getCreateTime());
            timeTV = DataDictionary.getTime(timeTV);
            timeTV = timeTV.substring(11);

            myViewHolder.timeTV.setText(timeTV);

        }else{
            myViewHolder.dateTV.setVisibility(View.GONE);
        }

        // The listener is rebuilt on each bind and captures this bind's entry, so a recycled row
        // reports the item it now shows.
        myViewHolder.body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.detail(mcbVO);
            }
        });

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.my_comment_broadcast_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    /**
     * Finds the child views once when a row is inflated; binds reuse these references.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView broadcastImg;
        public TextView boradcastUser;
        public LinearLayout body;
        public TextView timeTV;
        public TextView dateTV;

        public MyViewHolder(View view) {
            super(view);
            dateTV = (TextView) view.findViewById(R.id.dateTV);
            boradcastUser = (TextView) view.findViewById(R.id.boradcastUser);
            timeTV = (TextView) view.findViewById(R.id.timeTV);
            broadcastImg = (ImageView) view.findViewById(R.id.broadcastImg);
            body = (LinearLayout) view.findViewById(R.id.body);
        }
    }

    /**
     * Turns null and the literal string "null" into an empty string; any other value is returned
     * unchanged.
     */
    public String replaceStrNULL(String str_source){
        if(str_source == null || "null".equals(str_source)){
            str_source = "";
        }
        return str_source;
    }

}
