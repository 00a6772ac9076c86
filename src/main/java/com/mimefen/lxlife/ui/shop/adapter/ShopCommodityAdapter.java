/*
 * Fills shop_commodity_item rows of a RecyclerView from a list of commodity records, showing
 * image, platform icon, title, struck-through market price, sales count, commission text and final
 * price. The constructor reads two stored preferences once: the brokerage configuration string and
 * the user info JSON, which Gson parses into a UserInfoVO. The type given at construction picks
 * the decoration: types 1 and 3 add ranking badges to the first ten rows, and types 3 and 4 use
 * the alternate share icon. A tap on a row or on its share icon goes to the registered
 * OnItemClickListener with state 1 or 2. Callers swap in new data through
 * notifyDataSetChanged(List).
 */
package com.mimefen.lxlife.ui.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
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
import com.google.gson.Gson;
import c.i.a.b.a_2;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.DataDictionary;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.ui.base.vo.DeployDataVO;
import com.mimefen.lxlife.ui.home.vo.CommodityDataVO;
import com.mimefen.lxlife.ui.login.vo.UserInfoVO;

import java.util.List;

public class ShopCommodityAdapter extends RecyclerView.Adapter <ShopCommodityAdapter.MyViewHolder> {
    public final Context mContext;
    public final LayoutInflater mInflater;
    /**
     * Read by position in onBindViewHolder, and getItemCount returns its size, so it must not be
     * null.
     */
    public List<CommodityDataVO> list;
    public SharedPreferencesUtil sp;
    public UserInfoVO uivo;
    /**
     * Starts as the stored "brokerageDeploy" value; onBindViewHolder may replace an empty value
     * with a built-in default, and later binds then reuse that default.
     */
    public String deployStr = "";
    /**
     * 1 and 3 turn on ranking badges; 3 and 4 select the alternate share icon.
     */
    public int type = 1;

