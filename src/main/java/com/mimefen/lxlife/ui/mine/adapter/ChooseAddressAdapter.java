/*
 * Lists addresses for the user to pick one, one choose_address_item row per AddressDataVO, and
 * passes the picked row's position to a listener. The on or off image comes only from each item's
 * check flag at bind time. The adapter never changes that flag itself, so the caller must update
 * the flags and refresh, for example through notifyDataSetChanged(List), before a new choice
 * appears.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.ui.mine.vo.AddressDataVO;

import java.util.List;

/**
 *修改说明： 选择地址列表
 */
public class ChooseAddressAdapter extends RecyclerView.Adapter<ChooseAddressAdapter.MyViewHolder> {

    public final Context mContext;
    public final LayoutInflater mInflater;
    public List<AddressDataVO> list;

    public ChooseAddressAdapter(Context context, List<AddressDataVO> list) {
        super();
        this.mContext = context;
        // The context must be an Activity. Any other Context makes this cast throw
        // ClassCastException.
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
     * Maps null or the text "null" to an empty string; other values pass through.
     */
    public String replaceStrNULL(String string){
        if(string==null|| "null".equals(string)){
            string="";
        }
        return string;
    }

    /**
     * Must be set before any row is tapped, because the handler calls it without a null check.
     */
    public OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener {
        void check(int position);//选择地址
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final AddressDataVO advo = list.get(position);
        // A null check flag is drawn as unchecked. Setting both images keeps a recycled row from
        // showing its old state.
        if(advo.getCheck()!=null&&advo.getCheck()){
            holder.checkImg.setBackgroundResource(R.drawable.address_choose_on);
        }else{
            holder.checkImg.setBackgroundResource(R.drawable.address_choose_pre);
        }
        holder.name.setText(replaceStrNULL(advo.getReceiverName()));
        holder.tel.setText(replaceStrNULL(advo.getMobile()));
        // The parts are concatenated with no spaces, so "A", null, "B", "C" gives "ABC".
        String address = replaceStrNULL(advo.getProvince())+replaceStrNULL(advo.getCity())+replaceStrNULL(advo.getDistrict())+replaceStrNULL(advo.getDetail());
        holder.addressTV.setText(address);

        holder.addressRL.setOnClickListener(new View.OnClickListener() {//选择地址
            @Override
            public void onClick(View v) {
                // The listener gets the index the row had when it was bound, not the item, so it
                // must look the address up in its own copy of the list.
                onItemClickListener.check(position);
            }
        });

    }

    @Override
    public ChooseAddressAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=mInflater.inflate(R.layout.choose_address_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // The id equals the row index, so it moves when earlier rows are inserted or removed.
        return position ;//用position来标记holder.getItemId()
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView checkImg;
        public TextView name;
        public TextView tel;
        public TextView addressTV;
        public RelativeLayout addressRL;

        public MyViewHolder(View itemView) {
            super(itemView);

            name = (TextView) itemView.findViewById(R.id.name);
            tel = (TextView) itemView.findViewById(R.id.tel);
            addressTV = (TextView) itemView.findViewById(R.id.addressTV);
            checkImg = (ImageView) itemView.findViewById(R.id.checkImg);
            addressRL = (RelativeLayout) itemView.findViewById(R.id.addressRL);

        }

    }
}
