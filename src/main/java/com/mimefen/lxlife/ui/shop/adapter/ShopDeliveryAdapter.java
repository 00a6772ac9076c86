/*
 * Fills shop_delivery_item rows from commodity records, each with an optional checkbox and a
 * commodity panel whose width is fixed from the screen width. The constructor loads the brokerage
 * configuration from preferences once, falling back to a built-in JSON default, and computes that
 * width. Each bind picks a price display by the record's sign: 2 shows the market price and coupon
 * text, 3 shows the market price and a prompt, and any other value shows the final price and
 * coupon amount. Selection lives in each record's check field. A null value hides the box;
 * otherwise a tap on the box or the row toggles it and calls choose(). With the box hidden, a row
 * tap calls detail().
 */
package com.mimefen.lxlife.ui.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

import java.util.List;

public class ShopDeliveryAdapter extends RecyclerView.Adapter <ShopDeliveryAdapter.MyViewHolder> {
    public final Context mContext;
    public final LayoutInflater mInflater;
    /**
     * Read by position and sized by getItemCount, so it must not be null.
     */
    public List<CommodityDataVO> list;
    public SharedPreferencesUtil sp;
    /**
     * Parsed once in the constructor; every row's commission text uses its gold-user commission
     * rate.
     */
    public DeployDataVO deployVO;
    /**
     * Panel width in pixels, set once in the constructor and applied on every bind.
     */
    public int width = 0;