    public ShopCommodityAdapter(Context context, List<CommodityDataVO> list, int type){
        this.mContext = context;
        // The context is cast to Activity, so passing any other kind of Context throws
        // ClassCastException here.
        mInflater = ((Activity)mContext).getLayoutInflater();
        this.list=list;
        this.type=type;
        sp = new SharedPreferencesUtil(mContext);
        deployStr = sp.getAttribute("brokerageDeploy");
        uivo = new Gson().fromJson(sp.getAttribute("userInfo"),UserInfoVO.class);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 刷新数据
     * @param list
     */
    public void notifyDataSetChanged(List<CommodityDataVO> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    /**参数为空 数据换算成“”
     *
     * @param obj
     * @return
     */
    public String replaceStrNULL(String obj){
        String str ="";
        if(obj==null || "null".equals(obj)){
            str="";
        }else{
            str=obj;
        }
        return str;
    }

    /**
     * state is 1 for a tap on the row body and 2 for a tap on the share icon.
     */
    public interface OnItemClickListener {
        void detail(CommodityDataVO vo,int state);

    }

    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder viewHolder, int i) {
        final CommodityDataVO cdvo = list.get(i);

        if(1==type || 3==type){
            // Positions 0 to 2 get image badges, and positions 3 to 9 get a one-based text label,
            // e.g. i = 5 shows "NO.6". From position 10 on, both badge views are hidden.
            if(i==0){
                viewHolder.topImg.setVisibility(View.VISIBLE);
                viewHolder.topTV.setVisibility(View.GONE);
                viewHolder.topImg.setBackgroundResource(R.drawable.shop_commodity_top1);
            }else if(i==1){
                viewHolder.topImg.setVisibility(View.VISIBLE);
                viewHolder.topTV.setVisibility(View.GONE);
                viewHolder.topImg.setBackgroundResource(R.drawable.shop_commodity_top2);
            }else if(i==2){
                viewHolder.topImg.setVisibility(View.VISIBLE);
                viewHolder.topTV.setVisibility(View.GONE);
                viewHolder.topImg.setBackgroundResource(R.drawable.shop_commodity_top3);
            }else if(i>2 && i<10){
                viewHolder.topImg.setVisibility(View.GONE);
                viewHolder.topTV.setVisibility(View.VISIBLE);
                viewHolder.topTV.setText(new StringBuilder("NO.").append(i+1).toString());
            }else{
                viewHolder.topImg.setVisibility(View.GONE);
                viewHolder.topTV.setVisibility(View.GONE);
            }
        }else{
            viewHolder.topImg.setVisibility(View.GONE);
            viewHolder.topTV.setVisibility(View.GONE);
        }

        if(3==type || 4==type){
            viewHolder.shareImg.setBackgroundResource(R.drawable.shop_commodity_share2);

        }else{
            viewHolder.shareImg.setBackgroundResource(R.drawable.shop_commodity_share);
        }

        String pictureUrl = replaceStrNULL(cdvo.getPictUrl());
        if(!"".equals(pictureUrl) && !pictureUrl.contains("https:") && !pictureUrl.contains("http:")){
            pictureUrl = new StringBuilder("https:").append(pictureUrl).toString();
        }
        // A failed load shows commodity_default_bg3; an a_2 transformation built from the context
        // and 5 is set before the request is bound to the view.
        DrawableTypeRequest<String> request = Glide.with(mContext).load(pictureUrl);
        request.error(R.drawable.commodity_default_bg3);
        request.transform(new BitmapTransformation[]{new a_2(mContext, 5)});
        request.into(viewHolder.commodityImg);

        DataDictionary.commodityPlatfrom(viewHolder.sourceImg,replaceStrNULL(cdvo.getPlatform()));
        viewHolder.commodityName.setText(replaceStrNULL(cdvo.getGoodsTitle()));
        // setFlags adds strike-through to the paint's existing flags.
        viewHolder.originalPrice.getPaint().setFlags(viewHolder.originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.originalPrice.setText(new StringBuilder("¥").append(DataDictionary.getPrice(replaceStrNULL(cdvo.getMarketPrice()))).toString());
        viewHolder.saleNum.setText(DataDictionary.getSaleNum(replaceStrNULL(cdvo.getVolume())));

        // An empty commission hides the brokerage text; the price and the taps below are still set.
        if("".equals(replaceStrNULL(cdvo.getCommission()))){
            viewHolder.brokerageTV.setVisibility(View.GONE);
        }else{
            viewHolder.brokerageTV.setVisibility(View.VISIBLE);

            // When no configuration was stored, the built-in JSON default is written into the
            // field. The configuration is parsed again for every bound row, and its gold-user
            // commission rate goes to getBrokerage together with the row's commission.
            if("".equals(replaceStrNULL(deployStr))){
                deployStr = "{\"commonUserCommission\":0.2,\"silverUserCommission\":0.5,\"goldUserCommission\":0.8,\"domains\":\"https://api.mallapp.example\",\"captchaType\":0}";
            }
            DeployDataVO deployVO = new Gson().fromJson(deployStr,DeployDataVO.class);
            viewHolder.brokerageTV.setText(DataDictionary.getBrokerage(cdvo.getCommission(),deployVO.getGoldUserCommission()));
        }
        viewHolder.price.setText(replaceStrNULL(cdvo.getFinalPrice()));


        // Listeners are set again on every bind, so the captured cdvo always belongs to the
        // current position. They call the listener without a null check, so setOnItemClickListener
        // must be called before any row can be tapped.
        viewHolder.body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.detail(cdvo,1);

            }
        });
        viewHolder.shareImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.detail(cdvo,2);

            }
        });


    }

    
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = mInflater.inflate(R.layout.shop_commodity_item, viewGroup, false);
        MyViewHolder viewHolder = new MyViewHolder(itemView);
        return viewHolder;

    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Looks up the row's child views once per inflated row, so binds can reuse them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView topImg;
        public TextView topTV;
        public ImageView sourceImg;
        public ImageView commodityImg;
        public TextView commodityName;
        public TextView price;
        public TextView priceType;
        public TextView originalPrice;
        public TextView brokerageTV;
        public TextView saleNum;
        public ImageView shareImg;
        public LinearLayout body;


        public MyViewHolder(View view) {
            super(view);
            topImg =  (ImageView) view.findViewById(R.id.topImg);
            topTV =  (TextView) view.findViewById(R.id.topTV);
            sourceImg =  (ImageView) view.findViewById(R.id.sourceImg);
            commodityImg =  (ImageView) view.findViewById(R.id.commodityImg);
            commodityName = (TextView) view.findViewById(R.id.commodityName);
            originalPrice = (TextView) view.findViewById(R.id.originalPrice);
            brokerageTV = (TextView) view.findViewById(R.id.brokerageTV);
            saleNum = (TextView) view.findViewById(R.id.saleNum);
            priceType = (TextView) view.findViewById(R.id.priceType);
            price = (TextView) view.findViewById(R.id.price);
            shareImg = (ImageView) view.findViewById(R.id.shareImg);
            body = (LinearLayout) view.findViewById(R.id.body);

        }
    }
}
