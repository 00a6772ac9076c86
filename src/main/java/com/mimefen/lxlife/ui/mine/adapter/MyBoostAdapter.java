/*
 * Lists boost records in a RecyclerView, one my_boost_item row per MyBoostDataVO. onBindViewHolder
 * fills a row in order: friend name and avatar, then a day header shown only when the day differs
 * from the previous record's. After that comes a remaining-time text computed from the fail time,
 * and last the buttons and labels picked by the record's assist state. The buttons only report
 * clicks: each passes the bound record to the OnItemClickListener given to setOnItemClickListener.
 * New data arrives through notifyDataSetChanged(List).
 */
package com.mimefen.lxlife.ui.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.DataDictionary;
import com.mimefen.lxlife.base.util.DateUtils;
import com.mimefen.lxlife.base.view.CircleImageView;
import com.mimefen.lxlife.ui.mine.vo.MyBoostDataVO;

import java.util.List;

/**
 * 我的助力Adapter
 */
public class MyBoostAdapter extends RecyclerView.Adapter<MyBoostAdapter.MyViewHolder> {

    /**
     * list
     */
    public List<MyBoostDataVO> list;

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
    public MyBoostAdapter(Context context, List<MyBoostDataVO> list) {
        super();
        mContext = context;
        // The context must be an Activity, or the cast throws ClassCastException. The inflater is
        // kept for onCreateViewHolder.
        mInflater = ((Activity) context).getLayoutInflater();
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal the position, so they shift when items are inserted or removed ahead of a
        // record.
        return position;
    }

    /**
     * 刷新adapter
     * @param list
     *      list
     */
    public void notifyDataSetChanged(List<MyBoostDataVO> list) {
        // The held list is replaced first so that the full refresh rebinds every row from the new
        // data.
        this.list = list;
        super.notifyDataSetChanged();
    }

