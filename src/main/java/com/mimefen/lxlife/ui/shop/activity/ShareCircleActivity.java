/*
 * Builds a share screen for one commodity: a poster image captured from the on-screen layout, a
 * row of product images that can be selected, and two texts that can be copied. init checks the
 * intent extras and then starts a chain of callbacks. The avatar load, whether it succeeds or
 * fails, requests the short link. The short-link result draws the QR code and starts the commodity
 * image load. That load's callback schedules a capture of modelLL through mHandler, and the
 * captured poster is placed first in imageLL. The share action saves the poster and downloads the
 * checked product images.
 */
package com.mimefen.lxlife.ui.shop.activity;

import android.app.Dialog;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.DataDictionary;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.util.DialogUtil;
import com.mimefen.lxlife.base.util.FileUtils;
import com.mimefen.lxlife.base.util.ImageUtil;
import com.mimefen.lxlife.base.util.QRCodeUtils;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.base.view.CircleImageView;
import com.mimefen.lxlife.presenter.mine.ShareCirclePresenter;
import com.mimefen.lxlife.ui.base.popwindow.ShopShareCirclePopWindows;
import com.mimefen.lxlife.ui.base.vo.DeployDataVO;
import com.mimefen.lxlife.ui.home.vo.CommodityDataVO;
import com.mimefen.lxlife.ui.home.vo.ShortUrlDataVO;
import com.mimefen.lxlife.ui.home.vo.ShortUrlSendVO;
import com.mimefen.lxlife.ui.login.vo.UserInfoVO;
import com.mimefen.lxlife.view.shop.ShareCircleView;
import com.shared.helper.util.CommonUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class ShareCircleActivity extends NewBaseActivity implements ShareCircleView{
	public ImageButton leftBack;
	public CircleImageView userImg;
	public TextView userName;
	public TextView inviteCode;
	public ImageView commodityImg;
	public TextView commodityName;
	public TextView originalPrice;
	public TextView voucherAmount;
	public TextView price;
	public ImageView qrCode;
	public TextView mainContentTV;
	public LinearLayout mainCopyLL;
	public ImageView wechatShareImg;
	public LinearLayout ALL;
	public LinearLayout BLL;
	public TextView commentContentTV;
	public LinearLayout commentCopyLL;
	public ImageView tutorialDot;
	public TextView tutorialTV;
	public LinearLayout modelLL;
	public LinearLayout imageLL;
	public LinearLayout coupnLL;
	
	public SharedPreferencesUtil sp;
	public UserInfoVO uivo;
	public ShareCirclePresenter shareCirclePresenter;
	public CommodityDataVO cdvo;
	public String TBpwd = "";//淘口令
	public String couponUrl = "";//领券地址
	public List<String> imageList = new ArrayList<>();//商品轮播图片
	public List<String> shortList = new ArrayList<>();
	public String domainName = "";//域名
	public String filePath = "";//背景图片路径
	public Dialog dialog;
	public Bitmap posterBitmap = null;
	public String coupnStr = "";
	
	@Override
	public void init() {
		// sp must be set before anything else, because the user info, the tutorial flag and later
		// the deploy config are all read from it.
		sp = CommonUtils.initPreferences(this, R.color.gray_background_color, this);
		
		Gson parser = new Gson();
		uivo = parser.fromJson(sp.getAttribute("userInfo"), UserInfoVO.class);
		cdvo = (CommodityDataVO) getIntent().getSerializableExtra("CommodityDataVO");
		TBpwd = getIntent().getStringExtra("TBpwd");
		couponUrl = getIntent().getStringExtra("CouponUrl");
		imageList =getIntent().getStringArrayListExtra("imageList");
		
		// The check runs before the dialog is created, so a bad launch finishes without leaving a
		// loading dialog open.
		if(cdvo == null || "".equals(replaceStrNULL(TBpwd))){
			showShortToast(R.string.parameter_exception);
			finish();
			return;
		}
		
		dialog = DialogUtil.show(this, "", "正在加载...");
		// The back key can dismiss the loading dialog, but a touch outside it cannot;
		// initInvitePoster dismisses it when the poster is ready.
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		
		
		// The dot stays visible until tutorialTV stores "Y" under this key, so it disappears for
		// good after the tutorial has been opened once.
		if(!"Y".equals(sp.getAttribute("shop_tutorial_dot"))){
			tutorialDot.setVisibility(View.VISIBLE);
		}else{
			tutorialDot.setVisibility(View.GONE);
		}
		
		
		initPosterBg();
		initInfo();
	}
	
	
	/**
	 * Only messages with what == 1 are handled; getBitmap posts them from a worker thread, so the
	 * layout capture in getBgBitmap runs on the main thread.
	 */
	public Handler mHandler = new Handler() {
	    @Override
	    public void handleMessage(Message msg) {
	        if (msg.what == 1) {
	        	getBgBitmap();
	        }
	    }
	};
	
	/**
	 * Start of the poster chain. The short link is requested once the avatar has loaded or failed
	 * (a user without an avatar), so the QR code, the commodity card and the poster wait on it.
	 */
	private void initPosterBg(){
		filePath = FileUtils.getCacheImage() + "temp2.jpg";
		// An empty avatar URL still reaches a listener callback through onException, so the
		// short-link request is made for users without an avatar too.
		DrawableTypeRequest<String> request = Glide.with(this).load(replaceStrNULL(uivo.getHeadPortrait()));
		// once the avatar has loaded, request the short share link
		request.listener(new RequestListener<String, GlideDrawable>() {
			@Override
			public boolean onException(Exception e, String model,Target<GlideDrawable> target,boolean isFirstResource) {
				initData();
				// Returning false lets Glide go on and set the error or loaded drawable on userImg
				// as usual.
				return false;
			}

			@Override
			public boolean onResourceReady(GlideDrawable resource,String model,Target<GlideDrawable> target,boolean isFromMemoryCache,boolean isFirstResource)	{
				initData();
				return false;
			}
		});
		// placeholder image
		request.error(R.drawable.userimg_default_bg2);
		request.into(userImg);
		
		userName.setText(replaceStrNULL(uivo.getNickName()));
		String iCode = replaceStrNULL(uivo.getInviteCode());
		// A non-empty custom invite code takes the place of the regular one.
		if (!"".equals(replaceStrNULL(uivo.getCustomInviteCode()))) {
			iCode = uivo.getCustomInviteCode();
		}
		inviteCode.setText("邀请码：" + iCode);
	}
	
	private void initData(){
		String deploy = sp.getAttribute("brokerageDeploy");
		// When no config is stored, a built-in JSON string with the same fields is parsed instead.
		deploy = "".equals(replaceStrNULL(deploy)) ? "{\"commonUserCommission\":0.2,\"silverUserCommission\":0.5,\"goldUserCommission\":0.8,"
				+ "\"domains\":\"https://api.mall.example\",\"captchaType\":0}" : deploy;
		DeployDataVO ddvo = (DeployDataVO) CommonUtils.parseJson(deploy, DeployDataVO.class);
		domainName = replaceStrNULL(ddvo.getDomains()).split(",")[0];
		
		List<String> list = new ArrayList<>();
		list.add("/index/storeshare.html?userId=" + uivo.getUserId());
		shareCirclePresenter = new ShareCirclePresenter(this,handler,this);
		
		ShortUrlSendVO shortUrlSendVO = new ShortUrlSendVO();
		shortUrlSendVO.setLongURLs(list);
		// The reply arrives in getShortUrlSuccess, or in requestFailed, which closes the screen.
		shareCirclePresenter.getShortUrl(shortUrlSendVO);
	}

	
	private void initCommodityInfo(){
		DrawableTypeRequest<String> request = Glide.with(this).load(replaceStrNULL(cdvo.getPictUrl()));
		// once the commodity image has loaded, render the poster
		request.listener(new RequestListener<String, GlideDrawable>() {
			@Override
			public boolean onException(Exception e, String model,Target<GlideDrawable> target,boolean isFirstResource) {
				// Both outcomes lead to the poster capture, so a missing commodity picture still
				// produces a poster that shows the error drawable.
				getBitmap();
				return false;
			}

			@Override
			public boolean onResourceReady(GlideDrawable resource,String model,Target<GlideDrawable> target,boolean isFromMemoryCache,boolean isFirstResource)	{
				getBitmap();
				return false;
			}
		});
		request.error(R.drawable.commodity_default_bg3);
		request.into(commodityImg);
		
		commodityName.setText(replaceStrNULL(cdvo.getGoodsTitle()));
		// OR-ing the flag adds the strike-through and keeps the paint's other flags.
		originalPrice.getPaint().setFlags(originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		originalPrice.setText(CommonUtils.newBuilder("¥")
					.append(DataDictionary.getPrice(replaceStrNULL(cdvo.getMarketPrice()))).toString());
		price.setText(DataDictionary.getPrice(replaceStrNULL(cdvo.getFinalPrice())));
		// The null check comes first because getSign is compared to 1 by unboxing; any sign other
		// than 1 hides the coupon block.
		if (cdvo.getSign() != null && 1 == cdvo.getSign()) {
			voucherAmount.setText(DataDictionary.getPrice(replaceStrNULL(cdvo.getCoupon())));
		} else {
			coupnLL.setVisibility(View.GONE);
		}
		
	}
	
	private void initFirstImage(){
		View view = LayoutInflater.from(this).inflate(R.layout.shop_share_circle_image_item, null);
		ImageView commodityImg = (ImageView) view.findViewById(R.id.commodityImg);
		commodityImg.setScaleType(ScaleType.CENTER_CROP);
		// The picture comes from temp.jpg in the image cache; if that file is missing,
		// getLoacalBitmap returns null and the row shows no bitmap.
		Bitmap bitmap = getLoacalBitmap(FileUtils.getCacheImage() + "temp.jpg");
		commodityImg.setImageBitmap(bitmap);
		
		imageLL.addView(view);
		
		// Called after the first image is added, so the cached image stays ahead of the imageList
		// rows, at child index 0 until the poster is inserted.
		initImage();
	}
	
	private void initInfo(){
		String mainContent = "";
		// Each hex value is a supplementary code point, so Character.toChars returns a surrogate
		// pair and every gN string is two chars long.
		final Integer hex1 = Integer.valueOf("1F4B0", 16);
		final String g1 = new String(Character.toChars(hex1));
		
    	final Integer hex2 = Integer.valueOf("1F495", 16);
		final String g2 = new String(Character.toChars(hex2));
		
    	final Integer hex3 = Integer.valueOf("1F60D", 16);
		final String g3 = new String(Character.toChars(hex3));
		
    	final Integer hex4 = Integer.valueOf("1F44D", 16);
		final String g4 = new String(Character.toChars(hex4));
		
    	final Integer hex5 = Integer.valueOf("1F4E3", 16);
		final String g5 = new String(Character.toChars(hex5));
		
    	final Integer hex6 = Integer.valueOf("1F60E", 16);
		final String g6 = new String(Character.toChars(hex6));
		
    	final Integer hex7 = Integer.valueOf("1F64B", 16);
		final String g7 = new String(Character.toChars(hex7));

		String descString = "";
		if(!"".equals(replaceStrNULL(cdvo.getDescString()))){
			String str = "";
			
			descString = cdvo.getDescString();
			// drop a leading 【...】 tag from the description
			if("【".equals(descString.substring(0, 1))){
				if(descString.contains("】")){
					str = descString.substring(cdvo.getDescString().indexOf("】") + 1);
				} else {
					str = descString;
				}
			} else {
				str = descString;
			}
			
			descString = CommonUtils.concat("\n", str, g4);
		} else {
			descString = CommonUtils.newBuilder("\n").append(replaceStrNULL(cdvo.getGoodsTitle())).append(g4).toString();
		}
		// The main text is g5, the headline, three g3, one more g3, and then the description or,
		// when there is none, the goods title.
		mainContent = CommonUtils.concat(CommonUtils.concatFive(g5, "#今日优惠# 快来抢\n", g3, g3, g3), g3, descString);
		mainContentTV.setText(mainContent);
		
		
		// With a coupon the text shows the market price and then the final price wrapped in g1.
		// Without one it shows only the market price wrapped in g1.
		if(cdvo.getSign() != null && 1 == cdvo.getSign()){
			String original = CommonUtils.newBuilder("原价￥")
					.append(DataDictionary.getPrice(replaceStrNULL(cdvo.getMarketPrice()))).append("\n[券后]")
					.append(g1).append(DataDictionary.getPrice(replaceStrNULL(cdvo.getFinalPrice()))).append(g1).toString();
			coupnStr = original;
		} else {
			coupnStr = CommonUtils.joinToBuilder("原价￥" ,g1)
					.append(DataDictionary.getPrice(replaceStrNULL(cdvo.getMarketPrice()))).append(g1).toString();
		}
		
		// ALL runs after coupnStr is built because it writes coupnStr into commentContentTV.
		ALL();
		initFirstImage();
	}
	
	private void initImage(){
		for(int i = 0;i < imageList.size();i++){
			// At most six rows are added: indexes 0 to 5 of imageList. With eight URLs, the loop
			// returns when i reaches 6.
			if(i > 5){
				return;
			}
			View view = LayoutInflater.from(this).inflate(R.layout.shop_share_circle_image_item, null);
			final RelativeLayout imgRL = (RelativeLayout) view.findViewById(R.id.imgRL);
			final ImageView commodityImg = (ImageView) view.findViewById(R.id.commodityImg);
			final CheckBox checkImg = (CheckBox) view.findViewById(R.id.checkImg);
			commodityImg.setDrawingCacheEnabled(true); 
			DrawableTypeRequest<String> request = Glide.with(this).load(replaceStrNULL(imageList.get(i)));
			
			request.error(R.drawable.commodity_default_bg3);
			request.into(commodityImg);
			
			// toggle the image's selection; the tag holds "0" or "1"
			imgRL.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The row's tag flips between "0" and "1", and the checkbox follows it.
					// saveChooseImage reads only the checkbox.
					if (imgRL.getTag().toString().equals("0")) {
						checkImg.setChecked(true);
						imgRL.setTag("1");
					} else {
						checkImg.setChecked(false);
						imgRL.setTag("0");
					}
				}
			});
			
			imageLL.addView(view);
		}
	}
	
	@Override
	public void getShortUrlSuccess(ShortUrlDataVO shortUrlDataVO) {
		// A null result or a null list closes the screen, so the QR code and the poster are never
		// built.
		if(shortUrlDataVO == null || shortUrlDataVO.getShortURLs() == null){
			showShortToast("获取失败,请稍后重试！");
			finish();
			return;
		}
		shortList.clear();
		for(String str : shortUrlDataVO.getShortURLs()){
			shortList.add(domainName + "/" + str);
		}
		Bitmap bitmap = QRCodeUtils.generateBitmap(shortList.get(0), 200, 200, true);
		if(bitmap != null){
			qrCode.setImageBitmap(bitmap);
		}
		// The commodity card is filled only after the QR code is set, so the captured poster
		// contains it.
		initCommodityInfo();
	}

	@Override
	public void requestFailed(String msg) {
		showShortToast(msg);
		finish();
	}
	
	
	private void getBitmap(){
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					// The capture is posted half a second after the image callback, giving the
					// view time to display the drawable Glide sets after the listener returns.
					Thread.sleep(500);
					Message msg = new Message(); 
					msg.what = 1; 
					mHandler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/** 
	 * 加载本地图片 
	 * @param pathName 图片路径
	 * @return 
	 */  
	public static Bitmap getLoacalBitmap(String pathName) {  
        try { 
            FileInputStream fis = new FileInputStream(pathName);  
            try {
                // The stream is closed in the finally block whether decoding succeeds or not;
                // decodeStream itself may return null for data it cannot decode.
                return BitmapFactory.decodeStream(fis);  
            } finally {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (FileNotFoundException e) {  
            e.printStackTrace(); 
            return null;  
        }  
    }  

	private void getBgBitmap(){
		// Turns modelLL, which holds the avatar, QR code and commodity card filled in earlier,
		// into the poster bitmap.
		posterBitmap = NewBaseActivity.getViewBitmap(modelLL);
		ImageUtil.qualityCompress1(posterBitmap);
		initInvitePoster();
	}
	
	private void initInvitePoster(){
		View view = LayoutInflater.from(this).inflate(R.layout.shop_share_circle_image_item, null);
		ImageView commodityImg = (ImageView) view.findViewById(R.id.commodityImg);
		commodityImg.setScaleType(ScaleType.CENTER_CROP);
		commodityImg.setImageBitmap(posterBitmap);
		// Inserting at index 0 moves the cached first image to index 1 and the imageList rows to
		// index 2 and up, the layout that saveChooseImage relies on.
		imageLL.addView(view,0);
		if (dialog != null) {
			dialog.dismiss();
		}
	}
	private void copyToClipboard(String string) {
		String s = replaceStrNULL(string);

		ClipboardManager cmb = (ClipboardManager) getSystemService(Service.CLIPBOARD_SERVICE);
		ClipData clipData = ClipData.newPlainText("text", s);
		cmb.setPrimaryClip(clipData);
	}
	
	private void openWechat(){
		boolean isInstalled = NewBaseActivity.isPkgInstalled(this, "com.tencent.mm");
		if(!isInstalled){
			showShortToast("请先安装微信");
			return;
		}
		Intent intent = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
		// A fresh MAIN/LAUNCHER intent with NEW_TASK is built from the component of the package's
		// launch intent, so the app opens at its launcher screen.
		Intent intent2 = new Intent("android.intent.action.MAIN");
		intent2.addCategory("android.intent.category.LAUNCHER");
		intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent2.setComponent(intent.getComponent());
		ShareCircleActivity.this.startActivity(intent2);
	}
	
	public void leftBack(){
		finish();
	}
	
	
	public void mainCopyLL(){
		String str = getTextStr(mainContentTV);
		copyToClipboard(str);
		showShortToast("复制成功");
	}
	
	public void wechatShareImg(){
		// Copies the main text first, so it is already on the clipboard when the other app is
		// opened from the popup.
		MobclickAgent.onEvent(this, "76");
		String mainContent = getTextStr(mainContentTV);
		copyToClipboard(mainContent);
		
		final ShopShareCirclePopWindows win = new ShopShareCirclePopWindows(ShareCircleActivity.this);
		win.setClippingEnabled(false);
		win.showAtLocation((View) findViewById(R.id.body), Gravity.CENTER, 0, 0);
		win.setOnItemClickListener(new ShopShareCirclePopWindows.OnItemClickListener() {
			@Override
			public void insure() {
				openWechat();
			}
		});
		// The poster is saved on the calling thread; its file name is the md5 of the stored userId
		// plus the product code, followed by "1.jpg".
		saveToSystemGallery(ShareCircleActivity.this,posterBitmap,md5(sp.getAttribute("userId")+replaceStrNULL(cdvo.getPcode())) + "1.jpg");
		// The selected images are fetched over the network, which Android does not allow on the
		// main thread, so this work runs on a separate thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					saveChooseImage();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
			
	}
	
	public void saveChooseImage(){
		Bitmap bitmap = null;
		// children 0 and 1 are the poster and the first image; the rest map to imageList
		for(int i = 2;i < imageLL.getChildCount();i++){
			CheckBox checkImg = (CheckBox) imageLL.getChildAt(i).findViewById(R.id.checkImg);
			if(checkImg.isChecked()){
				bitmap = null;
				try {
					URL aURL = new URL(imageList.get(i - 2));
					URLConnection conn = aURL.openConnection();
					conn.connect();
					InputStream is = conn.getInputStream();
					try {
						// If the connection fails, bitmap stays null and is still passed on to
						// saveToSystemGallery.
						bitmap = BitmapFactory.decodeStream(is);
					} finally {
						is.close();
					}
				}catch (IOException e) {
					e.printStackTrace();
				}
				// The file name is the product code followed by the child index, so product "P9"
				// and child 3 give "P93.jpg".
				saveToSystemGallery(ShareCircleActivity.this,bitmap,replaceStrNULL(cdvo.getPcode())+i + ".jpg");
			}
		}
	}
	
	public void commentCopyLL(){
		String comment = getTextStr(commentContentTV);
		copyToClipboard(comment);
		
		showShortToast("复制成功");
	}
	
	public void tutorialTV(){
		tutorialDot.setVisibility(View.GONE);
		loadH5("分享教程", "https://api.mall.example/index/h5/fxjc.html", "Y");
		// Saving "Y" here keeps the dot hidden the next time init runs.
		sp.addAttribute("shop_tutorial_dot", "Y");
	}
	
	/**
	 * ALL and BLL act as two tabs: child 0 is the label and child 1 the indicator. The active tab
	 * uses black 14sp text, the other uses grey 12sp text, and its indicator is INVISIBLE, so the
	 * layout keeps its space.
	 */
	public void ALL(){
		MobclickAgent.onEvent(this, "74");
		((TextView)ALL.getChildAt(0)).setTextColor(Color.parseColor("#010101"));
		((TextView)ALL.getChildAt(0)).setTextSize(14);
		ALL.getChildAt(1).setVisibility(View.VISIBLE);
		
		((TextView)BLL.getChildAt(0)).setTextColor(Color.parseColor("#AAAAAA"));
		((TextView)BLL.getChildAt(0)).setTextSize(12);
		BLL.getChildAt(1).setVisibility(View.INVISIBLE);
		
		// This tab shows the price text and the coupon link taken from the intent.
		String content = coupnStr + " 领券链接" + "\n " + couponUrl;
		commentContentTV.setText(content);
	}
	
	public void BLL(){
		MobclickAgent.onEvent(this, "75");
		((TextView)BLL.getChildAt(0)).setTextColor(Color.parseColor("#010101"));
		((TextView)BLL.getChildAt(0)).setTextSize(14);
		BLL.getChildAt(1).setVisibility(View.VISIBLE);
		
		((TextView)ALL.getChildAt(0)).setTextColor(Color.parseColor("#AAAAAA"));
		((TextView)ALL.getChildAt(0)).setTextSize(12);
		ALL.getChildAt(1).setVisibility(View.INVISIBLE);
		
		// This tab shows the price text and the TBpwd extra in parentheses. init checks that TBpwd
		// is not empty.
		String content = CommonUtils.appendAndBuild(new StringBuilder().append(coupnStr).append("\n复制这条评论("),
				TBpwd, ")\n打开手机【Tao宝】即可省钱购买");
		commentContentTV.setText(content);
	}
}
