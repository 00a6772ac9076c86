/*
 * Shows a user's shop orders as RecyclerView rows. The constructor reads the cached commission
 * config and the cached user info from SharedPreferencesUtil once, so later changes to them are
 * not seen until a new adapter is built. Each bind loads the product image, the price, the
 * platform icon and the date. The date header is hidden when the row falls on the same day as the
 * row above it. A status line follows: status 3 shows the actual bonus, status 13 shows that the
 * bonus has expired, and any other status shows a bonus estimated from preBonus at the rate for
 * the user's level. A tap passes the goods id to the listener's detail.
 */
package com.mimefen.lxlife.ui.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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
import com.mimefen.lxlife.ui.login.vo.UserInfoVO;
import com.mimefen.lxlife.ui.shop.vo.ShopOrderVO;

import java.util.List;

public class ShopOrderAdapter extends RecyclerView.Adapter<ShopOrderAdapter.MyViewHolder> {

    public final Context mContext;     //上下文
    public final LayoutInflater mInflater;
    public List<ShopOrderVO> list;     //订单列表数据
    public SharedPreferencesUtil sp;   //sp工具类
    public String deployStr="";  //部署数据对象
    public UserInfoVO uivo;    //UserInfoVO对象
    public OnItemClickListener onItemClickListener;

    /**
     * 构造方法
     */
    public ShopOrderAdapter(Context context, List<ShopOrderVO> sovos) {
        mContext = context;
        // The context must be an Activity, or this cast throws ClassCastException.
        mInflater = ((Activity) mContext).getLayoutInflater();
        this.list = sovos;
        sp = new SharedPreferencesUtil(mContext);
        deployStr = sp.getAttribute("brokerageDeploy");
        // Gson returns null for a null or empty stored string, so uivo can be null. The level
        // checks in onBindViewHolder allow for that.
        uivo= new Gson().fromJson(sp.getAttribute("userInfo"), UserInfoVO.class);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Replaces the list reference and rebinds every visible row.
     */
    public void notifyDataSetChanged(List<ShopOrderVO> sovos) {
        this.list = sovos;
        this.notifyDataSetChanged();
    }


    //点击事件回调接口
    public interface OnItemClickListener {
        /**
         * Gets the goods id with null or "null" already turned into "".
         */
        public void detail(String goodsId);
    }

    //将监听设置为全局变量
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Caches the child views of one shop_order_item row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * 日期
         */
        public TextView dateTV;

        /**
         * 商品图片
         */
        public ImageView commodityImg;

        /**
         * 商品名称
         */
        public TextView commodityName;

        /**
         * 订单状态
         */
        public TextView orderState;

        /**
         * 支付价格
         */
        public TextView price;

        /**
         * 佣金/预估奖励
         */
        public TextView brokerageTV;

        /**
         * 平台来源图片
         */
        public ImageView sourceImg;

        /**
         * 整个布局
         */
        public LinearLayout body;

        public MyViewHolder(View view) {
            super(view);
            dateTV = view.findViewById(R.id.dateTV);
            commodityImg = view.findViewById(R.id.commodityImg);
            commodityName = view.findViewById(R.id.commodityName);
            price = view.findViewById(R.id.price);
            brokerageTV = view.findViewById(R.id.brokerageTV);
            orderState = view.findViewById(R.id.orderState);
            sourceImg = view.findViewById(R.id.sourceImg);
            body = view.findViewById(R.id.body);
        }

    }


    /**
     * 对字符串进行非空判断，null或"null"时返回空字符串
     */
    public String replaceStrNULL(String text) {
        String str = "";
        if (text == null || "null".equals(text)) {
            str = "";
        } else {
            str = text;
        }
        return str;
    }

    @Override
    public ShopOrderAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建ViewHolder
        View itemView = mInflater.inflate(R.layout.shop_order_item, parent, false);
        MyViewHolder holder = new MyViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        final ShopOrderVO sodvo = list.get(position);

        //设为透明背景
        holder.commodityImg.setBackgroundResource(0);
        //商品图片
        String goodsImg = replaceStrNULL(sodvo.getGoodsImg());
        // A value that has neither scheme gets "http:" put in front, so a protocol-relative path
        // starting with "//" becomes a full http address. An empty value becomes just "http:", and
        // Glide then fails and shows the error drawable.
        if (!goodsImg.contains("http:") && !goodsImg.contains("https:")) {
            goodsImg = "http:" + goodsImg;
        }

        DrawableTypeRequest<String> request = Glide.with(mContext).load(goodsImg);
        request.error(R.drawable.commodity_default_bg3);
        // Adds a transformation built from a_2 with the argument 5 to the request before it is
        // sent to the view.
        request.transform(new BitmapTransformation[]{new a_2(mContext, 5)});
        request.into(holder.commodityImg);

