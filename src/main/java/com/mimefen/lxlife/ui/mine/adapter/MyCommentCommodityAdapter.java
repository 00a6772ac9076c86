/*
 * Shows a user's commented commodities as RecyclerView rows and reports taps on a row body to an
 * OnItemClickListener. Each row has a blurred product image, a platform icon, a title, a date
 * header shared by entries from the same day, and a time of day. The owner passes an Activity and
 * a list, and swaps data later through notifyDataSetChanged(List). Every string read from the
 * entry goes through replaceStrNULL before display, so null and "null" appear as empty text.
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
import com.mimefen.lxlife.ui.mine.vo.MyCommentCommodityVO;

import java.util.List;

public class MyCommentCommodityAdapter extends RecyclerView.Adapter<MyCommentCommodityAdapter.MyViewHolder> {

    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener{
        void detail(MyCommentCommodityVO mccvo);

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public final LayoutInflater mInflater;
    public List<MyCommentCommodityVO> list;
    public final Context mContext;

    /**
     * The Context is cast to Activity to get its inflater, so only an Activity can be passed here.
     */
    public MyCommentCommodityAdapter(Context context, List<MyCommentCommodityVO> list){
        this.mContext = context;
        mInflater = ((Activity) context).getLayoutInflater();
        this.list = list;
    }

    public void notifyDataSetChanged(List<MyCommentCommodityVO> list){
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * The id is the position itself, so it moves with the entry's index rather than staying with
     * the entry.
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

        final MyCommentCommodityVO mccvo = list.get(position);
        // The Glide request skips the fade-in, uses the commodity fallback drawable when loading
        // fails, and blurs the image with a BlurTransformation built with the context and 5.
        DrawableTypeRequest<String> request = Glide.with(mContext).load(replaceStrNULL(mccvo.getPictUrl()));
        request.dontAnimate();
        request.error(R.drawable.commodity_default_bg3);
        request.transform(new BitmapTransformation[]{new BlurTransformation(mContext, 5)});
        request.into(myViewHolder.commodityImg);
        // DataDictionary.commodityPlatfrom decides what sourceImg shows from the platform string,
        // which arrives as "" when missing.
        DataDictionary.commodityPlatfrom(myViewHolder.sourceImg,replaceStrNULL(mccvo.getPlatform()));
        myViewHolder.commodityName.setText(replaceStrNULL(mccvo.getGoodsTitle()));
        // The first 11 characters of the formatted time are the day key. The header shows on row
        // 0, and on a later row only if the previous entry's formatted time does not begin with
        // that key, so each day gets a single header.
        String createTime =  replaceStrNULL(mccvo.getCreateTime());
        createTime = DataDictionary.getTime(createTime);
        if(!"".equals(createTime)){
            createTime = createTime.substring(0,11);
            myViewHolder.dateTV.setText(createTime);
            myViewHolder.dateTV.setVisibility(View.VISIBLE);
            if(position > 0){
                MyCommentCommodityVO mccvo2 = list.get(position-1);
                String date2 = DataDictionary.getTime(mccvo2.getCreateTime());
                if(date2.startsWith(createTime)){
                    myViewHolder.dateTV.setVisibility(View.GONE);
                }else{
                    myViewHolder.dateTV.setVisibility(View.VISIBLE);
                }
            }

            // The time label is the formatted time minus its first 11 characters. With a
            // "yyyy-MM-dd HH:mm" shape, "yyyy-MM-dd " goes to the header and "HH:mm" goes here.
            String timeTV = replaceStrNULL(mccvo.getCreateTime());
            timeTV = DataDictionary.getTime(timeTV);
            timeTV = timeTV.substring(11);
            myViewHolder.timeTV.setText(timeTV);

        }else{
            myViewHolder.dateTV.setVisibility(View.GONE);
        }

        // The click handler captures the entry bound now, so a holder recycled to another position
        // reports its current item.
        myViewHolder.body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.detail(mccvo);
            }
        });


    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.my_comment_commodity_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    /**
     * Holds the child views found once at inflation, so binding does not repeat findViewById.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView commodityImg;
        public ImageView sourceImg;
        public TextView commodityName;
        public TextView timeTV;
        public TextView dateTV;
        public LinearLayout body;

        public MyViewHolder(View view) {
            super(view);
            dateTV = (TextView) view.findViewById(R.id.dateTV);
            commodityName = (TextView) view.findViewById(R.id.commodityName);
            timeTV = (TextView) view.findViewById(R.id.timeTV);
            commodityImg = (ImageView) view.findViewById(R.id.commodityImg);
            sourceImg = (ImageView) view.findViewById(R.id.sourceImg);
            body = (LinearLayout) view.findViewById(R.id.body);
        }
    }

    /**
     * Returns "" for null or the text "null", and returns the input otherwise.
     */
    public String replaceStrNULL(String str_source){
        if(str_source == null || "null".equals(str_source)){
            str_source = "";
        }
        return str_source;
    }

}
