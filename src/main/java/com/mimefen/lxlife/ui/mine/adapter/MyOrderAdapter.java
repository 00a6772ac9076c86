/*
 * Shows a list of MyOrderDataVO rows grouped under day headers. onBindViewHolder compares each
 * row's formatted time with the row above it to decide whether to show the date, then fills the
 * goods image, name, price, growth power, platform icon and order id. It also wires copy, comment
 * and body clicks to the registered listener. notifyDataSetChanged(List, String) replaces the list
 * and type together before redrawing.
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

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.DataDictionary;
import com.mimefen.lxlife.ui.mine.vo.MyOrderDataVO;

import java.util.List;

/**
 * 我的订单: rows grouped by day (only the first order of a day shows the date), with goods image,
 * name, amount, growth power, platform icon, order number (copy) and the comment button.
 */
public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.MyViewHolder> {

    public final Context mContext;
    public final LayoutInflater mInflater;
    public List<MyOrderDataVO> list;
    /**
     * The order list type the screen shows ("2" for my orders).
     */
    public String type = "2";
    public OnItemClickListener onItemClickListener;

    /**
     * The context must be an Activity; the inflater is taken by a cast that throws otherwise.
     */
    public MyOrderAdapter(Context context, List<MyOrderDataVO> list, String type) {
        super();
        this.mContext = context;
        mInflater = ((Activity) mContext).getLayoutInflater();
        this.list = list;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        // Throws if the list is null.
        return list.size();
    }

    /**
     * Replaces both the list and the type before a single full redraw.
     */
    public void notifyDataSetChanged(List<MyOrderDataVO> list, String type) {
        this.list = list;
        this.type = type;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void detail(); //详情

        void copy(String orderId); //复制订单号

        void comment(MyOrderDataVO orderDataVO); //评价
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Null or the literal text "null" becomes an empty string, so a missing field shows blank and
     * a missing time reaches getTime as "".
     */
    public String replaceStrNULL(String string) {
        if (string == null || "null".equals(string)) {
            string = "";
        }
        return string;
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.my_order_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final MyOrderDataVO modvo = list.get(position);

        //日期
        String date = DataDictionary.getTime(replaceStrNULL(modvo.getCreateTime()));
        // Reset to visible on every bind, because a recycled holder may still have the header
        // hidden from an earlier row.
        holder.dateTV.setVisibility(View.VISIBLE);
        // The first 11 characters serve as the day key. A formatted time of 16 characters shows
        // only those 11, and a shorter one is shown whole and is never hidden.
        if (date.length() >= 11) {
            String dateS = date.substring(0, 11);
            holder.dateTV.setText(dateS);
            // Only the row directly above is compared, so orders from the same day stay under one
            // header only when they are next to each other in the list. Row 0 always shows its
            // date.
            if (position > 0 && DataDictionary.getTime(replaceStrNULL(list.get(position - 1).getCreateTime())).startsWith(dateS)) {
                holder.dateTV.setVisibility(View.GONE);
            }
        } else {
            holder.dateTV.setText(date);
        }

        DrawableTypeRequest<String> request = Glide.with(mContext).load(replaceStrNULL(modvo.getGoodsImg()));
        request.placeholder(R.drawable.commodity_default_bg3);
        request.into(holder.commodityImg);

        holder.commodityName.setText(replaceStrNULL(modvo.getGoodsName()));
        holder.price.setText(DataDictionary.getPrice(replaceStrNULL(modvo.getTotalMoney())));
        // A null power shows as "+0".
        holder.growthNum.setText("+" + (modvo.getPower() == null ? 0 : modvo.getPower()));
        // Sets the platform icon on sourceImg from the platform value, with null already turned
        // into "".
        DataDictionary.commodityPlatfrom(holder.sourceImg, replaceStrNULL(modvo.getPlatform()));
        holder.orderIdTV.setText(replaceStrNULL(modvo.getOrderId()));

        holder.copyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Passes the order id exactly as the data holds it, not the blanked display
                    // text.
                    onItemClickListener.copy(modvo.getOrderId());
                }
            }
        });
        holder.commentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.comment(modvo);
                }
            }
        });
        holder.body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // detail() carries no row data, so the listener gets no order.
                    onItemClickListener.detail();
                }
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView dateTV;
        public ImageView commodityImg;
        public TextView commodityName;
        public TextView price;
        public TextView growthNum;
        public ImageView sourceImg;
        public TextView orderIdTV;
        public TextView copyBtn;
        public TextView commentBtn;
        public LinearLayout body;

        public MyViewHolder(View view) {
            super(view);
            dateTV = (TextView) view.findViewById(R.id.dateTV);
            commodityImg = (ImageView) view.findViewById(R.id.commodityImg);
            commodityName = (TextView) view.findViewById(R.id.commodityName);
            price = (TextView) view.findViewById(R.id.price);
            growthNum = (TextView) view.findViewById(R.id.growthNum);
            sourceImg = (ImageView) view.findViewById(R.id.sourceImg);
            orderIdTV = (TextView) view.findViewById(R.id.orderIdTV);
            copyBtn = (TextView) view.findViewById(R.id.copyBtn);
            commentBtn = (TextView) view.findViewById(R.id.commentBtn);
            body = (LinearLayout) view.findViewById(R.id.body);
        }
    }
}
