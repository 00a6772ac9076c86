/*
 * Shows a list of TaskDataVO rows: onCreateViewHolder inflates a row, onBindViewHolder fills it
 * and wires its choose button to the registered listener. The caller swaps data through
 * notifyDataSetChanged(List), which replaces the list before redrawing.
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
import com.mimefen.lxlife.ui.mine.vo.TaskDataVO;

import java.util.List;

/**
 * 助力任务: one row per task with its name, the growth power it gives and the choose button.
 */
public class ChooseBoostTaskAdapter extends RecyclerView.Adapter<ChooseBoostTaskAdapter.MyViewHolder> {

    public final Context mContext;
    public final LayoutInflater mInflater;
    public List<TaskDataVO> list;
    public OnItemClickListener onItemClickListener;

    /**
     * The context must be an Activity, because its inflater is taken by a cast that throws for any
     * other context.
     */
    public ChooseBoostTaskAdapter(Context context, List<TaskDataVO> list) {
        this.mContext = context;
        mInflater = ((Activity) context).getLayoutInflater();
        this.list = list;
    }

    public interface OnItemClickListener {
        void choose(TaskDataVO vo); //选择任务
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the list reference and redraws every row; the caller's list is stored, not copied.
     */
    public void notifyDataSetChanged(List<TaskDataVO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Turns null or the literal text "null" into an empty string, so a missing field shows blank.
     */
    public String replaceStrNULL(String string) {
        if (string == null || "null".equals(string)) {
            string = "";
        }
        return string;
    }

    @Override
    public int getItemCount() {
        // The list must not be null, or this throws.
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when rows move.
        return position;
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.choose_boost_task_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final TaskDataVO tdvo = list.get(position);
        holder.taskName.setText(replaceStrNULL(tdvo.getTaskName()));
        // A null power shows as "+0"; a power of 5 shows as "+5".
        holder.growthNum.setText("+" + (tdvo.getPower() == null ? 0 : tdvo.getPower()));
        holder.chooseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it may be set after rows are bound; with
                // none set, the click does nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.choose(tdvo);
                }
            }
        });
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView taskName;
        public TextView growthNum;
        public TextView chooseBtn;

        public MyViewHolder(View view) {
            super(view);
            taskName = (TextView) view.findViewById(R.id.taskName);
            growthNum = (TextView) view.findViewById(R.id.growthNum);
            chooseBtn = (TextView) view.findViewById(R.id.chooseBtn);
        }
    }
}
