/*
 * Shows dividend income records, each in one of three layouts chosen by flags on IncomeDataVO. An
 * upcoming-payout row shows a next time and a progress bar; a farm-bonus row shows a fixed label
 * and an amount; a regular row shows the term date and an amount. Every branch sets the visibility
 * of both layout groups and of the bar, and clears the status text, so a recycled holder never
 * keeps its previous row's look. Data is replaced through notifyDataSetChanged(List), which swaps
 * the list reference and redraws every row.
 */
package com.mimefen.lxlife.ui.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.DataDictionary;
import com.mimefen.lxlife.base.util.DateUtils;
import com.mimefen.lxlife.ui.mine.vo.IncomeDataVO;

import java.util.List;

public class MyDividendAdapter extends RecyclerView.Adapter<MyDividendAdapter.MyViewHolder> {

    public OnItemClickListener onItemClickListener;

    /**
     * The callback takes no arguments, so it carries no information about which record was
     * involved.
     */
    public interface OnItemClickListener{
        void detail();

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public final LayoutInflater mInflater;
    public List<IncomeDataVO> list;
    public final Context mContext;

    /**
     * The Context must be an Activity because it is cast to get the inflater.
     */
    public MyDividendAdapter(Context context, List<IncomeDataVO> list){
        this.mContext = context;
        mInflater = ((Activity) context).getLayoutInflater();
        this.list = list;
    }

    public void notifyDataSetChanged(List<IncomeDataVO> list){
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Positions double as ids, so an id refers to a slot rather than to a record.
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

        final IncomeDataVO incomeDataVO = list.get(position);
        // getNext() returns a Boolean; the null check keeps a missing flag from unboxing and sends
        // it to the later branches. When both next and farmBonus are true, the next-payout layout
        // wins.
        if(incomeDataVO.getNext() != null && incomeDataVO.getNext()){//下次分红时间
            myViewHolder.amountLL.setVisibility(View.GONE);
            myViewHolder.nextLL.setVisibility(View.VISIBLE);
            myViewHolder.progressBar.setVisibility(View.VISIBLE);
            myViewHolder.status.setText("");
            myViewHolder.status.setTextColor(mContext.getResources().getColor(R.color.level_color_2));
            myViewHolder.dividendPeriod.setText("");

            myViewHolder.nextTime.setText(replaceStrNULL(incomeDataVO.getNextTime()));

            // The bar's progress is max minus the value DataDictionary.computeTime returns for the
            // current short system date and the next payout time, so the bar fills as that
            // remaining value falls. For example, max 30 and computeTime 12 give progress 18;
            // ProgressBar clamps any result outside 0..max.
            myViewHolder.progressBar.setMax(incomeDataVO.getMax());
            int start = DataDictionary.computeTime(DateUtils.getSmallSysDate(),replaceStrNULL(incomeDataVO.getNextTime()));
            final int progress = (incomeDataVO.getMax()-start);
            myViewHolder.progressBar.setProgress(progress);

        }else if(incomeDataVO.getFarmBonus() != null && incomeDataVO.getFarmBonus()){//开启农场奖励分红
            myViewHolder.amountLL.setVisibility(View.VISIBLE);
            myViewHolder.nextLL.setVisibility(View.GONE);
            myViewHolder.progressBar.setVisibility(View.GONE);
            myViewHolder.status.setText("");
            myViewHolder.status.setTextColor(mContext.getResources().getColor(R.color.text_color));
            myViewHolder.dividendPeriod.setText("开启农场奖励分红");
            myViewHolder.dividendAmount.setText(DataDictionary.getPrice(replaceStrNULL(incomeDataVO.getIncome()))+"");
        }else{
            myViewHolder.amountLL.setVisibility(View.VISIBLE);
            myViewHolder.nextLL.setVisibility(View.GONE);
            myViewHolder.progressBar.setVisibility(View.GONE);
            myViewHolder.status.setText("");
            myViewHolder.status.setTextColor(mContext.getResources().getColor(R.color.text_color));
            // Every hyphen is removed from the term date, so "yyyy-MM" becomes "yyyyMM". An empty
            // date skips the replace and displays as empty.
            String dividendPeriod = replaceStrNULL(incomeDataVO.getTermDate());

            if(!"".equals(dividendPeriod)){
                dividendPeriod = dividendPeriod.replaceAll("-","")+"";
            }
            myViewHolder.dividendPeriod.setText(dividendPeriod);
            myViewHolder.dividendAmount.setText(DataDictionary.getPrice(replaceStrNULL(incomeDataVO.getIncome()))+"");
        }

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.my_dividend_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    /**
     * Holds references to both layout groups and the progress bar so that each bind can toggle
     * them without looking them up again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;
        public TextView status;
        public TextView nextTime;
        public TextView dividendPeriod;
        public TextView dividendAmount;
        public LinearLayout amountLL;
        public LinearLayout nextLL;

        public MyViewHolder(View view) {
            super(view);
            status = (TextView) view.findViewById(R.id.status);
            nextTime = (TextView) view.findViewById(R.id.nextTime);
            dividendPeriod = (TextView) view.findViewById(R.id.dividendPeriod);
            dividendAmount = (TextView) view.findViewById(R.id.dividendAmount);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            amountLL = (LinearLayout) view.findViewById(R.id.amountLL);
            nextLL = (LinearLayout) view.findViewById(R.id.nextLL);
        }
    }

    /**
     * Maps null and the text "null" to ""; any other string is returned as is.
     */
    public String replaceStrNULL(String str_source){
        if(str_source == null || "null".equals(str_source)){
            str_source = "";
        }
        return str_source;
    }

}