        // 商品名称
        holder.commodityName.setText(sodvo.getGoodsName());

        //价格
        holder.price.setText(DataDictionary.getPrice(replaceStrNULL(sodvo.getPayPrice())));

        //来源平台图片
        DataDictionary.commodityPlatfrom(holder.sourceImg,replaceStrNULL(sodvo.getPlatform()));

        //日期
        String date = DataDictionary.getTime(replaceStrNULL(sodvo.getCreateTime()));
        if (!"".equals(date)) {
            // The first 11 characters of the formatted time serve as the day key. Because the
            // previous row's formatted time is checked against this prefix, a run of orders from
            // the same day shows the header only on its first row. VISIBLE is set again in every
            // case so recycled rows don't stay hidden.
            String dateS = date.substring(0, 11);
            holder.dateTV.setText(dateS);
            holder.dateTV.setVisibility(View.VISIBLE);
            if (position > 0) {
                if (DataDictionary.getTime(list.get(position - 1).getCreateTime()).startsWith(dateS)) {
                    holder.dateTV.setVisibility(View.GONE);
                } else {
                    holder.dateTV.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // A row with no usable time still keeps its header view visible, with blank text.
            holder.dateTV.setText("");
            holder.dateTV.setVisibility(View.VISIBLE);
        }

        //获取订单状态和佣金/预估奖励
        if (sodvo.getOrderStatus() != null && 3 == sodvo.getOrderStatus()) {
            holder.orderState.setText("订单已结算，奖金发放");
            holder.orderState.setTextColor(Color.parseColor("#4B8A20"));
            holder.brokerageTV.setText(new StringBuilder("实际奖 ").append(DataDictionary.getPrice(sodvo.getActualBonus())).toString());
            holder.brokerageTV.setBackgroundResource(R.drawable.brokerage_bg);
            holder.brokerageTV.setTextColor(Color.parseColor("#D97204"));
        } else if (sodvo.getOrderStatus() != null && 13 == sodvo.getOrderStatus()) {
            holder.orderState.setText("订单已失效");
            holder.orderState.setTextColor(Color.parseColor("#959595"));
            holder.brokerageTV.setText("奖金已失效");
            holder.brokerageTV.setBackgroundResource(R.drawable.brokerage_bg_pre);
            holder.brokerageTV.setTextColor(Color.parseColor("#909090"));
        } else {//其他状态下展示预估收益
            holder.orderState.setText("订单未结算");
            holder.orderState.setTextColor(Color.parseColor("#FF5622"));
            holder.brokerageTV.setBackgroundResource(R.drawable.brokerage_bg);
            holder.brokerageTV.setTextColor(Color.parseColor("#D97204"));
            // When no config is cached, a built-in JSON is used instead, giving common, silver and
            // gold rates of 0.2, 0.5 and 0.8.
            if ("".equals(replaceStrNULL(deployStr))) {
                deployStr = "{\"commonUserCommission\":0.2,\"silverUserCommission\":0.5,\"goldUserCommission\":0.8,\"domains\":\"https://api.service.example\",\"captchaType\":0}";
            }
            // The config is parsed again on every bind of an unsettled row, not kept from one bind
            // to the next.
            DeployDataVO deploy = new Gson().fromJson(deployStr, DeployDataVO.class);
            String money="";
            // Level 2 takes the silver rate, level 3 the gold one. A null uivo falls through to the
            // common rate.
            if (uivo != null && uivo.getUserLevel() != null && uivo.getUserLevel() == 2) {
                // DataDictionary.getBrokerage gets the estimated preBonus and the rate for the
                // level. With the built-in config, a level 2 user is given the 0.5 rate.
                money = DataDictionary.getBrokerage(replaceStrNULL(sodvo.getPreBonus()), deploy.getSilverUserCommission());
            } else if (uivo != null && uivo.getUserLevel() != null && uivo.getUserLevel() == 3) {
                money = DataDictionary.getBrokerage(replaceStrNULL(sodvo.getPreBonus()), deploy.getGoldUserCommission());
            } else {
                money = DataDictionary.getBrokerage(replaceStrNULL(sodvo.getPreBonus()), deploy.getCommonUserCommission());
            }
            holder.brokerageTV.setText("预计"+money);
        }

        //设置点击事件
        holder.body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.detail(replaceStrNULL(sodvo.getGoodsId()));
            }
        });
    }


    @Override
    public long getItemId(int i) {
        // The id is the position, which changes whenever rows are added, removed or reordered.
        return i;
    }
}
