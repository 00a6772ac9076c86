/*
 * Shows a user's collected commodity entries as RecyclerView rows and passes taps on a row's
 * buttons to a caller-supplied OnItemClickListener. The owner builds the adapter from an Activity
 * and a list, registers a listener, and swaps data through notifyDataSetChanged(List), which
 * redraws every row. Each bind takes one CommodityDataVO and cleans its strings with
 * replaceStrNULL. It then loads a blurred image through Glide, picks a price layout from the sign
 * value, and decides whether to show a date header by comparing this row with the one above.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.imagetools.glide.transform.BlurTransformation;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.DataDictionary;
import com.mimefen.lxlife.ui.home.vo.CommodityDataVO;

import java.util.List;

public class MyCollectionAdapter extends RecyclerView.Adapter<MyCollectionAdapter.MyViewHolder> {

    public OnItemClickListener onItemClickListener;

    /**
     * detail receives the whole bound entry. cancel receives its pcode, with null or "null" turned
     * into "", and the adapter position captured when the row was bound.
     */
    public interface OnItemClickListener{
        void detail(CommodityDataVO commodityDataVO);

        void cancel(String pcode, int position);

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public final Context mContext;
    public final LayoutInflater mInflater;
    /**
     * notifyDataSetChanged(List) just points this field at the caller's list, so later changes the
     * caller makes to that list appear on the next bind.
     */
    public List<CommodityDataVO> list;

    /**
     * The context must be an Activity because it is cast to get the layout inflater; any other
     * Context type throws ClassCastException here.
     */
    public MyCollectionAdapter(Context context, List<CommodityDataVO> list){
        this.mContext = context;
        mInflater = ((Activity) context).getLayoutInflater();
        this.list = list;
    }

    public void notifyDataSetChanged(List<CommodityDataVO> list){
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Ids are plain positions, so an entry's id changes whenever items before it are added or
     * removed.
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

        final CommodityDataVO cdvo = list.get(position);

        myViewHolder.commodityName.setText(replaceStrNULL(cdvo.getGoodsTitle()));
        // ORs the strike-through bit into the existing paint flags so the other flags are kept;
        // repeating this on every bind changes nothing once the bit is set.
        myViewHolder.originalPrice.getPaint().setFlags(myViewHolder.originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The Glide request turns off the fade-in, falls back to a default drawable if loading
        // fails, and applies a BlurTransformation built with the context and 5.
        DrawableTypeRequest<String> request = Glide.with(mContext).load(replaceStrNULL(cdvo.getPictUrl()));
        request.dontAnimate();
        request.error(R.drawable.commodity_default_bg3);
        request.transform(new BitmapTransformation[]{new BlurTransformation(mContext, 5)});
        request.into(myViewHolder.commodityImg);
        myViewHolder.originalPrice.setText(new StringBuilder("").append(DataDictionary.getPrice(replaceStrNULL(cdvo.getMarketPrice()))).toString());
        myViewHolder.commodityName.setText(replaceStrNULL(cdvo.getGoodsTitle()));
        myViewHolder.saleNum.setText(DataDictionary.getSaleNum(replaceStrNULL(cdvo.getVolume())));
        myViewHolder.growthForce.setText(new StringBuilder("").append(replaceStrNULL(cdvo.getPower())).toString());
        DataDictionary.commodityPlatfrom(myViewHolder.sourceImg,replaceStrNULL(cdvo.getPlatform()));
        // The null check comes first because getSign() can be null and comparing it with 2 would
        // otherwise unbox it. Sign 2 hides the struck-through original price and shows the coupon
        // text as given; any other value shows the original price and formats the numeric coupon
        // through DataDictionary.getPrice. Both branches set visibility because holders are
        // recycled from other rows.
        if( cdvo.getSign() != null && 2 == cdvo.getSign()){
            myViewHolder.originalPrice.setVisibility(View.GONE);
            myViewHolder.voucherAmount.setText(replaceStrNULL(cdvo.getCouponStr()));
        }else{
            myViewHolder.originalPrice.setVisibility(View.VISIBLE);
            myViewHolder.voucherAmount.setText(DataDictionary.getPrice(replaceStrNULL(cdvo.getCoupon()))+"");
        }

        // The first 11 characters of the formatted time act as the day key. A row shows the date
        // unless the previous row's formatted time starts with the same key, so only the first row
        // of each day gets a header; row 0 always shows it. For a time shaped "yyyy-MM-dd HH:mm",
        // the key is "yyyy-MM-dd " with its trailing space.
        String createTime = replaceStrNULL(cdvo.getCreateTime());
        createTime = DataDictionary.getTime(createTime);
        if(!"".equals(createTime)){
            createTime = createTime.substring(0,11);
            myViewHolder.dateTV.setText(createTime);
            myViewHolder.dateTV.setVisibility(View.VISIBLE);
            if(position > 0){
                CommodityDataVO cdvo2 = list.get(position-1);
                String date2 = DataDictionary.getTime(cdvo2.getCreateTime());
                if(date2.startsWith(createTime)){
                    myViewHolder.dateTV.setVisibility(View.GONE);
                }else{
                    myViewHolder.dateTV.setVisibility(View.VISIBLE);
                }
            }
        }else{
            myViewHolder.dateTV.setVisibility(View.GONE);
        }

        // Listeners are recreated on every bind and capture this bind's entry and position, so a
        // recycled holder reports the row it now shows.
        myViewHolder.viewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.detail(cdvo);
            }
        });

        myViewHolder.cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.cancel(replaceStrNULL(cdvo.getPcode()),position);
            }
        });

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.my_collection_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    /**
     * Looks up each child view once per inflated row so that binding never calls findViewById.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView growthForce;
        public TextView commodityName;
        public ImageView commodityImg;
        public ImageView sourceImg;
        public TextView saleNum;
        public TextView originalPrice;
        public TextView voucherAmount;
        public TextView dateTV;
        public Button viewBtn;
        public TextView cancelTV;

        public MyViewHolder(View view) {
            super(view);
            growthForce = (TextView) view.findViewById(R.id.growthForce);
            commodityName = (TextView) view.findViewById(R.id.commodityName);
            originalPrice = (TextView) view.findViewById(R.id.originalPrice);
            saleNum = (TextView) view.findViewById(R.id.saleNum);
            dateTV = (TextView) view.findViewById(R.id.dateTV);
            voucherAmount = (TextView) view.findViewById(R.id.voucherAmount);
            cancelTV = (TextView) view.findViewById(R.id.cancelTV);
            commodityImg = (ImageView) view.findViewById(R.id.commodityImg);
            sourceImg = (ImageView) view.findViewById(R.id.sourceImg);
            viewBtn = (Button) view.findViewById(R.id.viewBtn);
        }
    }

    /**
     * Turns null and the literal text "null" into an empty string and returns any other value
     * unchanged, so views never display the word null.
     */
    public String replaceStrNULL(String str_source){
        if(str_source == null || "null".equals(str_source)){
            str_source = "";
        }
        return str_source;
    }

}
