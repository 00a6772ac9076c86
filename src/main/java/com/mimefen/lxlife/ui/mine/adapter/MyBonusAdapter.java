/*
 * Shows a list of bonus records in a RecyclerView, one my_bonus_item row per BonusDataVO.
 * onCreateViewHolder inflates a row and MyViewHolder caches its views once, then onBindViewHolder
 * fills that row from the record at the given position. Rows are grouped by day: a row shows its
 * date header only when its day differs from the previous record's day. Callers swap data through
 * notifyDataSetChanged(List), which replaces the held list before a full refresh.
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
import com.mimefen.lxlife.base.view.CircleImageView;
import com.mimefen.lxlife.ui.mine.vo.BonusDataVO;

import java.util.List;

/**
 * 我的红包Adapter
 */
public class MyBonusAdapter extends RecyclerView.Adapter<MyBonusAdapter.MyViewHolder> {

    /**
     * list
     */
    public List<BonusDataVO> list;

    /**
     * Activity
     */
    public final Context mContext;

    /**
     * Inflater
     */
    public final LayoutInflater mInflater;

    /**
     * Constructor
     * @param context
     *      Context
     * @param list
     *      list
     */
    public MyBonusAdapter(Context context, List<BonusDataVO> list) {
        super();
        mContext = context;
        // The context must be an Activity, or the cast throws ClassCastException. The inflater is
        // taken once here and reused by every onCreateViewHolder call.
        mInflater = ((Activity) context).getLayoutInflater();
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal the position, so a record's id changes when items before it are inserted or
        // removed.
        return position;
    }

    /**
     * 刷新adapter
     * @param list
     *      list
     */
    public void notifyDataSetChanged(List<BonusDataVO> list) {
        // The adapter holds the caller's list reference itself. It must be replaced before the
        // refresh so that rebinding reads the new data.
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * 处理 “null”
     * @param str
     *      string
     * @return
     */
    public String replaceStrNULL(String str) {
        // Both null and the literal text "null" become the empty string, so text views and the
        // image loader get neither.
        if (str == null || "null".equals(str)) {
            str = "";
        }
        return str;
    }

    /**
     * OnItemClickListener
     */
    public OnItemClickListener onItemClickListener;

    /**
     * 添加监听事件
     * @param listener
     *      OnItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * 定义接口
     */
    public interface OnItemClickListener {
        void detail();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        BonusDataVO bdVO = list.get(position);

        // An empty result from getTime means there is no usable create time. In that case the else
        // branch shows an empty header that stays visible.
        String date = DataDictionary.getTime(replaceStrNULL(bdVO.getCreateTime()));
        String amountStr = "";
        if (!"".equals(date)) {
            // The first 11 characters are used as the day key. A non-empty formatted time shorter
            // than that makes substring throw StringIndexOutOfBoundsException.
            String day = date.substring(0,11);
            holder.dateTV.setText(day);
            holder.dateLL.setVisibility(View.VISIBLE);
            // The header is hidden when the previous record's formatted time starts with the same
            // day key, so consecutive records from one day share the first one's header. Position
            // 0 always keeps its header. Both branches set visibility explicitly because the
            // holder may be recycled from a row with the other setting.
            if (position > 0) {
                String previousTime = DataDictionary.getTime(list.get(position - 1).getCreateTime());
                if (previousTime.startsWith(day)) {
                    holder.dateLL.setVisibility(View.GONE);
                }else {
                    holder.dateLL.setVisibility(View.VISIBLE);
                }
            }
        } else {
            holder.dateTV.setText("");
            holder.dateLL.setVisibility(View.VISIBLE);
        }
        // Shows the text from the first space onward. With no space, indexOf returns -1, which is
        // clamped to 0, so the whole string is shown. An empty date shows nothing.
        holder.time.setText(date.substring(Math.max(date.indexOf(" "), 0)));


        if (bdVO.getOrigin() != null && 3 == bdVO.getOrigin().intValue()) {
            amountStr = "";
        }else if (bdVO.getOrigin() != null && 4 == bdVO.getOrigin().intValue()) {
            amountStr = "";
        }

        // Bonus state 1 prefixes the formatted amount with "+" and hides the return icon. Any
        // other state uses "-" and shows the icon. A null state throws NullPointerException from
        // intValue.
        if (1 == bdVO.getBonusState().intValue()) {
            holder.amount.setText(amountStr + "+"
                    + DataDictionary.getPrice(replaceStrNULL(bdVO.getBonus()))
                    + "");
            holder.returnImg.setVisibility(View.GONE);
        }else {
            holder.amount.setText(amountStr + "-"
                    + DataDictionary.getPrice(replaceStrNULL(bdVO.getBonus()))
                    + "");
            holder.returnImg.setVisibility(View.VISIBLE);
        }

        holder.userName.setText(replaceStrNULL(bdVO.getOriginUserName()));

        // Glide loads the head image into the circular view. An empty or failing URL shows
        // userimg_default_bg instead.
        DrawableTypeRequest<String> request = Glide.with(mContext).load(replaceStrNULL(bdVO.getOriginUserHeadImg()));
        request.error(R.drawable.userimg_default_bg);
        request.into(holder.userImage);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Passing attachToRoot as false lets the parent supply the layout params while
        // RecyclerView attaches the row itself later.
        View layout = mInflater.inflate(R.layout.my_bonus_item,parent,false);
        MyViewHolder myViewHolder = new MyViewHolder(layout);
        return myViewHolder;
    }

    /**
     * 自定义ViewHolder
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView dateTV;

        public TextView time;

        public TextView userName;

        public TextView amount;

        public CircleImageView userImage;

        public LinearLayout dateLL;

        public ImageView returnImg;

        /**
         * Constructor
         * @param layout
         *      布局
         */
        public MyViewHolder(View layout) {
            super(layout);

            dateTV = layout.findViewById(R.id.dateTV);
            time = layout.findViewById(R.id.time);
            userName = layout.findViewById(R.id.userName);
            amount = layout.findViewById(R.id.amount);
            userImage = layout.findViewById(R.id.userImage);
            dateLL = layout.findViewById(R.id.dateLL);
            returnImg = layout.findViewById(R.id.returnImg);
        }

    }


}