    public ShopDeliveryAdapter(Context context, List<CommodityDataVO> list){
        this.mContext = context;
        // The cast means the context must be an Activity, or a ClassCastException is thrown.
        mInflater = ((Activity)mContext).getLayoutInflater();
        this.list=list;
        sp = new SharedPreferencesUtil(mContext);
        String deployStr = sp.getAttribute("brokerageDeploy");

        if("".equals(replaceStrNULL(deployStr))){
            deployStr = "{\"commonUserCommission\":0.2,\"silverUserCommission\":0.5,\"goldUserCommission\":0.8,\"domains\":\"https://api.mallapp.example\",\"captchaType\":0}";
        }
         deployVO = new Gson().fromJson(deployStr,DeployDataVO.class);

        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        float density = mContext.getResources().getDisplayMetrics().density;
          // Screen width minus 25 dp, rounded by adding 0.5 and truncating. For example, 1080 px
          // wide at density 3.0 gives 25 * 3 + 0.5 = 75.5, truncated to 75, so width = 1005.
          width = dm.widthPixels - (int) (25 * density + 0.5F);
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

    public interface OnItemClickListener {
        void choose();
        void detail(CommodityDataVO cdvo);

    }

    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder viewHolder, int i) {
        final CommodityDataVO cdvo = list.get(i);

        // Recycled rows keep their old layout params, so the width is written again on each bind.
        final ViewGroup.LayoutParams layoutParams = viewHolder.commodityLL.getLayoutParams();
        layoutParams.width = width;
        viewHolder.commodityLL.setLayoutParams(layoutParams);

        // check is a three-state Boolean: null hides the box, and true or false is set explicitly
        // so a recycled box never shows the previous record's state.
        if(cdvo.getCheck()==null){
            viewHolder.check.setVisibility(View.GONE);
        }else{
            viewHolder.check.setVisibility(View.VISIBLE);
            if(cdvo.getCheck()){
                viewHolder.check.setChecked(true);
            }else{
                viewHolder.check.setChecked(false);
            }
        }

        // Child views of the panel are looked up on every bind instead of being cached in the
        // holder.
        TextView price = (TextView) viewHolder.commodityLL.findViewById(R.id.price);
        TextView priceType = (TextView) viewHolder.commodityLL.findViewById(R.id.priceType);
        TextView originalPrice = (TextView) viewHolder.commodityLL.findViewById(R.id.originalPrice);
        TextView commodityName = (TextView) viewHolder.commodityLL.findViewById(R.id.commodityName);
        TextView brokerageTV = (TextView) viewHolder.commodityLL.findViewById(R.id.brokerageTV);
        TextView saleNum = (TextView) viewHolder.commodityLL.findViewById(R.id.saleNum);
        TextView growthForce = (TextView) viewHolder.commodityLL.findViewById(R.id.growthForce);
        TextView voucherAmount = (TextView) viewHolder.commodityLL.findViewById(R.id.voucherAmount);
        TextView promptTV = (TextView) viewHolder.commodityLL.findViewById(R.id.promptTV);
        ImageView commodityImg = (ImageView) viewHolder.commodityLL.findViewById(R.id.commodityImg);
        ImageView sourceImg = (ImageView) viewHolder.commodityLL.findViewById(R.id.sourceImg);
        LinearLayout couponLL = (LinearLayout) viewHolder.commodityLL.findViewById(R.id.coupnLL);

        String pictureUrl = replaceStrNULL(cdvo.getPictUrl());

        if (!pictureUrl.contains("http://") && !pictureUrl.contains("https://")) {
            pictureUrl = new StringBuilder("https:").append(pictureUrl).toString();
        }
        // Image URLs on img.alicdn.com get "_400x400.jpg" appended, e.g. ".../a.jpg" becomes
        // ".../a.jpg_400x400.jpg".
        if(pictureUrl.contains("img.alicdn.com")){
            pictureUrl = new StringBuilder(pictureUrl).append("_400x400.jpg").toString();
        }

        DrawableTypeRequest<String> request = Glide.with(mContext).load(pictureUrl);
        request.dontAnimate();
        request.error(R.drawable.commodity_default_bg3);
        request.transform(new BitmapTransformation[]{new a_2(mContext, 5)});
        request.into(commodityImg);
        originalPrice.getPaint().setFlags(originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        originalPrice.setText("¥"+DataDictionary.getPrice(replaceStrNULL(cdvo.getMarketPrice())));
        commodityName.setText(replaceStrNULL(cdvo.getGoodsTitle()));

        saleNum.setText(DataDictionary.getSaleNum(replaceStrNULL(cdvo.getVolume())));
        growthForce.setText("+"+replaceStrNULL(cdvo.getPower()));

        DataDictionary.commodityPlatfrom(sourceImg,replaceStrNULL(cdvo.getPlatform()));
        // A null sign fails both checks and falls through to the final-price branch. For sign 2,
        // the coupon text is shown with every "元" removed, e.g. "5元" becomes "5".
        if(cdvo.getSign()!=null && 2 == cdvo.getSign()){

            originalPrice.setVisibility(View.GONE);///隐藏原价
            promptTV.setVisibility(View.GONE);
            priceType.setText("原价(元)");
             price.setText(DataDictionary.getPrice(replaceStrNULL(cdvo.getMarketPrice())));

            couponLL.setVisibility(View.VISIBLE);
            voucherAmount.setText(replaceStrNULL(cdvo.getCouponStr()).replace("元",""));
        }else if(cdvo.getSign()!=null && 3 == cdvo.getSign()){
            originalPrice.setVisibility(View.GONE);///隐藏原价
            promptTV.setVisibility(View.VISIBLE);
            priceType.setText("原价(元)");
            price.setText(DataDictionary.getPrice(replaceStrNULL(cdvo.getMarketPrice())));
            couponLL.setVisibility(View.GONE);

        }else{
            originalPrice.setVisibility(View.VISIBLE);///显示原价
            promptTV.setVisibility(View.GONE);
            priceType.setText("券后价(元)");
            price.setText(DataDictionary.getPrice(replaceStrNULL(cdvo.getFinalPrice())));
            couponLL.setVisibility(View.VISIBLE);
            // The final-price branch formats the coupon through getPrice and then appends "元", so
            // both branches show the amount next to the same unit.
            voucherAmount.setText(DataDictionary.getPrice(replaceStrNULL(cdvo.getCoupon()))+"元");
        }
        // The commission is hidden when it is empty or exactly "0"; a value such as "0.0" is still
        // shown.
        if("".equals(replaceStrNULL(cdvo.getCommission())) || "0".equals(replaceStrNULL(cdvo.getCommission()))){
            brokerageTV.setVisibility(View.GONE);
        }else{
            brokerageTV.setVisibility(View.VISIBLE);
            brokerageTV.setText(DataDictionary.getBrokerage(cdvo.getCommission(),replaceStrNULL(deployVO.getGoldUserCommission())));
        }

        // By the time this runs the box has already toggled itself, so its new state is copied
        // into the record before choose() tells the listener. There is no null check, so the
        // listener must be set first.
        viewHolder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(viewHolder.check.isChecked()){
                    cdvo.setCheck(true);
                }else{
                    cdvo.setCheck(false);
                }

                onItemClickListener.choose();

            }
        });
        // With no listener set, taps are ignored. A visible box means check was non-null at bind
        // time, so the tap flips both the box and the record to keep them in step before calling
        // choose().
        viewHolder.body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!=null){
                        if(View.GONE == viewHolder.check.getVisibility()){
                            onItemClickListener.detail(cdvo);
                        }else{
                            if(cdvo.getCheck()){
                                viewHolder.check.setChecked(false);
                                cdvo.setCheck(false);

                            }else{
                                viewHolder.check.setChecked(true);
                                cdvo.setCheck(true);
                            }
                            onItemClickListener.choose();
                        }


                }

            }
        });


    }

    
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses the same layout whatever the view type.
        View itemView = mInflater.inflate(R.layout.shop_delivery_item, viewGroup, false);
        MyViewHolder viewHolder = new MyViewHolder(itemView);
        return viewHolder;

    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Caches only the checkbox, the panel and the tappable body; the panel's inner views are found
     * during each bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        public CheckBox check;
        public LinearLayout commodityLL;
        public LinearLayout body;


        public MyViewHolder(View view) {
            super(view);
            check =  (CheckBox) view.findViewById(R.id.check);
            commodityLL =  (LinearLayout) view.findViewById(R.id.commodityLL);
            body =  (LinearLayout) view.findViewById(R.id.body);

        }
    }
}