    /**
     * 处理 “null”
     * @param str
     *      string
     * @return
     */
    public String replaceStrNULL(String str) {
        // Maps null and the literal text "null" to the empty string before values reach views or
        // Glide.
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
        /**
         * There is one callback per row button: viewBoostBtn, viewTaskBtn, submitBtn and chooseBtn
         * each call their matching method with the record bound to that row.
         */
        void viewBoost(MyBoostDataVO mbdvo);
        void viewTask(MyBoostDataVO mbdvo);
        void submit(MyBoostDataVO mbdvo);
        void chooseTask(MyBoostDataVO mbdvo);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final MyBoostDataVO mbdvo = list.get(position);
        // This default title is set on every bind, so a recycled row drops any task name from an
        // earlier record. Only state 2 records with a task id replace it.
        holder.taskName.setText("新的免单邀请");
        holder.ftiendName.setText(replaceStrNULL(mbdvo.getNickName()));

        DrawableTypeRequest<String> request = Glide.with(mContext).load(replaceStrNULL(mbdvo.getHeadPortrait()));
        request.error(R.drawable.userimg_default_bg);
        request.into(holder.userImg);

        String date = DataDictionary.getTime(replaceStrNULL(mbdvo.getCreateTime()));
        if (!"".equals(date)) {
            // The first 11 characters of the formatted create time are the day key. A non-empty
            // value shorter than that throws StringIndexOutOfBoundsException.
            String day = date.substring(0,11);
            holder.dateTV.setText(day);
            holder.dateTV.setVisibility(View.VISIBLE);
            // Position 0 always shows its header. Later rows hide it when the previous record's
            // formatted time starts with the same day key. Both outcomes are set explicitly
            // because holders are recycled.
            if (position > 0) {
                String previousTime = DataDictionary.getTime(list.get(position - 1).getCreateTime());
                if (previousTime.startsWith(day)) {
                    holder.dateTV.setVisibility(View.GONE);
                }else {
                    holder.dateTV.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // With no usable create time the header stays visible but empty.
            holder.dateTV.setText("");
            holder.dateTV.setVisibility(View.VISIBLE);
        }

        // computeTime's result is split as hours, with day = time / 24 and hour = time % 24. For
        // example, 50 gives day 2, hour 2 and hourStr "2". A value of 48 gives hour 0, so hourStr
        // stays empty and only the day count is shown.
        int time = DataDictionary.computeTime(DateUtils.getSmallSysDate(), DataDictionary.getTime(replaceStrNULL(mbdvo.getFailTime())));
        int day = time / 24;
        int hour = time % 24;
        String hourStr = "";
        if (hour != 0) {
            hourStr = hour + "";
        }

        // When day is 0, the raw count is shown in the highlighted font. Otherwise the day count
        // is highlighted and followed by the leftover hours.
        if (day == 0) {
            if (time >= 24) {
                time = 24;
            }
            holder.remainingTime.setText(Html.fromHtml("剩余" + "<font color='#ff2a00'>" + time + ""));
        }else {
            holder.remainingTime.setText(Html.fromHtml("剩余" + "<font color='#ff2a00'>" + day +"</font>" + "天" +hourStr));
        }

        // Every state-dependent view is hidden first because holders are recycled. Each
        // assist-state branch below then shows only its own views. The remaining-time text set
        // above is kept, but it is visible only in states that show it.
        holder.viewBoostBtn.setVisibility(View.GONE);
        holder.submitBtn.setVisibility(View.GONE);
        holder.viewTaskBtn.setVisibility(View.GONE);
        holder.chooseBtn.setVisibility(View.GONE);
        holder.remainingTime.setVisibility(View.GONE);
        holder.growthLL.setVisibility(View.GONE);
        holder.taskStatus.setVisibility(View.GONE);

        // A null assist state throws NullPointerException from intValue. A state outside 1 to 6
        // matches no branch and leaves all these views hidden. State 1 shows the view-boost button
        // together with the countdown.
        if (1 == mbdvo.getAssistState().intValue()) {
            holder.viewBoostBtn.setVisibility(View.VISIBLE);
            holder.remainingTime.setVisibility(View.VISIBLE);
        }else if (2 == mbdvo.getAssistState().intValue()) {
            // State 2 always shows the countdown. What else it shows depends on whether the record
            // has a task id.
            holder.remainingTime.setVisibility(View.VISIBLE);
            if (mbdvo.getTaskId() != null) {
                holder.taskName.setText(replaceStrNULL(mbdvo.getTaskName()));
                // With a task, an empty or "null" submit flag shows the status label, and any
                // other flag value shows the submit button. Without a task id, only the choose
                // button appears.
                if ("".equals(replaceStrNULL(mbdvo.getIsSubmit()))) {
                    holder.taskStatus.setVisibility(View.VISIBLE);
                    holder.taskStatus.setText("");
                    holder.taskStatus.setTextColor(mContext.getResources().getColor(R.color.text_color));
                }else {
                    holder.submitBtn.setVisibility(View.VISIBLE);
                }
            }else {
                holder.chooseBtn.setVisibility(View.VISIBLE);
            }
        }else if (3 == mbdvo.getAssistState().intValue()) {
            // State 3 shows the growth row holding the power value, plus the status label, and
            // hides the countdown.
            holder.growthLL.setVisibility(View.VISIBLE);
            holder.taskStatus.setVisibility(View.VISIBLE);
            holder.taskStatus.setText("");
            holder.taskStatus.setTextColor(mContext.getResources().getColor(R.color.level_color_2));
            if (mbdvo.getPowerType() != null && 1 == mbdvo.getPowerType().intValue()) {
                holder.growthNum.setText("" + mbdvo.getPower());
            }else {
                holder.growthNum.setText("" + mbdvo.getPower());
            }
        }else if (4 == mbdvo.getAssistState().intValue()) {
            // States 4 and 6 show the status label and overwrite the countdown text with red text.
            // State 5 shows the view-task button in place of the status label.
            holder.remainingTime.setVisibility(View.VISIBLE);
            holder.taskStatus.setVisibility(View.VISIBLE);
            holder.taskStatus.setText("");
            holder.taskStatus.setTextColor(mContext.getResources().getColor(R.color.text_color));
            holder.remainingTime.setText("");
            holder.remainingTime.setTextColor(mContext.getResources().getColor(R.color.text_red));
        }else if (5 == mbdvo.getAssistState().intValue()) {
            holder.remainingTime.setVisibility(View.VISIBLE);
            holder.viewTaskBtn.setVisibility(View.VISIBLE);
            holder.remainingTime.setText("");
            holder.remainingTime.setTextColor(mContext.getResources().getColor(R.color.text_red));
        }else if (6 == mbdvo.getAssistState().intValue()) {
            holder.remainingTime.setVisibility(View.VISIBLE);
            holder.taskStatus.setVisibility(View.VISIBLE);
            holder.taskStatus.setText("");
            holder.taskStatus.setTextColor(mContext.getResources().getColor(R.color.text_color));
            holder.remainingTime.setText("用户取消免单");
            holder.remainingTime.setTextColor(mContext.getResources().getColor(R.color.text_red));
        }

        // Listeners are attached again on every bind so that a recycled holder reports the record
        // now bound, held in the final mbdvo. onItemClickListener is not null-checked, so a click
        // before setOnItemClickListener throws NullPointerException.
        holder.viewBoostBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.viewBoost(mbdvo);
            }
        });

        holder.submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.submit(mbdvo);
            }
        });

        holder.viewTaskBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.viewTask(mbdvo);
            }
        });

        holder.chooseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.chooseTask(mbdvo);
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // attachToRoot false: the parent only supplies layout params, and RecyclerView adds the
        // row itself.
        View layout = mInflater.inflate(R.layout.my_boost_item,parent,false);
        MyViewHolder myViewHolder = new MyViewHolder(layout);
        return myViewHolder;
    }

    /**
     * 自定义ViewHolder
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView dateTV;

        public TextView taskName;

        public TextView taskStatus;

        public TextView growthNum;

        public TextView remainingTime;

        public TextView ftiendName;

        public LinearLayout growthLL;

        public CircleImageView userImg;

        public Button viewBoostBtn;

        public Button submitBtn;

        public Button viewTaskBtn;

        public Button chooseBtn;

        /**
         * Constructor
         * @param layout
         *      布局
         */
        public MyViewHolder(View layout) {
            super(layout);

            dateTV = layout.findViewById(R.id.dateTV);
            taskName = layout.findViewById(R.id.taskName);
            taskStatus = layout.findViewById(R.id.taskStatus);
            growthNum = layout.findViewById(R.id.growthNum);
            remainingTime = layout.findViewById(R.id.remainingTime);
            ftiendName = layout.findViewById(R.id.ftiendName);
            growthLL = layout.findViewById(R.id.growthLL);
            userImg = layout.findViewById(R.id.userImg);
            viewBoostBtn = layout.findViewById(R.id.viewBoostBtn);
            submitBtn = layout.findViewById(R.id.submitBtn);
            viewTaskBtn = layout.findViewById(R.id.viewTaskBtn);
            chooseBtn = layout.findViewById(R.id.chooseBtn);

        }

    }


}
