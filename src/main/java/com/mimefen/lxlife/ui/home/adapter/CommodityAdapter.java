/*
 * Renders a list of CommodityDataVO products in a RecyclerView in one of two layouts, a grid card
 * or a linear row, chosen for the whole list by the type field rather than per item. The
 * constructor reads a commission setting from SharedPreferences, falling back to built-in JSON,
 * and keeps the parsed DeployDataVO whose gold-user commission feeds every brokerage label.
 * onBindViewHolder normalises the image URL, loads it through Glide, fills prices according to the
 * item's sign value and shows or hides the coupon, brokerage and delete views. Taps and, for shop
 * owners, delete actions are reported through OnItemClickListener; setType, isShopOwner and the
 * notifyDataSetChanged overload change what later binds produce.
 */
package com.mimefen.lxlife.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import c.a.a.a.CommonUtils;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.DataDictionary;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.ui.base.vo.DeployDataVO;
import com.mimefen.lxlife.ui.home.vo.CommodityDataVO;

import java.util.List;

public class CommodityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context mContext;
    public final LayoutInflater mInflater;
    /**
     * Held by reference; the notifyDataSetChanged(List) overload swaps it and refreshes.
     */
    public List<CommodityDataVO> list;
    public SharedPreferencesUtil sp;
    public DeployDataVO deployVO;

    /**
     * View type returned for every position: 0 selects the grid layout, any other value the linear
     * one.
     */
    public int type = 0;
    /**
     * Only "1" enables the delete button in the grid layout and the long-press delete in the
     * linear layout.
     */
    public String ownerType = "2";


    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface  OnItemClickListener{

        void detail(CommodityDataVO cdvo);

        void delete(CommodityDataVO cdvo, int index);

    }




    public CommodityAdapter(Context context, List<CommodityDataVO> list) {
        mContext = context;
        // Cast to Activity for its inflater, so the adapter must be built with an Activity
        // context.
        mInflater = ((Activity) context).getLayoutInflater();
        this.list = list;
        sp = new SharedPreferencesUtil(context);
        String brokerageDeploy = sp.getAttribute("brokerageDeploy");
        // A missing, empty or "null" stored value falls back to the inline JSON, so there is
        // always some text to parse.
        if ("".equals(replaceStrNULL(brokerageDeploy))){
            brokerageDeploy="{\"commonUserCommission\":0.2,\"silverUserCommission\":0.5,\"goldUserCommission\":0.8,\"domains\":\"https://service.example\"," +
                    "\"captchaType\":0}";
        }
        // The parse result is cast to DeployDataVO; binding later reads only its gold-user
        // commission.
        deployVO = (DeployDataVO)CommonUtils.parseJson(brokerageDeploy, DeployDataVO.class);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
       // The second argument is the view type from getItemViewType, despite its name, so every
       // holder is built for the adapter-wide type.
       if (position == 0){
           View row;
           row =   mInflater.inflate(R.layout.commodity_grid_item, viewGroup, false);
           return new GridViewHolder(row);
       }else{
           View row;
           row =   mInflater.inflate(R.layout.commodity_linear_item, viewGroup, false);
           return new LinearViewHolder(row);
       }
   }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        final int i = position;
        final CommodityDataVO cdvo = list.get(position);
        // Any exception while binding is printed and swallowed. The row is then hidden so it shows
        // nothing a recycled holder held before.
        try {
            // Reset first because a recycled holder may have been made invisible by an earlier
            // failed bind.
            viewHolder.itemView.setVisibility(View.VISIBLE);

            // Glide requests for this context are resumed on every bind, so images load even if
            // requests were paused elsewhere.
            Glide.with(mContext).resumeRequests();
            // The holder's own view type decides the cast, so the cast always matches the class
            // onCreateViewHolder built for that type.
            if (viewHolder.getItemViewType() == 0) {
                GridViewHolder gridViewHolder = (GridViewHolder)viewHolder;
                /*根据屏幕获取商品图片的尺寸*/
                DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
                float density = mContext.getResources().getDisplayMetrics().density;
                // Half the screen width minus 15dp rounded, used for a square image; e.g. 1080 px
                // at density 3 gives 540 - (int)45.5 = 495 px on each side.
                int commodityW = (int) dm.widthPixels / 2 - (int) (15 * density + 0.5f);
                ViewGroup.LayoutParams layoutParams = gridViewHolder.commodityImg.getLayoutParams();
                layoutParams.width = commodityW;
                layoutParams.height = commodityW;
                gridViewHolder.commodityImg.setLayoutParams(layoutParams);

                String pictUrl = replaceStrNULL(cdvo.getPictUrl());

                if (!pictUrl.contains("http://") && !pictUrl.contains("https://")){
                    pictUrl = "https://" + pictUrl;
                }
                // URLs from this one image host get "_400x400.jpg" appended to their end.
                if (pictUrl.contains("img.alicdn.com")){
                    pictUrl = pictUrl + "_400x400.jpg";
                }
                DrawableTypeRequest<String> request = Glide.with(mContext).load(pictUrl);


                // Animation off, a placeholder while loading and a c.i.a.b.a_2 transform built
                // with this context and 5 are all set on the same request before into starts the
                // load.
                request.dontAnimate();


                request.placeholder(R.drawable.commodity_default_bg3);


                request.transform(new BitmapTransformation[]{new c.i.a.b.a_2(mContext, 5)});


                request.into(gridViewHolder.commodityImg);

                gridViewHolder.commodityName.setText(replaceStrNULL(cdvo.getGoodsTitle()));


                DataDictionary.commodityPlatfrom(gridViewHolder.sourceImg, replaceStrNULL(cdvo.getPlatform()));


                gridViewHolder.growthForce.setText("+" + replaceStrNULL(cdvo.getPower()));


                // Strike-through is OR'ed into the existing paint flags, so repeated binds keep it
                // set without clearing other flags.
                gridViewHolder.originalPrice.getPaint().setFlags(gridViewHolder.originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                gridViewHolder.originalPrice.setText("¥" + DataDictionary.getPrice(replaceStrNULL(cdvo.getMarketPrice())));


                gridViewHolder.saleNum.setText(DataDictionary.getSaleNum(replaceStrNULL(cdvo.getVolume())));

                gridViewHolder.price.setText(DataDictionary.getPrice(replaceStrNULL(cdvo.getFinalPrice())));

                // Sign 2: the price shows the market price, the first child of priceLL and the
                // crossed-out original price are hidden, and the coupon box shows couponStr with
                // the currency character removed.
                if (cdvo.getSign()!=null&&2==cdvo.getSign()){
                    gridViewHolder.price.setText(DataDictionary.getPrice(replaceStrNULL(cdvo.getMarketPrice())));
                    gridViewHolder.priceLL.getChildAt(0).setVisibility(View.GONE);
                    gridViewHolder.originalPrice.setVisibility(View.GONE);
                    gridViewHolder.coupnLL.setVisibility(View.VISIBLE);
                    gridViewHolder.voucherAmount.setText(replaceStrNULL(cdvo.getCouponStr()).replace("元",""));
                }else if (cdvo.getSign()!=null&&3==cdvo.getSign()){
                    if ("".equals(replaceStrNULL(cdvo.getPcode()))) {
                        gridViewHolder.price.setText(DataDictionary.getPrice(replaceStrNULL(cdvo.getFinalPrice())));
                    }else{
                        gridViewHolder.price.setText(DataDictionary.getPrice(replaceStrNULL(cdvo.getMarketPrice())));
                    }
                    gridViewHolder.priceLL.getChildAt(0).setVisibility(View.GONE);
                    gridViewHolder.originalPrice.setVisibility(View.GONE);
                    gridViewHolder.coupnLL.setVisibility(View.GONE);
                }else{
                    gridViewHolder.price.setText(DataDictionary.getPrice(replaceStrNULL(cdvo.getFinalPrice())));
                    gridViewHolder.priceLL.getChildAt(0).setVisibility(View.VISIBLE);
                    gridViewHolder.originalPrice.setVisibility(View.VISIBLE);
                    gridViewHolder.coupnLL.setVisibility(View.VISIBLE);
                    gridViewHolder.voucherAmount.setText("¥"+DataDictionary.getPrice(replaceStrNULL(cdvo.getCoupon())));
                }


                // Only the exact strings "" and "0" hide the label; a value such as "0.00" still
                // shows it, computed from the raw commission and the gold-user rate from deployVO.
                if("".equals(replaceStrNULL(cdvo.getCommission())) || "0".equals(replaceStrNULL(cdvo.getCommission()))){
                    gridViewHolder.brokerageTV.setVisibility(View.GONE);
                }else{
                    gridViewHolder.brokerageTV.setVisibility(View.VISIBLE);
                    gridViewHolder.brokerageTV.setText(DataDictionary.getBrokerage(cdvo.getCommission(),replaceStrNULL(deployVO.getGoldUserCommission())));
                }

                // A new listener is set on each bind, replacing the one from the item this holder
                // showed before.
                gridViewHolder.body.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null){
                            onItemClickListener.detail(cdvo);
                        }

                    }
                });
                // Visibility is set in both branches so a recycled holder never keeps the delete
                // button of an earlier owner mode.
                if ("1".equals(ownerType)){
                    gridViewHolder.deleteLL.setVisibility(View.VISIBLE);
                    gridViewHolder.deleteLL.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reports the item and its position as of this bind.
                            onItemClickListener.delete(cdvo,i);
                        }
                    });

                }else{
                    gridViewHolder.deleteLL.setVisibility(View.GONE);
                }
            }else{
                LinearViewHolder linearViewHolder = (LinearViewHolder)viewHolder;
                // The linear row applies the same URL rules and Glide settings as the grid card,
                // but keeps the image size from its layout.
                String pictUrl = replaceStrNULL(cdvo.getPictUrl());

                if (!pictUrl.contains("http://") && !pictUrl.contains("https://")){
                    pictUrl = "https://" + pictUrl;
                }
                if (pictUrl.contains("img.alicdn.com")){
                    pictUrl = pictUrl + "_400x400.jpg";
                }
                DrawableTypeRequest<String> request = Glide.with(mContext).load(pictUrl);


                request.dontAnimate();


                request.placeholder(R.drawable.commodity_default_bg3);


                request.transform(new BitmapTransformation[]{new c.i.a.b.a_2(mContext, 5)});


                request.into(linearViewHolder.commodityImg);

                linearViewHolder.originalPrice.getPaint().setFlags(linearViewHolder.originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                linearViewHolder.originalPrice.setText("¥" + DataDictionary.getPrice(replaceStrNULL(cdvo.getMarketPrice())));
                linearViewHolder.commodityName.setText(replaceStrNULL(cdvo.getGoodsTitle()));
                linearViewHolder.saleNum.setText(DataDictionary.getSaleNum(replaceStrNULL(cdvo.getVolume())));
                linearViewHolder.growthForce.setText("+" + replaceStrNULL(cdvo.getPower()));
                DataDictionary.commodityPlatfrom(linearViewHolder.sourceImg, replaceStrNULL(cdvo.getPlatform()));
                // Only in owner mode is a long-press listener attached; the handler consumes the
                // event by returning true.
                if ("1".equals(ownerType)) {
                    linearViewHolder.body.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (onItemClickListener != null){
                                onItemClickListener.delete(cdvo, i);
                            }
                            return true;
                        }
                    });
                }
                linearViewHolder.body.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null){
                            onItemClickListener.detail(cdvo);
                        }

                    }
                });

                // The label starts as the original-price one and is replaced by the discount one
                // only when pcode is empty, which is also when the final price is shown instead of
                // the market price.
                if (cdvo.getSign()!=null&&2==cdvo.getSign()){
                    linearViewHolder.originalPrice.setVisibility(View.GONE);
                    linearViewHolder.promptTV.setVisibility(View.GONE);
                    linearViewHolder.priceType.setText("原价(元)");
                    if ("".equals(replaceStrNULL(cdvo.getPcode()))) {
                        linearViewHolder.price.setText(DataDictionary.getPrice(replaceStrNULL(cdvo.getFinalPrice())));
                        linearViewHolder.priceType.setText("优惠价(元)");
                    }else{
                        linearViewHolder.price.setText(DataDictionary.getPrice(replaceStrNULL(cdvo.getMarketPrice())));
                    }
                    linearViewHolder.coupnLL.setVisibility(View.VISIBLE);
                    linearViewHolder.voucherAmount.setText(replaceStrNULL(cdvo.getCouponStr()).replace("元",""));
                }else if (cdvo.getSign()!=null&&3==cdvo.getSign()){
                    linearViewHolder.originalPrice.setVisibility(View.GONE);
                    linearViewHolder.promptTV.setVisibility(View.VISIBLE);
                    linearViewHolder.priceType.setText("原价(元)");
                    if ("".equals(replaceStrNULL(cdvo.getPcode()))) {
                        linearViewHolder.price.setText(DataDictionary.getPrice(replaceStrNULL(cdvo.getFinalPrice())));
                        linearViewHolder.priceType.setText("优惠价(元)");
                    }else{
                        linearViewHolder.price.setText(DataDictionary.getPrice(replaceStrNULL(cdvo.getMarketPrice())));
                    }
                    linearViewHolder.coupnLL.setVisibility(View.GONE);
                }else{
                    linearViewHolder.originalPrice.setVisibility(View.VISIBLE);
                    linearViewHolder.promptTV.setVisibility(View.GONE);
                    linearViewHolder.priceType.setText("券后价(元)");
                    linearViewHolder.price.setText(DataDictionary.getPrice(replaceStrNULL(cdvo.getFinalPrice())));
                    linearViewHolder.coupnLL.setVisibility(View.VISIBLE);
                    linearViewHolder.voucherAmount.setText(DataDictionary.getPrice(replaceStrNULL(cdvo.getCoupon()))+"元");
                }

                // Same commission rule as the grid card.
                if( "".equals(replaceStrNULL(cdvo.getCommission())) || "0".equals(replaceStrNULL(cdvo.getCommission()))){
                    linearViewHolder.brokerageTV.setVisibility(View.GONE);
                }else{
                    linearViewHolder.brokerageTV.setVisibility(View.VISIBLE);
                    linearViewHolder.brokerageTV.setText(DataDictionary.getBrokerage(cdvo.getCommission(),replaceStrNULL(deployVO.getGoldUserCommission())));
                }
            }

        }catch (Exception exception){
            exception.printStackTrace();
            viewHolder.itemView.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Maps null and the literal string "null" to an empty string; fields read while binding pass
     * through it, except the commission handed to getBrokerage.
     */
    public String replaceStrNULL(String str){
        return str==null||"null".equals(str)?"":str;
    }

    /**
     * Holds the views of the grid card layout; priceLL and deleteLL exist only in this holder.
     */
    class GridViewHolder extends RecyclerView.ViewHolder {

        public TextView growthForce;
        public ImageView sourceImg;
        public TextView commodityName;
        public TextView originalPrice;
        public TextView saleNum;
        public TextView price;
        public TextView voucherAmount;
        public ImageView commodityImg;
        public LinearLayout body;
        public LinearLayout priceLL;
        public LinearLayout coupnLL;
        public LinearLayout deleteLL;
        public TextView brokerageTV;




        public GridViewHolder(View view) {
            super(view);

            growthForce = view.findViewById(R.id.growthForce);
            sourceImg = view.findViewById(R.id.sourceImg);
            commodityName = view.findViewById(R.id.commodityName);
            originalPrice = view.findViewById(R.id.originalPrice);
            saleNum = view.findViewById(R.id.saleNum);
            voucherAmount = view.findViewById(R.id.voucherAmount);
            commodityImg = view.findViewById(R.id.commodityImg);
            body = view.findViewById(R.id.body);
            priceLL = view.findViewById(R.id.priceLL);
            coupnLL = view.findViewById(R.id.coupnLL);
            price = view.findViewById(R.id.price);
            brokerageTV = view.findViewById(R.id.brokerageTV);
            deleteLL = view.findViewById(R.id.deleteLL);
        }

    }


    /**
     * Holds the views of the linear row layout, which adds priceType and promptTV and has a
     * RelativeLayout body.
     */
    class LinearViewHolder extends RecyclerView.ViewHolder {

        public TextView growthForce;
        public ImageView sourceImg;
        public TextView commodityName;
        public TextView originalPrice;
        public TextView saleNum;
        public TextView price;
        public TextView voucherAmount;
        public ImageView commodityImg;
        public RelativeLayout body;
        public LinearLayout coupnLL;
        public TextView priceType;
        public TextView promptTV;
        public TextView brokerageTV;



        public LinearViewHolder(View view) {
            super(view);

            growthForce = view.findViewById(R.id.growthForce);
            sourceImg = view.findViewById(R.id.sourceImg);
            commodityName = view.findViewById(R.id.commodityName);
            originalPrice = view.findViewById(R.id.originalPrice);
            saleNum = view.findViewById(R.id.saleNum);
            price = view.findViewById(R.id.price);
            voucherAmount = view.findViewById(R.id.voucherAmount);
            commodityImg = view.findViewById(R.id.commodityImg);
            body = view.findViewById(R.id.body);
            priceType = view.findViewById(R.id.priceType);
            promptTV = view.findViewById(R.id.promptTV);
            brokerageTV = view.findViewById(R.id.brokerageTV);
            coupnLL = view.findViewById(R.id.coupnLL);

        }

    }

    @Override
    public int getItemViewType(int position) {
        return type;
    }

    /**
     * Does not refresh on its own; a notify call is needed for existing rows to be rebuilt with
     * the new layout.
     */
    public void setType(int type){
            this.type = type;
    }

    /**
     * Sets ownerType, read at the next bind; "1" turns on the delete actions.
     */
    public void isShopOwner(String ownerType){
        this.ownerType = ownerType;
    }

    /**
     * Replaces the list reference and triggers a full rebind.
     */
    public void  notifyDataSetChanged(List<CommodityDataVO> list){
        this.list = list;
        notifyDataSetChanged();
    }
}
