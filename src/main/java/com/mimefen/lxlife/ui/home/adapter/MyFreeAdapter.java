/*
 * Binds a list of FreeDataVO records to RecyclerView rows inflated from my_free_item. Each row
 * shows the item's image, help progress, name, price and a status line. The adapter-wide type
 * string decides which action buttons start visible. Each record's freeState and deliverState then
 * choose between the order and again buttons. Buttons handle nothing themselves: they pass the
 * bound record, or for cancel its order id after a confirmation dialog, to the OnItemClickListener
 * given through setOnItemClickListener, which must be set before any button is tapped.
 */
package com.mimefen.lxlife.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import c.i.a.b.a_2;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.DataDictionary;
import com.mimefen.lxlife.base.activity.NewMessageDialog;
import com.mimefen.lxlife.base.util.DateUtils;
import com.mimefen.lxlife.ui.home.vo.FreeDataVO;

import java.util.List;

public class MyFreeAdapter extends RecyclerView.Adapter<MyFreeAdapter.MyViewHolder> {
	public OnItemClickListener onItemClickListener;
	public List<FreeDataVO> list;
	/**
	 * Starts as "1", but the constructor always overwrites it; "1" is the only value
	 * onBindViewHolder treats specially.
	 */
	public String type = "1";
	public final LayoutInflater mInflater;
	public final Context mContext;

	public MyFreeAdapter(Context context, List<FreeDataVO> list, String type) {
		this.mContext = context;
		this.type = type;
		// The context must be an Activity; any other Context fails this cast with a
		// ClassCastException.
		mInflater = ((Activity) mContext).getLayoutInflater();
		this.list = list;
	}

	/**
	 * Swaps the list and type together and redraws every row, since a new type changes button
	 * visibility at all positions.
	 */
	public void notifyDataSetChanged(List<FreeDataVO> list, String type) {
		this.list = list;
		this.type = type;
		notifyDataSetChanged();
	}

	/**
	 * Row button callbacks; each gets the record this row held at its last bind, except cancel,
	 * which gets only that record's order id.
	 */
	public interface OnItemClickListener {
		void detail(FreeDataVO freeDataVO);

		void share(FreeDataVO freeDataVO);

		void cancel(Long orderId);

		void order(FreeDataVO freeDataVO);

		void schedule(FreeDataVO freeDataVO);

		void again(FreeDataVO freeDataVO);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so an id does not follow its record when the list changes.
		return position;
	}

	@Override
	public int getItemCount() {
		// The list must not be null; an empty list shows no rows.
		return list.size();
	}

