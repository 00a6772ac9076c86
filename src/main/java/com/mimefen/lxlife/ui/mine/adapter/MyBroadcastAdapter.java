/*
 * Lists the user's broadcasts in a RecyclerView, one my_broadcast_item row per WatchDataVO.
 * Binding loads a blurred cover image and shows the release time, with a day header grouped by
 * day. It then switches between comment/like counts and a review label according to the verify
 * value. The delete button and the row body forward clicks to the OnItemClickListener, which must
 * be set before any click. notifyDataSetChanged(List) swaps in new data.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.imagetools.glide.transform.BlurTransformation;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.DataDictionary;
import com.mimefen.lxlife.ui.watch.vo.WatchDataVO;

import java.util.List;

/**
 * 我的广播Adapter
 */
public class MyBroadcastAdapter extends RecyclerView.Adapter<MyBroadcastAdapter.MyViewHolder> {

    /**
     * list
     */
    public List<WatchDataVO> list;

    /**
     * Activity
     */
    public final Context mContext;

    /**
     * Inflater
     */
    public final LayoutInflater mInflater;

    /**
     * Constructor
     * @param context
     *      Context
     * @param list
     *      list
     */
    public MyBroadcastAdapter(Context context, List<WatchDataVO> list) {
        super();
        mContext = context;
        // A context that is not an Activity makes this cast throw ClassCastException. The inflater
        // is reused for every created row.
        mInflater = ((Activity) context).getLayoutInflater();
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when earlier items are added or removed.
        return position;
    }

    /**
     * 刷新adapter
     * @param list
     *      list
     */
    public void notifyDataSetChanged(List<WatchDataVO> list) {
        // Stores the given list reference and then rebinds every row from it.
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * 处理 “null”
     * @param str
     *      string
     * @return
     */
    public String replaceStrNULL(String str) {
        // Treats null and the literal text "null" as the empty string.
        if (str == null || "null".equals(str)) {
            str = "";
        }
        return str;
    }

    /**
     * OnItemClickListener
     */
    public OnItemClickListener onItemClickListener;

    /**
     * 添加监听事件
     * @param listener
     *      OnItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * 定义接口
     */
    public interface OnItemClickListener {
        /**
         * delete receives the record's id. view receives the record and the position it had when
         * its row was bound.
         */
        void delete(Long id);
        void view(WatchDataVO wdVO, int position);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final WatchDataVO wdVO = list.get(position);

        // The cover loads without Glide's fade animation and falls back to broadcast_default_bg on
        // an empty or failing URL. It passes through BlurTransformation with an argument of 5
        // before reaching broadcastImg.
        DrawableTypeRequest<String> request = Glide.with(mContext).load(replaceStrNULL(wdVO.getImgUrl()));
        request.dontAnimate();
        request.error(R.drawable.broadcast_default_bg);
        request.transform(new BitmapTransformation[]{new BlurTransformation(mContext, 5)});
        request.into(holder.broadcastImg);

        String releaseTime = DataDictionary.getTime(replaceStrNULL(wdVO.getCreateTime()));
        holder.releaseTime.setText(releaseTime);
        if (!"".equals(releaseTime)) {
            // The first 11 characters are the day key. A non-empty formatted time shorter than
            // that throws StringIndexOutOfBoundsException.
            String day = releaseTime.substring(0,11);
            holder.dateTV.setText(day);
            holder.dateTV.setVisibility(View.VISIBLE);
            // Position 0 always shows the header. Later rows hide it when the previous record's
            // formatted time starts with the same day key. Visibility is set in both cases because
            // holders are recycled.
            if (position > 0) {
                String previousTime = DataDictionary.getTime(list.get(position - 1).getCreateTime());
                if (previousTime.startsWith(day)) {
                    holder.dateTV.setVisibility(View.GONE);
                }else {
                    holder.dateTV.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Unlike the bonus and boost lists, a missing release time hides the day header
            // entirely.
            holder.dateTV.setVisibility(View.GONE);
        }

        // Verify value 1 shows the info row, with counts formatted by DataDictionary.getCount, and
        // hides the review label. Any other value does the reverse, with value 2 handled apart
        // from the rest. A null verify throws NullPointerException.
        if (1 == wdVO.getVerify().intValue()) {
            holder.infoLL.setVisibility(View.VISIBLE);
            holder.reviewTV.setVisibility(View.GONE);

            holder.messageNum.setText(DataDictionary.getCount(wdVO.getCommentCount()));
            holder.likeNum.setText(DataDictionary.getCount(wdVO.getFavorCount()));
        }else {
            holder.infoLL.setVisibility(View.GONE);
            holder.reviewTV.setVisibility(View.VISIBLE);

            if (2 == wdVO.getVerify().intValue()) {
                holder.reviewTV.setText("");
            }else {
                holder.reviewTV.setText("");
            }
        }

        // Listeners are reattached on every bind so that a recycled row reports its current
        // record. An unset onItemClickListener makes a click throw NullPointerException.
        holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.delete(wdVO.getId());
            }
        });

        holder.body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time. It can differ from the row's current
                // position if items move without this row being rebound.
                onItemClickListener.view(wdVO, position);
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // attachToRoot false keeps the parent's layout params while leaving the attaching to
        // RecyclerView.
        View layout = mInflater.inflate(R.layout.my_broadcast_item,parent,false);
        MyViewHolder myViewHolder = new MyViewHolder(layout);
        return myViewHolder;
    }

    /**
     * 自定义ViewHolder
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView dateTV;

        public TextView name;

        public TextView releaseTime;

        public TextView messageNum;

        public TextView likeNum;

        public TextView reviewTV;

        public ImageView broadcastImg;

        public Button deleteBtn;

        public LinearLayout infoLL;

        public LinearLayout body;

        /**
         * Constructor
         * @param layout
         *      布局
         */
        public MyViewHolder(View layout) {
            super(layout);

            dateTV = layout.findViewById(R.id.dateTV);
            name = layout.findViewById(R.id.name);
            releaseTime = layout.findViewById(R.id.releaseTime);
            messageNum = layout.findViewById(R.id.messageNum);
            likeNum = layout.findViewById(R.id.likeNum);
            reviewTV = layout.findViewById(R.id.reviewTV);
            broadcastImg = layout.findViewById(R.id.broadcastImg);
            deleteBtn = layout.findViewById(R.id.deleteBtn);
            infoLL = layout.findViewById(R.id.infoLL);
            body = layout.findViewById(R.id.body);
        }
    }
}
