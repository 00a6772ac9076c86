/*
 * Shows CommodityDataVO items with a square image sized from the screen width. Each bind loads the
 * picture through Glide, picks a gold or silver badge from the adapter-wide type, and fills the
 * title, platform icon, price and sales count. Body clicks pass the row's item to the listener.
 * notifyDataSetChanged(List, String) replaces the list and type together, so every row's badge
 * follows the new type.
 */
package com.mimefen.lxlife.ui.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.DataDictionary;
import com.mimefen.lxlife.ui.home.vo.CommodityDataVO;

import java.util.List;

/**
 * 特权专享商品: a two-column grid of commodities, badged silver (type "1") or gold (type "2").
 */
public class PrivilegeCommodityAdapter extends RecyclerView.Adapter<PrivilegeCommodityAdapter.MyViewHolder> {

    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void detail(CommodityDataVO cdvo);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public final LayoutInflater mInflater;
    public List<CommodityDataVO> list;
    public final Context mContext;
    public String type;

    /**
     * The context must be an Activity; the inflater is taken by a cast that throws otherwise.
     */
    public PrivilegeCommodityAdapter(Context context, List<CommodityDataVO> list, String type) {
        this.mContext = context;
        mInflater = ((Activity) context).getLayoutInflater();
        this.list = list;
        this.type = type;
    }

    public void notifyDataSetChanged(List<CommodityDataVO> list, String type) {
        this.list = list;
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // Throws if the list is null.
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final CommodityDataVO cdvo = list.get(position);

        // Square image of half the screen width minus 15dp.
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // Rounds 15dp to pixels by adding 0.5 before truncating. On a 1080px-wide screen at
        // density 3 this gives 540 - 45 = 495; at density 2.625 the margin is 39.375 + 0.5 =
        // 39.875, truncated to 39.
        int commodityW = dm.widthPixels / 2 - (int) (15 * dm.density + 0.5f);
        ViewGroup.LayoutParams layoutParams = holder.commodityImg.getLayoutParams();
        // Width and height are set equal on every bind so the image stays square whatever size the
        // layout declares.
        layoutParams.width = commodityW;
        layoutParams.height = commodityW;
        holder.commodityImg.setLayoutParams(layoutParams);

        String pictUrl = replaceStrNULL(cdvo.getPictUrl());
        if (!"".equals(pictUrl) && !pictUrl.contains("http://") && !pictUrl.contains("https://")) {
            pictUrl = "https://" + pictUrl;
        }
        DrawableTypeRequest<String> request = Glide.with(mContext).load(pictUrl);
        // No crossfade, so a recycled row switches images at once.
        request.dontAnimate();
        request.placeholder(R.drawable.commodity_default_bg3);
        request.transform(new BitmapTransformation[]{new c.i.a.b.a_2(mContext, 5)});
        request.into(holder.commodityImg);

        // Only "2" gives the gold badge; any other type, null included, gives silver.
        if ("2".equals(type)) {
            holder.exclusiveImg.setBackgroundResource(R.drawable.gold_exclusive2);
        } else {
            holder.exclusiveImg.setBackgroundResource(R.drawable.silver_exclusive2);
        }
        holder.commodityName.setText(replaceStrNULL(cdvo.getGoodsTitle()));
        DataDictionary.commodityPlatfrom(holder.sourceImg, replaceStrNULL(cdvo.getPlatform()));
        // Null price and volume values reach DataDictionary as empty strings.
        holder.price.setText(DataDictionary.getPrice(replaceStrNULL(cdvo.getFinalPrice())));
        holder.saleNum.setText(DataDictionary.getSaleNum(replaceStrNULL(cdvo.getVolume())));

        holder.body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.detail(cdvo);
                }
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.privilege_commodity_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout body;
        public ImageView commodityImg;
        public ImageView exclusiveImg;
        public ImageView sourceImg;
        public TextView commodityName;
        public TextView price;
        public TextView saleNum;

        public MyViewHolder(View view) {
            super(view);
            body = (LinearLayout) view.findViewById(R.id.body);
            commodityImg = (ImageView) view.findViewById(R.id.commodityImg);
            exclusiveImg = (ImageView) view.findViewById(R.id.exclusiveImg);
            sourceImg = (ImageView) view.findViewById(R.id.sourceImg);
            commodityName = (TextView) view.findViewById(R.id.commodityName);
            price = (TextView) view.findViewById(R.id.price);
            saleNum = (TextView) view.findViewById(R.id.saleNum);
        }
    }

    /**
     * Null or the literal text "null" becomes an empty string.
     */
    public String replaceStrNULL(String str_source) {
        if (str_source == null || "null".equals(str_source)) {
            str_source = "";
        }
        return str_source;
    }
}