	/**
	 * Turns null and the literal text "null" into an empty string and returns any other string
	 * unchanged, so "null" never reaches a view while "abc" stays "abc".
	 */
	public String replaceStrNULL(String str) {
		if (null == str || "null".equals(str)) {
			str = "";
		}
		return str;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	@Override
	public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
		final FreeDataVO fdVO = list.get(position);
		ImageView commodityImgView = holder.commodityInfoLL.findViewById(R.id.commodityImg);
		ProgressBar progressBar = holder.commodityInfoLL.findViewById(R.id.progressBar);
		TextView boosetNumView = holder.commodityInfoLL.findViewById(R.id.boosetNum);
		TextView needNumView = holder.commodityInfoLL.findViewById(R.id.needNum);
		final TextView remainingDaysView = holder.commodityInfoLL.findViewById(R.id.remainingDays);
		ImageView sourceImgView = holder.commodityInfoLL.findViewById(R.id.sourceImg);
		TextView commodityNameView = holder.commodityInfoLL.findViewById(R.id.commodityName);
		TextView commodityPriceView = holder.commodityInfoLL.findViewById(R.id.commodityPrice);
		TextView boostStatusView = holder.commodityInfoLL.findViewById(R.id.boostStatus);

		// load the goods image with a placeholder and a transformation
		DrawableTypeRequest<String> imageRequest = Glide.with(mContext).load(replaceStrNULL(fdVO.getGoodsImg()));
		imageRequest.dontAnimate();
		// If the load fails, the default commodity drawable is shown in its place.
		imageRequest.error(R.drawable.commodity_default_bg3);
		imageRequest.transform(new BitmapTransformation[]{new a_2(mContext, 5)});
		imageRequest.into(commodityImgView);

		int target = fdVO.getTargetHelpers();
		// The bar runs from 0 to the target count, so with target 10 and 3 finished helps it is
		// three tenths full and the texts read "3" and "/10".
		progressBar.setMax(target);
		progressBar.setProgress(fdVO.getFinishedHelps());
		String boostNumStr = String.valueOf(fdVO.getFinishedHelps());
		boosetNumView.setText(boostNumStr + "");
		needNumView.setText("/" + fdVO.getTargetHelpers());
		DataDictionary.commodityPlatfrom(sourceImgView, replaceStrNULL(fdVO.getPlatform()));
		commodityNameView.setText(replaceStrNULL(fdVO.getGoodsName()));
		commodityPriceView.setText("¥" + DataDictionary.getPrice(replaceStrNULL(fdVO.getTotalMoney())));

		// Visibility is set by type first, then the freeState branches below may show order or
		// again. For types other than "1", order and again start hidden and only those branches show them.
		if ("1".equals(type)) {
			// Every visibility is set on each bind because holders are recycled and would
			// otherwise keep the previous row's buttons.
			remainingDaysView.setVisibility(View.VISIBLE);
			holder.cancelLL.setVisibility(View.VISIBLE);
			holder.shareLL.setVisibility(View.VISIBLE);
			holder.scheduleLL.setVisibility(View.GONE);
			holder.orderLL.setVisibility(View.GONE);
			holder.againLL.setVisibility(View.GONE);
		} else {
			remainingDaysView.setVisibility(View.GONE);
			holder.cancelLL.setVisibility(View.GONE);
			holder.shareLL.setVisibility(View.GONE);
			holder.scheduleLL.setVisibility(View.GONE);
			holder.orderLL.setVisibility(View.GONE);
			holder.againLL.setVisibility(View.GONE);
		}
		int remainingDays;
		// Going by the status texts, freeState 1 is running, 2 complete, 3 failed and 4 cancelled.
		// Values outside 1 to 4 clear the status text and leave the order and again buttons as set above.
		if (1 == fdVO.getFreeState()) {
			// remaining time in hours, split into days and hours
			remainingDays = DataDictionary
					.computeTime(DateUtils.getSmallSysDate(),
							DataDictionary.getTime(replaceStrNULL(fdVO.getEndDate())));
			// The hour part is added only when at least one whole day is left and the hour
			// remainder is not zero. For example, 50 hours gives day 2 and hours 2, and 48 gives
			// day 2 with no hour part. 20 gives day 0 and drops the hours, and any negative count
			// also shows 0 days, because Java division truncates toward zero.
			String hour = "";
			int day = remainingDays / 24;
			int hours = remainingDays % 24 ;
			if (day <= 0) {
				day = 0;
			} else {
				if (hours < 0) {
					hours = 0;
				}
				if (hours != 0){
					hour = hours + "小时";
				}
			}
			// Html.fromHtml renders the font tag so only the day count is coloured.
			remainingDaysView.setText(Html.fromHtml("剩余<font color='#ff2a00'>" + day + "</font>天" + hour));
			boostStatusView.setText(fdVO.getJoinHelpers() + "人参与助力");
		} else if (2 == fdVO.getFreeState()){
			// A null deliverState gets the waiting-to-order text and the order button. Any other
			// value shows again instead, with 4 picking the signed-for text and every other value
			// the waiting-for-delivery text.
			if (fdVO.getDeliverState() == null) {
				boostStatusView.setText("助力完成,等待下单");
				holder.orderLL.setVisibility(View.VISIBLE);
				holder.againLL.setVisibility(View.GONE);
			} else {
				if (4 != fdVO.getDeliverState()) {
					boostStatusView.setText("已下单,等待收货");
					holder.orderLL.setVisibility(View.GONE);
					holder.againLL.setVisibility(View.VISIBLE);
				} else {
					boostStatusView.setText("商品已签收");
					holder.orderLL.setVisibility(View.GONE);
					holder.againLL.setVisibility(View.VISIBLE);
				}
			}
		} else if (3 == fdVO.getFreeState()){
			boostStatusView.setText("助力失败");
			holder.orderLL.setVisibility(View.GONE);
			holder.againLL.setVisibility(View.VISIBLE);
		} else if (4 == fdVO.getFreeState()) {
			boostStatusView.setText("免单已取消");
			holder.orderLL.setVisibility(View.GONE);
			holder.againLL.setVisibility(View.VISIBLE);
		} else {
			// Cleared so a recycled row does not keep the previous record's status text.
			boostStatusView.setText("");
		}


		// Listeners are replaced on every bind so each closure holds the record now at this
		// position; they are attached even to buttons hidden above.
		holder.cancelLL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The listener's cancel runs only from the dialog's submit callback, with the
				// order id captured at bind time.
				new NewMessageDialog(mContext, R.style.transcutestyle,
						new NewMessageDialog.SubmitOnClick() {
							@Override
							public void onSubmitOnClick() {
								onItemClickListener.cancel(fdVO.getOrderId());
							}
						}, "提示", "您确定取消当前免单吗？", "确定", "取消").show();
			}
		});
		holder.detailLL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onItemClickListener.detail(fdVO);
			}
		});
		holder.shareLL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onItemClickListener.share(fdVO);
			}
		});
		holder.orderLL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onItemClickListener.order(fdVO);
			}
		});
		holder.scheduleLL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onItemClickListener.schedule(fdVO);
			}
		});
		holder.againLL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onItemClickListener.again(fdVO);
			}
		});
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView adds the row itself; parent is still passed
		// so the layout's params resolve against it.
		MyViewHolder myViewHolder = new MyViewHolder(mInflater.inflate(R.layout.my_free_item, parent, false));
		return myViewHolder;
	}

	/**
	 * Finds the seven containers once per inflated row; the smaller views inside commodityInfoLL
	 * are looked up again in each onBindViewHolder.
	 */
	class MyViewHolder extends RecyclerView.ViewHolder {
		public LinearLayout commodityInfoLL, cancelLL, detailLL, shareLL, orderLL, scheduleLL, againLL;

		public MyViewHolder(View view) {
			super(view);
			commodityInfoLL = view.findViewById(R.id.commodityInfoLL);
			cancelLL = view.findViewById(R.id.cancelLL);
			detailLL = view.findViewById(R.id.detailLL);
			shareLL = view.findViewById(R.id.shareLL);
			orderLL = view.findViewById(R.id.orderLL);
			scheduleLL = view.findViewById(R.id.scheduleLL);
			againLL = view.findViewById(R.id.againLL);
		}
	}

}
