/*
 * Shows a list of WithdrawDetailVO records. Each bind formats the time, shows the amount with a
 * minus sign, maps the numeric state to one of three labels, and shows the remark only when there
 * is one. notifyDataSetChanged(List) swaps the list and redraws.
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
import com.mimefen.lxlife.ui.mine.vo.WithdrawDetailVO;

import java.util.List;

/**
 * 提现记录: one row per withdrawal, with its time, amount, state and the server's remark.
 */
public class WithdrawDetailAdapter extends RecyclerView.Adapter<WithdrawDetailAdapter.MyViewHolder> {

    public final LayoutInflater mInflater;
    public List<WithdrawDetailVO> list;
    public final Context mContext;

    /**
     * The context must be an Activity, because the inflater is taken by a cast.
     */
    public WithdrawDetailAdapter(Context context, List<WithdrawDetailVO> list) {
        this.mContext = context;
        mInflater = ((Activity) context).getLayoutInflater();
        this.list = list;
    }

    public void notifyDataSetChanged(List<WithdrawDetailVO> list) {
        this.list = list;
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
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {
        WithdrawDetailVO withdrawDetailVO = list.get(position);
        myViewHolder.timeTV.setText(DataDictionary.getTime(replaceStrNULL(withdrawDetailVO.getCreateTime())));
        // toPlainString avoids exponent form, so an amount held as 1E+2 reaches getPrice as "100";
        // a null amount becomes "".
        String money = withdrawDetailVO.getWithdrawMoney() == null ? "" : withdrawDetailVO.getWithdrawMoney().toPlainString();
        // The minus sign is put before whatever getPrice returns, even for a missing amount.
        myViewHolder.amountTV.setText(new StringBuilder("-").append(DataDictionary.getPrice(money)).toString());
        // 1 paid out, 2 refused; anything else is still being handled.
        Integer state = withdrawDetailVO.getState();
        // The null check comes before unboxing, so a missing state falls through to the last label
        // instead of throwing.
        if (state != null && 1 == state) {
            myViewHolder.stateTV.setText("提现成功");
        } else if (state != null && 2 == state) {
            myViewHolder.stateTV.setText("提现失败");
        } else {
            myViewHolder.stateTV.setText("处理中");
        }
        String remark = replaceStrNULL(withdrawDetailVO.getRemark());
        myViewHolder.remarkTV.setText(remark);
        // Visibility is set on every bind because holders are recycled; an empty remark hides the
        // view, and any other remark shows it again.
        myViewHolder.remarkTV.setVisibility("".equals(remark) ? View.GONE : View.VISIBLE);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.withdraw_detail_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView timeTV;
        public TextView amountTV;
        public TextView stateTV;
        public TextView remarkTV;

        public MyViewHolder(View view) {
            super(view);
            timeTV = (TextView) view.findViewById(R.id.timeTV);
            amountTV = (TextView) view.findViewById(R.id.amountTV);
            stateTV = (TextView) view.findViewById(R.id.stateTV);
            remarkTV = (TextView) view.findViewById(R.id.remarkTV);
        }
    }

    /**
     * Null or the literal text "null" becomes an empty string, which also drives the remark's
     * visibility.
     */
    public String replaceStrNULL(String str_source) {
        if (str_source == null || "null".equals(str_source)) {
            str_source = "";
        }
        return str_source;
    }
}
