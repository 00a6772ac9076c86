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

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.DataDictionary;
import com.mimefen.lxlife.base.util.DateUtils;
import com.mimefen.lxlife.ui.mine.vo.MessageDataVO;

import java.util.List;

/**
 *消息： 消息适配器
 */

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MyViewHolder> {

    public final Context mContext;
    public final LayoutInflater mInflater;
    public List<MessageDataVO> list;

    /**
     * Requires an Activity as the context, because the inflater is taken from it; any other
     * Context fails this cast.
     */
    public MessageAdapter(Context context, List<MessageDataVO> list) {
        super();
        this.mContext = context;
        mInflater = ((Activity) mContext).getLayoutInflater();
        this.list=list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Keeps the caller's list by reference and redraws every row.
     */
    public void notifyDataSetChanged(List<MessageDataVO> list) {
        this.list=list;
        notifyDataSetChanged();
    }

    public String replaceStrNULL(String string){
        if(string==null|| "null".equals(string)){
            string="";
        }
        return string;
    }

    public OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener {
        void readMessage(String  id);//已阅读

        void openH5( String url);//打开h5页面
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder viewHolder, int position) {
        final MessageDataVO mdvo = list.get(position);
        // The hint is hidden first on every bind so a reused row does not keep it. Only types 7
        // and 8 with a non-empty URL show it again.
        viewHolder.clickViewTV.setVisibility(View.GONE);
        // getType must not be null. A type outside 1 to 8 sets no icon, so the row keeps whatever
        // icon the holder showed before.
        if(1 == mdvo.getType().intValue()){//消息图标
            viewHolder.messageTypeImg.setBackgroundResource(R.drawable.message_type1);
        }else if(2 == mdvo.getType().intValue()){
            viewHolder.messageTypeImg.setBackgroundResource(R.drawable.message_type2);
        }else if(3 == mdvo.getType().intValue()){
            viewHolder.messageTypeImg.setBackgroundResource(R.drawable.message_type3);
        }else if(4 == mdvo.getType().intValue()){
            viewHolder.messageTypeImg.setBackgroundResource(R.drawable.message_type4);
        }else if(5 == mdvo.getType().intValue()){
            viewHolder.messageTypeImg.setBackgroundResource(R.drawable.message_type5);
        }else if(6 == mdvo.getType().intValue()){
            viewHolder.messageTypeImg.setBackgroundResource(R.drawable.message_type6);
        }else if(7 == mdvo.getType().intValue()){
            viewHolder.messageTypeImg.setBackgroundResource(R.drawable.message_type7);
            if(!"".equals(replaceStrNULL(mdvo.getMessageUrl()))){
                viewHolder.clickViewTV.setVisibility(View.VISIBLE);
            }
        }else if(8 == mdvo.getType().intValue()){
            viewHolder.messageTypeImg.setBackgroundResource(R.drawable.message_type8);
            if(!"".equals(replaceStrNULL(mdvo.getMessageUrl()))){
                viewHolder.clickViewTV.setVisibility(View.VISIBLE);
            }
        }

        viewHolder.messageTitle.setText(replaceStrNULL(mdvo.getTitle()));

        viewHolder.messageContent.setText(replaceStrNULL(mdvo.getCenter()));

        // The formatted time is split at spaces. With exactly a date part and a time part, today's
        // messages show only the time and older ones only the date.
        String createTime= DataDictionary.getTime(replaceStrNULL(mdvo.getCreateTime()));
        // An empty time skips setting messageTime, which keeps the text from the holder's previous
        // bind.
        if(!"".equals(createTime)){
            String[] times = createTime.split(" ");
            String todayDate = DateUtils.getDate();
            if(times.length==2){
                // This is plain string equality, so DateUtils.getDate must use the same format as
                // the date part.
                if (times[0] != null && !times[0].equals(todayDate)) {//超过一天
                    viewHolder.messageTime.setText(times[0]);
                } else {
                    viewHolder.messageTime.setText(times[1]);
                }
            }else{
                // Any other shape, such as no space or more than one, is shown as is.
                viewHolder.messageTime.setText(createTime);
            }

        }

        // Both values must not be null. isRead of 1 shows the dot, but classify 1 messages never
        // show it.
        if(1 == mdvo.getIsRead().intValue()&&1 != mdvo.getClassify().intValue()){//未阅读
            viewHolder.noReadImg.setVisibility(View.VISIBLE);
        }else{
            viewHolder.noReadImg.setVisibility(View.GONE);
        }

        viewHolder.ll.setOnClickListener(new View.OnClickListener() {//点击消息
            @Override
            public void onClick(View v) {
                // A classify 1 message with a URL opens the page and is never reported as read.
                // Otherwise the visible dot decides whether to report it.
                if(1 == mdvo.getClassify().intValue()&&!"".equals(replaceStrNULL(mdvo.getMessageUrl()))){
                    onItemClickListener.openH5(replaceStrNULL(mdvo.getMessageUrl()));
                }else if(viewHolder.noReadImg.getVisibility()==View.VISIBLE){
                    onItemClickListener.readMessage(replaceStrNULL(mdvo.getId()));
                    // Hiding the dot right away means a second tap does not report the same
                    // message again.
                    viewHolder.noReadImg.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public MessageAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=mInflater.inflate(R.layout.message_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions, so an item's id changes when rows shift.
        return position ;//用position来标记holder.getItemId()
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout ll;
        public ImageView messageTypeImg;
        public TextView clickViewTV;//点击后查看
        public ImageView  noReadImg;
        public TextView messageTitle;
        public TextView messageTime;
        public TextView messageContent;
        public View dividingLine;//分割线

        public MyViewHolder(View itemView) {
            super(itemView);

            ll = itemView.findViewById(R.id.ll);
            messageTypeImg = itemView.findViewById(R.id.messageTypeImg);
            noReadImg = itemView.findViewById(R.id.noReadImg);
            messageTime = itemView.findViewById(R.id.messageTime);
            messageTitle = itemView.findViewById(R.id.messageTitle);
            messageContent = itemView.findViewById(R.id.messageContent);
            dividingLine =  itemView.findViewById(R.id.dividingLine);
            clickViewTV = itemView.findViewById(R.id.clickViewTV);//点击后查看
        }

    }
}
