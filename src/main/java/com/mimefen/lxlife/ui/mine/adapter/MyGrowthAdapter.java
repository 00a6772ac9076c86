/*
 * Shows growth-force records as RecyclerView rows. Each row has a task name looked up from the
 * record's origin, the power amount, an expiry label, and a date header shared by consecutive
 * records from the same day. Power type 1 means the record never expires and gets a fixed label;
 * any other type shows the first 11 characters of its formatted end time. Data is replaced through
 * notifyDataSetChanged(List), which swaps the list reference and redraws every row.
 */
package com.mimefen.lxlife.ui.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.DataDictionary;
import com.mimefen.lxlife.ui.mine.vo.GrowthForceDataVO;

import java.util.List;

public class MyGrowthAdapter extends RecyclerView.Adapter<MyGrowthAdapter.MyViewHolder> {

    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener{
        void detail();

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public final LayoutInflater mInflater;
    public List<GrowthForceDataVO> list;
    public final Context mContext;
    /**
     * Only an Activity works here, because the context is cast to one to get the inflater.
     */
    public MyGrowthAdapter(Context context, List<GrowthForceDataVO> list){
        this.mContext = context;
        mInflater = ((Activity) context).getLayoutInflater();
        this.list = list;
    }

    public void notifyDataSetChanged(List<GrowthForceDataVO> list){
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * The id is just the position, so it changes when the list is reordered or trimmed.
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

        GrowthForceDataVO laimDate = list.get(position);

        // The first 11 characters of the formatted time are the day key, and the header hides when
        // the previous record's time starts with the same key. Unlike the other lists, an empty
        // time keeps the header visible with blank text instead of hiding it.
        String dateTime = replaceStrNULL(laimDate.getCreateTime());
        dateTime = DataDictionary.getTime(dateTime);
        if(!"".equals(dateTime)){
            dateTime = dateTime.substring(0,11);
            myViewHolder.dateTV.setText(dateTime);
            myViewHolder.dateTV.setVisibility(View.VISIBLE);
            if(position > 0){
                GrowthForceDataVO laimDate2 = list.get(position-1);
                String date2 = DataDictionary.getTime(laimDate2.getCreateTime());
                if(date2.startsWith(dateTime)){
                    myViewHolder.dateTV.setVisibility(View.GONE);
                }else{
                    myViewHolder.dateTV.setVisibility(View.VISIBLE);
                }
            }
        }else{
            myViewHolder.dateTV.setText("");
            myViewHolder.dateTV.setVisibility(View.VISIBLE);
        }

        // DataDictionary.getGrowthName turns the origin value into the displayed task name.
        myViewHolder.taskName.setText(DataDictionary.getGrowthName(laimDate.getOrigin()));
        // Power type 1 shows a fixed label reading "Expiry time: permanent". Both branches write
        // the power amount through a StringBuilder, so it appears in its plain string form.
        if(1 == laimDate.getPowerType()){
            myViewHolder.maturityTime.setText("到期时间：永久");
            myViewHolder.growthNum.setText(new StringBuilder("").append(laimDate.getPower()).toString());
        }else{
            myViewHolder.growthNum.setText(new StringBuilder("").append(laimDate.getPower()).toString());
            // When the end time is missing or formats to "", the label is cleared so a recycled
            // row does not keep an old expiry.
            String maturityTime =  replaceStrNULL(laimDate.getEndTime());
            maturityTime = DataDictionary.getTime(maturityTime);
            if(!"".equals(maturityTime)){
                myViewHolder.maturityTime.setText(new StringBuilder("").append(maturityTime.substring(0,11)).toString());
            }else{
                myViewHolder.maturityTime.setText("");
            }

        }

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.my_growth_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    /**
     * Caches the four text views of a growth row at inflation time.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView taskName;
        public TextView growthNum;
        public TextView maturityTime;
        public TextView dateTV;

        public MyViewHolder(View view) {
            super(view);
            dateTV = (TextView) view.findViewById(R.id.dateTV);
            maturityTime = (TextView) view.findViewById(R.id.maturityTime);
            growthNum = (TextView) view.findViewById(R.id.growthNum);
            taskName = (TextView) view.findViewById(R.id.taskName);
        }
    }

    /**
     * Turns null and "null" into an empty string; other values pass through unchanged.
     */
    public String replaceStrNULL(String str_source){
        if(str_source == null || "null".equals(str_source)){
            str_source = "";
        }
        return str_source;
    }

}
