/*
 * Shows the user's addresses in a RecyclerView, one address_item row per AddressDataVO, and passes
 * edit and delete taps to a listener set by the caller. The adapter holds the list by reference
 * and reads it on every bind. notifyDataSetChanged(List) swaps in a new list and redraws all rows.
 * Each bind rewrites the row's text, shows or hides the default badge and attaches new click
 * handlers that capture that row's item.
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
import android.widget.TextView;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.ui.mine.vo.AddressDataVO;

import java.util.List;

/**
 *修改说明： 地址列表
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.MyViewHolder> {

    public final Context mContext;
    public final LayoutInflater mInflater;
    public List<AddressDataVO> list;

    public AddressAdapter(Context context, List<AddressDataVO> list) {
        super();
        this.mContext = context;
        // The context is cast to Activity to get its inflater, so passing any other Context, such
        // as the application context, throws ClassCastException here.
        mInflater = ((Activity) mContext).getLayoutInflater();
        this.list=list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public void notifyDataSetChanged(List<AddressDataVO> list) {
        this.list=list;
        notifyDataSetChanged();
    }

    /**
     * Turns null and the literal text "null" into an empty string so rows never show the word
     * null; every other value, blank or not, comes back unchanged.
     */
    public String replaceStrNULL(String string){
        if(string==null|| "null".equals(string)){
            string="";
        }
        return string;
    }

    /**
     * Must be set before the first tap, because the click handlers call it with no null check.
     */
    public AddressAdapter.OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(AddressAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener {
        void modift(AddressDataVO addressDataVO);//修改

        void delete(AddressDataVO addressDataVO);//删除
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final AddressDataVO advo = list.get(position);
        holder.name.setText(replaceStrNULL(advo.getReceiverName()));
        holder.tel.setText(replaceStrNULL(advo.getMobile()));
        // The parts are joined with no separator: province "Zhejiang", city "null", district
        // "Xihu", detail "No. 1" give "ZhejiangXihuNo. 1".
        String address = replaceStrNULL(advo.getProvince())+replaceStrNULL(advo.getCity())+replaceStrNULL(advo.getDistrict())+replaceStrNULL(advo.getDetail());
        holder.addressTV.setText(address);
        // A null flag counts as not default. Both branches set visibility because a recycled row
        // may still show the badge from its last item.
        if(advo.getDefault()!=null&&advo.getDefault()){//默认地址
            holder.defaultTV.setVisibility(View.VISIBLE);
        }else{
            holder.defaultTV.setVisibility(View.GONE);
        }

        // Handlers are set again on each bind so a reused row reports the item it now shows.
        holder.modiftImg.setOnClickListener(new View.OnClickListener() {//修改
            @Override
            public void onClick(View v) {
                onItemClickListener.modift(advo);
            }
        });

        holder.deleteImg.setOnClickListener(new View.OnClickListener() {//删除
            @Override
            public void onClick(View v) {
                onItemClickListener.delete(advo);
            }
        });

    }

    @Override
    public AddressAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=mInflater.inflate(R.layout.address_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row index, so an item's id changes when rows before it are added or
        // removed.
        return position ;//用position来标记holder.getItemId()
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView defaultTV;
        public TextView name;
        public TextView tel;
        public TextView addressTV;
        public ImageView modiftImg;
        public ImageView deleteImg;

        public MyViewHolder(View itemView) {
            super(itemView);

            defaultTV = (TextView) itemView.findViewById(R.id.defaultTV);
            name = (TextView) itemView.findViewById(R.id.name);
            tel = (TextView) itemView.findViewById(R.id.tel);
            addressTV = (TextView) itemView.findViewById(R.id.addressTV);
            modiftImg = (ImageView) itemView.findViewById(R.id.modiftImg);
            deleteImg = (ImageView) itemView.findViewById(R.id.deleteImg);

        }

    }
}
