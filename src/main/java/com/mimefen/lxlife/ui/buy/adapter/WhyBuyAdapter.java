/*
 * Shows CommodityArticlesDataVO records as collapsible rows from commodity_why_buy_item. The
 * header shows avatar, title, nickname and formatted time, and the body shows the content parsed
 * as HTML. Every bind resets the row to collapsed. Tapping titleRL then switches between collapsed
 * and expanded, using pointImg's tag as the only store of that state. Because the state lives in
 * the view and not in the data, a row that is rebound after scrolling opens collapsed again. As in
 * CommentAdapter, the context must be an Activity and list updates replace the list reference.
 */
package com.mimefen.lxlife.ui.buy.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.DataDictionary;
import com.mimefen.lxlife.base.view.CircleImageView;
import com.mimefen.lxlife.ui.buy.vo.CommentDataVO;
import com.mimefen.lxlife.ui.buy.vo.CommodityArticlesDataVO;

import java.util.List;

public class WhyBuyAdapter extends RecyclerView.Adapter<WhyBuyAdapter.MyViewHolder> {
    public final Context mContext;
    public final LayoutInflater mInflater;
    /**
     * This list is read directly by getItemCount and onBindViewHolder, and
     * notifyDataSetChanged(List) swaps it out.
     */
    public List<CommodityArticlesDataVO> list;


    public WhyBuyAdapter(Context context, List<CommodityArticlesDataVO> list) {
        this.mContext = context;
        this.mInflater = ((Activity) context).getLayoutInflater();
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void notifyDataSetChanged(List<CommodityArticlesDataVO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Maps null and the text "null" to "", so every later check and setText gets a non-null
     * string.
     */
    public String replaceStrNULL(String str) {
        if(str == null || "null".equals(str)){
            return "";
        }
        return str;
    }

    // create a interface
    public OnItemClickListener onItemClickListener;

    /**
     * Its single method takes a CommentDataVO, not this adapter's CommodityArticlesDataVO.
     */
    public static abstract interface OnItemClickListener {
        abstract void replay(CommentDataVO vo);    //一个抽象方法
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull WhyBuyAdapter.MyViewHolder viewHolder, int i) {
        final CommodityArticlesDataVO bcdVO = list.get(i);

        // Only an empty URL selects the default avatar, because this adapter has no anonymous
        // check. Glide.clear stops a pending load from a recycled holder from overwriting the
        // default.
        if("".equals(replaceStrNULL(bcdVO.getHeadPortrait()))){
            Glide.clear(viewHolder.userImg);
            viewHolder.userImg.setImageDrawable(null);
            viewHolder.userImg.setBackgroundResource(R.drawable.userimg_default_bg);
        }else {
            // load the avatar image
            DrawableTypeRequest<String> request = Glide.with(mContext).load(replaceStrNULL(bcdVO.getHeadPortrait()));
            request.error(R.drawable.userimg_default_bg);
            request.into(viewHolder.userImg);
        }

        viewHolder.title.setText(replaceStrNULL(bcdVO.getTitle()));
        viewHolder.userName.setText(replaceStrNULL(bcdVO.getNickName()));
        viewHolder.time.setText(DataDictionary.getTime(replaceStrNULL(bcdVO.getCreateTime())));


        String content = replaceStrNULL(bcdVO.getContent());
        // Html.fromHtml renders markup such as <b> as styled text, and plain text passes through
        // unchanged. An empty string gives an empty body.
        viewHolder.content.setText(Html.fromHtml(content));

        // This reset is needed because holders are reused. Without it, a recycled holder that was
        // left expanded would show the new row open with the up arrow. The tag "0" means collapsed
        // and "1" means expanded.
        viewHolder.pointImg.setTag("0");
        viewHolder.pointImg.setBackgroundResource(R.drawable.goods_detail_down);
        viewHolder.contentLL.setVisibility(View.GONE);

        // State is read from the tag at tap time, not captured at bind, so repeated taps
        // alternate. The first tap changes "0" to "1", sets the up arrow and shows contentLL. The
        // second tap changes it back and hides the body.
        viewHolder.titleRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("0".equals(viewHolder.pointImg.getTag().toString())){
                    viewHolder.pointImg.setTag("1");
                    viewHolder.pointImg.setBackgroundResource(R.drawable.goods_detail_up);
                    viewHolder.contentLL.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.pointImg.setTag("0");
                    viewHolder.pointImg.setBackgroundResource(R.drawable.goods_detail_down);
                    viewHolder.contentLL.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public WhyBuyAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With attachToRoot false, the RecyclerView adds the row itself.
        View view = this.mInflater.inflate(R.layout.commodity_why_buy_item, viewGroup, false);
        return new WhyBuyAdapter.MyViewHolder(view);
    }

    @Override
    public long getItemId(int i) {
        // The id equals the position, so it changes whenever rows shift.
        return i;
    }


    /**
     * 对应控件.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views are looked up once per holder and reused on every bind.
         */
        public TextView title, userName, content, time;
        public LinearLayout contentLL;
        public RelativeLayout titleRL;
        public CircleImageView userImg;
        public ImageView pointImg;

        public MyViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            userName = (TextView) itemView.findViewById(R.id.userName);
            content = (TextView) itemView.findViewById(R.id.content);
            time = (TextView) itemView.findViewById(R.id.time);
            contentLL = (LinearLayout) itemView.findViewById(R.id.contentLL);
            userImg = (CircleImageView) itemView.findViewById(R.id.userImg);
            pointImg = (ImageView) itemView.findViewById(R.id.pointImg);
            titleRL = (RelativeLayout) itemView.findViewById(R.id.titleRL);


        }
    }
}
