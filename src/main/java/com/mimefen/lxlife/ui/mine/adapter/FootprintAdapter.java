/*
 * Fills a browsing-history list of my_footprint_item rows, one row per String. Binding writes only
 * the string into the name view and strikes through the original-price text. The other views in
 * the holder keep whatever the layout gives them. The listener can be set but is not called from
 * the binding shown here.
 */
package com.mimefen.lxlife.ui.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimefen.lxlife.R;

import java.util.List;

/**
 *修改说明： 足迹列表
 */
public class FootprintAdapter extends RecyclerView.Adapter<FootprintAdapter.MyViewHolder> {

    public final Context mContext;
    public final LayoutInflater mInflater;
    public List<String> list;

    public FootprintAdapter(Context context, List<String> list) {
        super();
        this.mContext = context;
        // Requires an Activity context. Any other Context fails this cast with ClassCastException.
        mInflater = ((Activity) mContext).getLayoutInflater();
        this.list=list;
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the list given to the constructor, so that list must not be
        // null.
        return list.size();
    }


    public void notifyDataSetChanged(List<String> list) {
        notifyDataSetChanged();
    }

    /**
     * Returns an empty string for null or the text "null", and the input otherwise.
     */
    public String replaceStrNULL(String string){
        if(string==null|| "null".equals(string)){
            string="";
        }
        return string;
    }

    public OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener {
        void detail();//进入详情

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Each string is the row's only data and goes to the name view as is.
        holder.commodityName.setText(list.get(position));

        // setFlags adds strike-through to the paint's existing flags. It runs on every
        // bind, though a reused view's paint keeps the flag.
        holder.originalPrice.getPaint().setFlags(holder.originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线

    }

    @Override
    public FootprintAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so RecyclerView attaches the row itself and the
        // parent's layout params still apply.
        View view=mInflater.inflate(R.layout.my_footprint_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it does not follow an item that moves.
        return position ;//用position来标记holder.getItemId()
    }

    /**
     * Finds all row views once per inflated row so later binds reuse the references.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView sourceImg;
        public ImageView commodityImg;
        public TextView commodityName;
        public TextView growthForce;
        public TextView originalPrice;
        public TextView saleNum;
        public TextView actualPrice;
        public TextView voucherAmount;//优惠券
        public TextView afterCouponPrice;//卷后价

        public MyViewHolder(View itemView) {
            super(itemView);
            growthForce = (TextView) itemView.findViewById(R.id.growthForce);
            commodityName = (TextView) itemView.findViewById(R.id.commodityName);
            originalPrice = (TextView) itemView.findViewById(R.id.originalPrice);
            saleNum = (TextView) itemView.findViewById(R.id.saleNum);
            actualPrice = (TextView) itemView.findViewById(R.id.actualPrice);
            voucherAmount = (TextView) itemView.findViewById(R.id.voucherAmount);
            afterCouponPrice = (TextView) itemView.findViewById(R.id.afterCouponPrice);
            sourceImg = (ImageView) itemView.findViewById(R.id.sourceImg);
            commodityImg = (ImageView) itemView.findViewById(R.id.commodityImg);

        }

    }
}
