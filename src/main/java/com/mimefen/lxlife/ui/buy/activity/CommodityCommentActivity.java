/*
 * Lets the user write a comment on an ordered product and submit it. init() reads the
 * MyOrderDataVO passed in the intent. If that order has an order id, init() shows the product
 * image, name, order number, price and source label and starts a live character count. releaseTV()
 * builds a CommodityDetailSendVO from the order and the typed text and hands it to
 * CommodityCommentPresenter, which reports back through addCommentSuccess or requestFailed. A
 * per-user preference key records whether the user has commented before.
 */
package com.mimefen.lxlife.ui.buy.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import c.i.a.b.a_2;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.DataDictionary;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.presenter.buy.CommodityCommentPresenter;
import com.mimefen.lxlife.ui.buy.vo.CommodityDetailSendVO;
import com.mimefen.lxlife.ui.mine.vo.MyOrderDataVO;
import com.mimefen.lxlife.view.buy.CommodityCommentView;
import com.umeng.analytics.MobclickAgent;

public class CommodityCommentActivity extends NewBaseActivity implements CommodityCommentView {
	public ImageView commodityImg,jdImg;
	public ImageButton leftBack;
	public TextView orderNo,commodityName,contentNum,price,releaseTV,sourceTV;
	public EditText contentET;
	public CheckBox check;
	public SharedPreferencesUtil sp;
	public CommodityCommentPresenter commodityCommentPresenter;
	/**
	 * The order being commented on; init() sets it, and initCommodityInfo and releaseTV read it.
	 */
	public MyOrderDataVO modvo ;
	@Override
	public void init() {
		setStatusBarFullTransparent(R.color.white);
		sp = new SharedPreferencesUtil(this);
		commodityCommentPresenter = new CommodityCommentPresenter(this,handler,this);
		// The extra is looked up under the key MyOrderDataVO, the simple class name.
		modvo =  (MyOrderDataVO)getIntent().getSerializableExtra(MyOrderDataVO.class.getSimpleName());
		// When the order is missing or its order id is empty, the method returns before initView,
		// so the counter and the product info are never filled.
		if(modvo==null||"".equals(replaceStrNULL(modvo.getOrderId()))){
			showShortToast("参数异常");
			return;
		}
		initView();
	}

	private void initView() {
		contentET.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Shows the current length over 50; after twelve typed characters the label reads
				// 12/50.
				contentNum.setText(editable.length()+"/50");
			}
		});
		initCommodityInfo();
	}
	private void initCommodityInfo() {
		String img = replaceStrNULL(modvo.getGoodsImg());
		if(!img.contains("http:") && !img.contains("https:")){
			img = "http:" + img;
		}
		String orderSkushort = replaceStrNULL(modvo.getPlatform());
		// For JDPF orders the jdImg view is shown and no image is loaded. Other platforms load the
		// product image with Glide, centre-cropped, with a default drawable on error.
		if("JDPF".equals(orderSkushort)){
			jdImg.setVisibility(View.VISIBLE);
			commodityImg.setVisibility(View.GONE);
		}else{
			jdImg.setVisibility(View.GONE);
			commodityImg.setVisibility(View.VISIBLE);
			DrawableTypeRequest<String> request = Glide.with(this).load(img);
			request.centerCrop();
			request.error(R.drawable.commodity_default_bg3);
			request.transform(new BitmapTransformation[]{new a_2(this,5)});
			request.into(commodityImg);
		}
		commodityName.setText("          " + replaceStrNULL(modvo.getGoodsName()));
		orderNo.setText(replaceStrNULL(modvo.getOrderId()));
		price.setText(DataDictionary.getPrice(replaceStrNULL(modvo.getTotalMoney())));
		sourceTV.setBackgroundResource(R.drawable.source_taobao_bg);
		// The label is 天猫 for TMPF, 京东 for JDPF and 淘宝 for any other value; the background is the
		// same in every case.
		if("TMPF".equals( replaceStrNULL(modvo.getPlatform()))){
			sourceTV.setText("天猫");
		}else if("JDPF".equals( replaceStrNULL(modvo.getPlatform()))){
			sourceTV.setText("京东");
		}else{
			sourceTV.setText("淘宝");
		}
	}

	public void releaseTV(){
		if(modvo==null){
			showShortToast("参数异常");
			return;
		}
		// Submission stops here when the text is empty, before any request is built.
		if("".equals(replaceStrNULL(getTextStr(contentET)))){
			showShortToast("请输入您要发表的内容");
			return;
		}
		CommodityDetailSendVO detailSendVO = new CommodityDetailSendVO();
		detailSendVO.setNumIid(replaceStrNULL(modvo.getGoodsId()));
		detailSendVO.setOrderId(replaceStrNULL(modvo.getOrderId()));
		detailSendVO.setPlatform(replaceStrNULL(modvo.getPlatform()));
		detailSendVO.setComment(getTextStr(contentET));
		// Anonymous is set only when the box is checked; otherwise the VO keeps whatever value it
		// already has.
		if(check.isChecked()){
			detailSendVO.setAnonymous(true);
		}
		// The key is the stored userId followed by first_comment_comodity, so for userId 42 it is
		// 42first_comment_comodity. An empty stored value marks this as the user's first comment.
		if("".equals(replaceStrNULL( sp.getAttribute(sp.getAttribute("userId") + "first_comment_comodity")))){
			detailSendVO.setFirst(true);
		}else{
			detailSendVO.setFirst(false);
		}
		commodityCommentPresenter.addComment(detailSendVO);
		// The analytics event is sent right after the request is handed to the presenter, before
		// any reply arrives.
		MobclickAgent.onEvent(CommodityCommentActivity.this, "21");
	}

	public void leftBack(){
		finish();
	}

	@Override
	public void addCommentSuccess(Boolean b) {
		// A true reply stores N under the same per-user key, so later comments send first as
		// false; a null or false reply shows the plain thank-you toast.
		if(b!=null&&b){
			sp.addAttribute(sp.getAttribute("userId") + "first_comment_comodity","N");
			showShortToast("首次评论商品,生长力+5");
		}else{
			showShortToast("   评论完成，感谢您的积极参与");
		}
		// RESULT_OK tells the caller that a comment was added, and then the screen closes.
		setResult(RESULT_OK);
		finish();
	}
	@Override
	public void requestFailed(String msg) {
		showShortToast(msg);
	}
}
