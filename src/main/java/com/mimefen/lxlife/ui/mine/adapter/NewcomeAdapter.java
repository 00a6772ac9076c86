/*
 * Shows a list of NewcomerDataVO tasks. Each bind fills the task name and growth reward, and its
 * go button hands that row's task to the registered listener. notifyDataSetChanged(List) swaps the
 * list and redraws.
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
import com.mimefen.lxlife.ui.mine.vo.NewcomerDataVO;

import java.util.List;

/**
 * 新人专享任务: one row per unfinished task, with its name, its growth reward and a "go" button.
 */
public class NewcomeAdapter extends RecyclerView.Adapter<NewcomeAdapter.MyViewHolder> {

    /**
     * Read when the button is clicked, so it may be set after rows are bound; while it is null,
     * clicks do nothing.
     */
    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void goFinish(NewcomerDataVO newcomerDataVO);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public final LayoutInflater mInflater;
    public List<NewcomerDataVO> list;
    public final Context mContext;

    /**
     * The context must be an Activity, because the inflater is taken by a cast.
     */
    public NewcomeAdapter(Context context, List<NewcomerDataVO> list) {
        this.mContext = context;
        mInflater = ((Activity) context).getLayoutInflater();
        this.list = list;
    }

    public void notifyDataSetChanged(List<NewcomerDataVO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes whenever rows move.
        return position;
    }

    @Override
    public int getItemCount() {
        // Throws if the list is null.
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {
        final NewcomerDataVO newcomerDataVO = list.get(position);
        myViewHolder.taskName.setText(replaceStrNULL(newcomerDataVO.getTaskName()));
        // A null power shows as "+0"; 10 shows as "+10".
        myViewHolder.growthNum.setText(new StringBuilder("+").append(newcomerDataVO.getPower() == null ? 0 : newcomerDataVO.getPower()).toString());
        // A new listener is set on every bind, capturing this row's task, so a recycled button
        // never reports the task it showed before.
        myViewHolder.goBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.goFinish(newcomerDataVO);
                }
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.newcome_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView taskName;
        public TextView growthNum;
        public TextView goBtn;

        public MyViewHolder(View view) {
            super(view);
            taskName = (TextView) view.findViewById(R.id.taskName);
            growthNum = (TextView) view.findViewById(R.id.growthNum);
            goBtn = (TextView) view.findViewById(R.id.goBtn);
        }
    }

    /**
     * Null or the literal text "null" becomes an empty string.
     */
    public String replaceStrNULL(String str_source) {
        if (str_source == null || "null".equals(str_source)) {
            str_source = "";
        }
        return str_source;
    }
}
