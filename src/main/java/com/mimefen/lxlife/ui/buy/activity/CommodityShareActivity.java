/*
 * Builds two shareable poster images for one product and lets the user save them or share either a
 * poster or a short link. init checks the product passed in the intent and calls initData.
 * initData either reuses existing poster files and a cached short URL, or asks
 * CommoditySharePresenter for a new short URL. On success, getShortUrlSuccess draws the QR code
 * and product details into two layouts, and the load callback for the second product image starts
 * getPosterPath. getPosterPath shows the banner once both poster files exist; otherwise getPoster
 * renders the layouts to JPEG files and loops back.
 */
package com.mimefen.lxlife.ui.buy.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.support.common.util.CommonUtils;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.Glide;
import codec.json.core.JsonParser;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.DataDictionary;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.share.NativeShareTool;
import com.mimefen.lxlife.base.util.DeleteFileUtil;
import com.mimefen.lxlife.base.util.Des3;
import com.mimefen.lxlife.base.util.DialogUtil;
import com.mimefen.lxlife.base.util.FileUtils;
import com.mimefen.lxlife.base.util.QRCodeUtils;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.base.view.CircleImageView;
import com.mimefen.lxlife.presenter.buy.CommoditySharePresenter;
import com.mimefen.lxlife.ui.base.vo.DeployDataVO;
import com.mimefen.lxlife.ui.home.activity.SharePopWindows;
import com.mimefen.lxlife.ui.home.vo.CommodityDataVO;
import com.mimefen.lxlife.ui.home.vo.ShortUrlDataVO;
import com.mimefen.lxlife.ui.home.vo.ShortUrlSendVO;
import com.mimefen.lxlife.ui.login.vo.UserInfoVO;
import com.mimefen.lxlife.view.buy.CommodityShareView;
import com.my.gallery.views.BannerViewPager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品分享页面
 */
public class CommodityShareActivity extends NewBaseActivity implements CommodityShareView {

	// 头部
	public ImageButton leftBack;// 返回
	// 图片轮播
	public BannerViewPager bannerView;
	/**
	 * First poster layout; getPosterBitmap renders it into poster1.jpeg under filePath, so
	 * initCommodityInfo must fill its child views before that happens.
	 */
	public LinearLayout modelLL1;
	public ImageView sourceImg1;
	public ImageView qrcode1;
	public CircleImageView userImg1;
	public TextView userName1;
	public TextView inviteCode1;
	public ImageView commodityImg1;
	public TextView commodityName1;
	public TextView originalPrice1;
	public TextView saleNum1;
	public TextView promptTV1;
	public TextView priceType1;
	public TextView postCouponPrice1;

	/**
	 * Second poster layout, rendered into poster2.jpeg; the load of its product image is what
	 * triggers poster generation.
	 */
	public LinearLayout modelLL2;
	public ImageView sourceImg2;
	public ImageView qrcode2;
	public CircleImageView userImg2;
	public TextView userName2;
	public TextView inviteCode2;
	public ImageView commodityImg2;
	public TextView commodityName2;
	public TextView originalPrice2;
	public TextView saleNum2;
	public TextView promptTV2;
	public TextView priceType2;
	public TextView postCouponPrice2;
	// 保存图片至相册
	public TextView saveImgTV;
	// 点击分享
	public Button shareLinkBtn;
	public Button shareImageBtn;

	/**
	 * Product being shared, read from the intent extra "CommodityDataVO"; init stops early when it
	 * is null or has an empty numIid.
	 */
	public CommodityDataVO cdvo;
	public SharedPreferencesUtil sp;
	public UserInfoVO uivo;
	/**
	 * Paths of the saved poster files, in banner page order; the save and share code index this
	 * list with the banner's current page.
	 */
	public List<String> posterList = new ArrayList<>();// 海报地址
	/**
	 * Prefix for the poster files; the names poster1.jpeg and poster2.jpeg are appended to it
	 * directly.
	 */
	public String filePath = "";
	public NativeShareTool nativeShareTool;

	/**
	 * "1" shares the short link; any other value, set to "2" by shareImageBtn, shares the current
	 * poster image instead.
	 */
	public String shareType = "1";// 分享方法
	public Dialog dialog;// 加载动画

	/**
	 * Long product paths sent to the presenter; getShortUrlSuccess only accepts a reply with
	 * exactly as many short URLs as this list holds.
	 */
	public List<String> h5UrlList = new ArrayList<>();// 待转换商品链接
	public CommoditySharePresenter commoditySharePresenter;
	/**
	 * Full short URLs, each prefixed with domainName; index 0 feeds the QR code, link sharing and
	 * the copied text.
	 */
	public List<String> shortList = new ArrayList<>();// 短链接
	/**
	 * Name of the encrypted short URL cache, derived from the product's pcode alone, so every user
	 * viewing that product shares it.
	 */
	public String cacheFileName = "";// 缓存短链接的文件名
	public String domainName = "";// 有效域名

	@Override
	public void init() {
		// 初始化参数
		sp = CommonUtils.createSharedPreferences(this, R.color.white, this);
		nativeShareTool = NativeShareTool.getInstance(this);
		cdvo = (CommodityDataVO) getIntent().getSerializableExtra("CommodityDataVO");
		// The current user is parsed from the JSON stored under "userInfo"; the nickname, avatar
		// and invite codes feed both the poster path and the poster text.
		uivo = new JsonParser().fromJson(sp.getAttribute("userInfo"), UserInfoVO.class);

		// 校验商品参数
		if (cdvo == null || "".equals(replaceStrNULL(cdvo.getNumIid()))) {
			showShortToast("参数异常");
			return;
		}
		// 初始化弹窗
		dialog = DialogUtil.show(this, "", "正在加载...");
		// The back key can dismiss the dialog, but a touch outside it cannot.
		dialog.setCancelable(true);// 物理返回键可关闭对话框
		dialog.setCanceledOnTouchOutside(false);
		initData();
	}

	/**
	 * 初始化页面信息
	 */
	private void initData() {
		// 创建文件路径
		filePath = FileUtils.getPosterImage(NewBaseActivity.md5(replaceStrNULL(cdvo.getPcode())
				+ replaceStrNULL(uivo.getNickName()) + replaceStrNULL(uivo.getHeadPortrait())
				+ replaceStrNULL(uivo.getCustomInviteCode()) + "version:shortUrl"));
		// filePath hashes the pcode together with the user's nickname, avatar and custom invite
		// code, so any profile change yields new poster files. The cache file name, by contrast,
		// hashes only the pcode.
		cacheFileName = NewBaseActivity.md5(replaceStrNULL(cdvo.getPcode())) + ".txt";

		// 获取有效域名
		String bs = sp.getAttribute("brokerageDeploy");
		// When no deployment config is stored, a built-in JSON default is parsed instead, so the
		// domain list always comes from some config.
		if ("".equals(replaceStrNULL(bs))) {
			bs = "{\"commonUserCommission\":0.2,\"silverUserCommission\":0.5,\"goldUserCommission\":0.8,\"domains\":\"https://api.demo-shop.example\",\"captchaType\":0}";
		}
		DeployDataVO ddv = (DeployDataVO) CommonUtils.fromJson(bs, DeployDataVO.class);
		String[] dnSplit = replaceStrNULL(ddv.getDomains()).split(",");
		// Only the first comma-separated domain prefixes new short URLs, e.g. "a,b" gives "a". An
		// empty domains value splits into one empty string, so domainName becomes "".
		domainName = dnSplit[0];

		// Stays true, which forces fresh posters and a new short URL, unless a readable cache is
		// found whose first URL begins with a configured domain.
		boolean isCacheExist = true;
		// 判断缓存文件是否存在
		File f = new File(FileUtils.getCacheFile(), cacheFileName);
		if (f.exists()) {
			try {
				// The cache holds Des3-encoded JSON of a ShortUrlDataVO, the same form
				// getShortUrlSuccess writes.
				String fileContent = FileUtils.getFileContent(new File(FileUtils.getCacheFile(), cacheFileName));
				fileContent = Des3.decode(fileContent);
				ShortUrlDataVO sdv = new JsonParser().fromJson(fileContent, ShortUrlDataVO.class);
				if (sdv != null && sdv.getShortURLs() != null && sdv.getShortURLs().size() >= 0) {
					shortList.clear();
					shortList.addAll(sdv.getShortURLs());

					String shortUrl = shortList.get(0);
					// Cuts off the last path segment to leave the domain part; a URL ending in
					// "/abc" loses "/abc".
					shortUrl = shortUrl.substring(0, shortUrl.lastIndexOf("/"));
					isCacheExist = true;
					// A match with any configured domain, not only the first, marks the cache
					// usable by setting the flag to false.
					for (int i = 0; i < dnSplit.length; i++) {
						if (shortUrl.equals(dnSplit[i])) {
							isCacheExist = false;
							break;
						}
					}
				} else {
					isCacheExist = true;
				}
			} catch (Exception e) {
				// Any read, decode or parse failure is only logged and leaves the flag true. An
				// empty list or a URL without "/" makes get or substring throw here, with the same
				// result.
				e.printStackTrace();
			}
		}

		final File file1 = new File(filePath + "poster1.jpeg");
		final File file2 = new File(filePath + "poster2.jpeg");
		// Reuse needs both poster files and a usable cache. In that case shortList already holds
		// the cached URLs, and myDelay goes straight to getPosterPath without rendering.
		if (file1.exists() && file2.exists() && !isCacheExist) {
			// 直接获取图片地址
			myDelay();
		} else {
			// 获取短连接，并绘制海报
			String shortUrl = "/index/sharegoods.html?numIid=" + replaceStrNULL(cdvo.getNumIid()) + "&pcode="
					+ replaceStrNULL(cdvo.getPcode());
			// Only the path is sent; the short codes that come back are later prefixed with
			// domainName.
			h5UrlList.add(shortUrl);

			// Deleting the old posters first means getPosterPath finds no files and renders new
			// ones from the updated layouts.
			DeleteFileUtil.delete(filePath + "poster1.jpeg");
			DeleteFileUtil.delete(filePath + "poster2.jpeg");

			// 获取短连接
			commoditySharePresenter = new CommoditySharePresenter(this, handler, this);
			ShortUrlSendVO dto = new ShortUrlSendVO();
			dto.setLongURLs(h5UrlList);
			commoditySharePresenter.getShortUrl(dto);
		}
	}

	/**
	 * 绘制海报
	 */
	private void getPoster() {
		// 延迟500ms后生成海报
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(500);
					Message message = new Message();
					message.what = 1;
					mHandler.sendMessage(message);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Created during activity construction, so it is bound to the main thread's looper. what = 1
	 * renders and saves the posters; what = 2 only collects files that already exist.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// 生成图片
				getPosterBitmap();
				break;
			case 2:
				// 将图片集合添加至图片转播工具类
				getPosterPath();
				break;
			}
		};
	};

	/**
	 * 生成图片文件
	 */
	private void getPosterBitmap() {
		// 保存海报
		Bitmap b1 = NewBaseActivity.getViewBitmap(modelLL1);
		// Each bitmap is saved and then recycled before the next one is rendered, so only one
		// poster bitmap is alive at a time.
		saveBitmap(filePath + "poster1.jpeg", b1);
		if (!b1.isRecycled()) {
			b1.recycle();
			System.gc();
		}
		Bitmap b2 = NewBaseActivity.getViewBitmap(modelLL2);
		saveBitmap(filePath + "poster2.jpeg", b2);
		if (!b2.isRecycled()) {
			b2.recycle();
			System.gc();
		}

		// 将图片集合添加至图片转播工具类
		getPosterPath();
	}

	/**
	 * 获取海报地址
	 */
	private void getPosterPath() {
		// 2个图文
		posterList.clear();
		// Both files must exist before the banner is built. If either is missing, getPoster
		// renders again, so a save that keeps failing retries every 500 ms.
		File file1 = new File(filePath + "poster1.jpeg");
		if (file1.exists()) {
			posterList.add(filePath + "poster1.jpeg");

			File file2 = new File(filePath + "poster2.jpeg");
			if (file2.exists()) {
				posterList.add(filePath + "poster2.jpeg");
				// 初始化图片转播
				initViewPager();
			} else {
				// 再次获取图片
				getPoster();
			}

		} else {
			// 再次获取图片
			getPoster();
		}
	}

	/**
	 * 初始化图片轮播
	 */
	private void initViewPager() {
		float density = this.getResources().getDisplayMetrics().density;
		// These are the banner's laid-out size, which is 0 before layout. The poster is treated as
		// 0.56 times as wide as it is tall.
		int screenWidth = bannerView.getWidth();
		int screenHeight = bannerView.getHeight();

		// 图片宽高比例
		double widthRatio = 0.56;
		// 图片实际宽度
		int realityWidth = screenWidth;
		// 图片布局参数
		ViewGroup.LayoutParams para = bannerView.getLayoutParams();
		int x = 0;
		// For a 1080 x 1600 banner at density 3: 1080 / 0.56 = 1928 exceeds 1600, so the height
		// stays 1600. Then realityWidth = 1080 - 896 = 184, and x = (int)(184 / 3 + 0.5) / 2 = 30.
		if ((int) (screenWidth / widthRatio) > screenHeight) {
			para.height = screenHeight;
			para.width = screenWidth;

			realityWidth = screenWidth - (int) (widthRatio * screenHeight);
			x = ((int) ((float) realityWidth / density + 0.5f)) / 2;

			// Below 20, the spacing is fixed at 20 and the height is recomputed from the width
			// minus 60 dp; width 1080 at density 3 gives (1080 - 180) / 0.56 = 1607.
			if (x < 20) {
				x = 20;
				para.height = (int) ((screenWidth - (int) (60 * density + 0.5f)) / widthRatio);
				para.width = screenWidth;
			}
		} else {
			// When the banner is tall enough, the spacing is 50 and the height comes from the
			// width minus 140 dp; 1080 wide at density 3 gives (1080 - 420) / 0.56 = 1178.
			x = 50;
			para.height = (int) ((screenWidth - (int) (70 * 2 * density + 0.5f)) / widthRatio);
			para.width = screenWidth;
		}
		bannerView.setLayoutParams(para);

		// The new layout params are applied even with no posters; only the banner data setup is
		// skipped.
		if (posterList == null || posterList.size() == 0) {
			return;
		}

		bannerView.setData(posterList, false).setPageSpacing(20, x).setInterval(50000).setIndicator(-1).start()
				.setOnBannerClickListener(new BannerViewPager.OnBannerClickListener() {
					// The click listener is empty, so tapping a poster does nothing.
					@Override
					public void onBannerClick(int i) {
					}
				});

		// 关闭加载动画
		if (dialog != null) {
			// On the normal path, the loading dialog closes only here, once the banner has its
			// posters, or on a back press.
			dialog.dismiss();
		}
	}

	/**
	 * 获取二维码
	 */
	private void getQRCode(String url) {
		// One 200 x 200 QR bitmap of the first short URL is set on both layouts; if generation
		// returns null, neither image is set.
		Bitmap qrCode = QRCodeUtils.generateBitmap(url, 200, 200, true);
		if (qrCode != null) {
			// 二维码
			qrcode1.setImageBitmap(qrCode);
			qrcode2.setImageBitmap(qrCode);
		}
	}

	/**
	 * 初始化商品信息
	 */
	private void initCommodityInfo() {
		// 商品图片
		Glide.with(this).load(replaceStrNULL(cdvo.getPictUrl()))
				.into(commodityImg1);
		// 用户头像
		Glide.with(this).load(replaceStrNULL(uivo.getHeadPortrait())).into(userImg1);
		// 昵称
		userName1.setText(replaceStrNULL(uivo.getNickName()));
		// 邀请码
		if (!"".equals(replaceStrNULL(uivo.getCustomInviteCode()))) {
			// A non-empty custom invite code takes precedence over the regular invite code.
			inviteCode1.setText(replaceStrNULL(uivo.getCustomInviteCode()));
		} else {
			inviteCode1.setText(replaceStrNULL(uivo.getInviteCode()));
		}
		// 商品来源
		DataDictionary.commodityPlatfrom(sourceImg1,
				replaceStrNULL(cdvo.getPlatform()));
		// 商品名称
		commodityName1.setText(replaceStrNULL(cdvo.getGoodsTitle()));
		// 原价
		originalPrice1.getPaint().setFlags(originalPrice1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		// The strike-through flag is OR-ed into the existing paint flags, so the market price
		// shows crossed out.
		originalPrice1.setText("¥"+DataDictionary.getPrice(replaceStrNULL(cdvo.getMarketPrice())));
		// 销售量
		saleNum1.setText(DataDictionary.getSaleNum(replaceStrNULL(cdvo.getVolume())));

		// 判断券售价是否展示
		if (cdvo.getSign() != null && 2 == cdvo.getSign()) {
			// 隐藏价格
			originalPrice1.setVisibility(View.GONE);
			// Sign 2 hides the struck price, shows the prompt and displays the market price. Sign
			// 3 shows the struck price and also displays the market price. Any other value,
			// including null, displays the final price as the coupon price.
			promptTV1.setVisibility(View.VISIBLE);

			priceType1.setText("市场价(元)");
			postCouponPrice1.setText(DataDictionary.getPrice(replaceStrNULL(cdvo.getMarketPrice())));
		} else if (cdvo.getSign() != null && 3 == cdvo.getSign()) {
			originalPrice1.setVisibility(View.VISIBLE);
			promptTV1.setVisibility(View.GONE);

			priceType1.setText("市场价(元)");
			postCouponPrice1.setText(DataDictionary.getPrice(replaceStrNULL(cdvo.getMarketPrice())));
		} else {
			originalPrice1.setVisibility(View.VISIBLE);
			promptTV1.setVisibility(View.GONE);

			priceType1.setText("券后价(元)");
			postCouponPrice1.setText(DataDictionary.getPrice(replaceStrNULL(cdvo.getFinalPrice())));
		}

		// 商品图片2，加载完成后获取海报
		DrawableTypeRequest<String> builder = Glide.with(this).load(replaceStrNULL(cdvo.getPictUrl()));
		// Both a successful and a failed load of this image lead to getPosterPath, so poster
		// drawing waits for it.
		builder.listener(new RequestListener<String, GlideDrawable>() {
			@Override
			public boolean onResourceReady(GlideDrawable protocolConfig, String model, Target<GlideDrawable> target,
					boolean fromCache, boolean firstResource) {
				// Returning false leaves Glide to put the drawable into commodityImg2 as usual.
				getPosterPath();
				return false;
			}

			@Override
			public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean firstResource) {
				// A failed load also reaches getPosterPath, so the posters are still produced.
				getPosterPath();
				return false;
			}
		});
		builder.into(commodityImg2);
		// 用户头像
		Glide.with(this).load(replaceStrNULL(uivo.getHeadPortrait())).into(userImg2);
		// 昵称
		userName2.setText(replaceStrNULL(uivo.getNickName()));
		// 邀请码
		if (!"".equals(replaceStrNULL(uivo.getCustomInviteCode()))) {
			inviteCode2.setText(replaceStrNULL(uivo.getCustomInviteCode()));
		} else {
			inviteCode2.setText(replaceStrNULL(uivo.getInviteCode()));
		}
		// 商品来源
		DataDictionary.commodityPlatfrom(sourceImg2,
				replaceStrNULL(cdvo.getPlatform()));
		// 商品名称
		commodityName2.setText(replaceStrNULL(cdvo.getGoodsTitle()));
		// 原价
		originalPrice2.getPaint().setFlags(originalPrice2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		originalPrice2.setText("¥"+DataDictionary.getPrice(replaceStrNULL(cdvo.getMarketPrice())));
		// 销售量
		saleNum2.setText(DataDictionary.getSaleNum(replaceStrNULL(cdvo.getVolume())));

		// 判断券售价是否展示
		if (cdvo.getSign() != null && 2 == cdvo.getSign()) {
			// 隐藏价格
			originalPrice2.setVisibility(View.GONE);
			// The second layout follows the same sign rules as the first.
			promptTV2.setVisibility(View.VISIBLE);

			priceType2.setText("市场价(元)");
			postCouponPrice2.setText(DataDictionary.getPrice(replaceStrNULL(cdvo.getMarketPrice())));
		} else if (cdvo.getSign() != null && 3 == cdvo.getSign()) {
			originalPrice2.setVisibility(View.VISIBLE);
			promptTV2.setVisibility(View.GONE);

			priceType2.setText("市场价(元)");
			postCouponPrice2.setText(DataDictionary.getPrice(replaceStrNULL(cdvo.getMarketPrice())));
		} else {
			originalPrice2.setVisibility(View.VISIBLE);
			promptTV2.setVisibility(View.GONE);

			priceType2.setText("券后价(元)");
			postCouponPrice2.setText(DataDictionary.getPrice(replaceStrNULL(cdvo.getFinalPrice())));
		}
	}

	/**
	 * 获取短连接成功
	 */
	@Override
	public void getShortUrlSuccess(ShortUrlDataVO sdvo) {

		// The reply is accepted only when it carries as many short URLs as were requested;
		// anything else, including null, shows an error and ends the page.
		if (sdvo != null && sdvo.getShortURLs() != null && sdvo.getShortURLs().size() == h5UrlList.size()) {
			// 获取短连接成功
			shortList.clear();
			for (String s : sdvo.getShortURLs()) {
				// With domainName "d" and a returned code "abc", the stored URL is "d/abc".
				shortList.add(domainName + "/" + s);
			}

			// The QR code and product views are filled here; poster rendering waits for the second
			// image load started inside initCommodityInfo.
			getQRCode(shortList.get(0));
			initCommodityInfo();

			try {
				// A fresh VO holding the prefixed URLs is cached. On the next visit, initData
				// compares the part before the last "/" with the configured domains.
				sdvo = new ShortUrlDataVO();
				sdvo.setShortURLs(shortList);
				// A failed cache write is only logged; the posters are still drawn.
				FileUtils.writeToSDCache(Des3.encode(new JsonParser().toJson(sdvo)), cacheFileName);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			showShortToast("获取失败,请稍后重试！");
			finish();
		}
	}

	/**
	 * 分享链接
	 */
	private void shareUrl(int shareWay) {
		// 所有海报对应同一个商品短链接
		String shortUrl = shortList.get(0);
		// Ways 1 and 2 call shareSDKUrlToWechat with a last argument of 0 and 1. Ways 3 and 4 call
		// shareSDKUrlToQQ and shareSDKUrlToQZone. Any other value shares nothing.
		if (shareWay == 1) {
			nativeShareTool.shareSDKUrlToWechat("【哇~您被优惠砸中了】",
					"乐享日记每日推荐海量优惠商品，赶紧来瞧瞧~",
					R.drawable.icon_thumb, shortUrl, 0);
		} else if (shareWay == 2) {
			nativeShareTool.shareSDKUrlToWechat("【哇~您被优惠砸中了】",
					"乐享日记每日推荐海量优惠商品，赶紧来瞧瞧~",
					R.drawable.icon_thumb, shortUrl, 1);
		} else if (shareWay == 3) {
			nativeShareTool.shareSDKUrlToQQ(this, "【哇~您被优惠砸中了】",
					"乐享日记每日推荐海量优惠商品，赶紧来瞧瞧~",
					"http://img.demo-shop.example/ico.jpeg", shortUrl);
		} else if (shareWay == 4) {
			nativeShareTool.shareSDKUrlToQZone(this, "【哇~您被优惠砸中了】",
					"乐享日记每日推荐海量优惠商品，赶紧来瞧瞧~",
					"http://img.demo-shop.example/ico.jpeg", shortUrl);
		}
	}

	/**
	 * 延迟
	 */
	private void myDelay() {

		// Uses the same 500 ms hand-off as getPoster, but with what = 2, which only collects the
		// existing poster files.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(500);
					Message message = new Message();
					message.what = 2;
					mHandler.sendMessage(message);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 初始化分享弹窗
	 */
	private void initSharePW() {
		// A new popup is created on each button press; the shareType set just before decides
		// whether items share a link or an image.
		SharePopWindows popWindows = new SharePopWindows(this, "invite");
		popWindows.setClippingEnabled(false);
		popWindows.showAtLocation((View) findViewById(R.id.body), Gravity.BOTTOM, 0,
				0);
		popWindows.setOnItemClickListener(new SharePopWindows.OnItemClickListener() {
			@Override
			public void type(String type) {

				// 获取海报bitmap
				String filePath = "";
				Bitmap imageBitmap = null;
				// Type "6" copies text and needs no image. Every other type first needs a poster
				// for the banner's current page; otherwise it shows a loading toast and stops.
				if (!"6".equals(type)) {
					if (bannerView.getCurrentIndex() >= posterList.size()) {
						showShortToast("正在加载...");
						return;
					}
					filePath = posterList.get(bannerView.getCurrentIndex());
					// 获取Bitmap
					FileInputStream fis = null;
					try {
						fis = new FileInputStream(filePath);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
					// Only type "7" uses the decoded bitmap; the image share branches pass
					// filePath on instead.
					imageBitmap = BitmapFactory.decodeStream(fis);
					if (fis != null) {
						try {
							fis.close();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				// 保存至相册
				if ("7".equals(type)) {
					CommodityShareActivity.this.saveToSystemGallery(
							CommodityShareActivity.this, imageBitmap, "");
					showShortToast("图片保存成功");
				} else if ("6".equals(type)) {
					// 复制链接
					copyToClipboard();
				} else if ("5".equals(type)) {
					// QQ
					if ("1".equals(shareType)) {
						// 分享链接
						shareUrl(3);
					} else {
						// 分享图片
						nativeShareTool.shareSDKImageToQQ(
								CommodityShareActivity.this, filePath);
					}
				} else if ("4".equals(type)) {
					// QQ空间
					if ("1".equals(shareType)) {
						// 分享链接
						shareUrl(4);
					} else {
						// 分享图片
						File file = new File(filePath);
						// This branch and the two image branches below check that the poster file
						// still exists before passing its path on.
						if (!file.exists()) {
							showShortToast("要分享的图片不存在或已删除");
							return;
						}
						nativeShareTool.shareSDKImageToQZone(CommodityShareActivity.this,"", filePath);
					}
				} else if ("3".equals(type)) {
					// 微信
					if ("1".equals(shareType)) {
						// 分享链接
						shareUrl(1);
					} else {
						// 分享图片
						File file = new File(filePath);
						if (!file.exists()) {
							showShortToast("要分享的图片不存在或已删除");
							return;
						}

						// Type 3 passes 0 and type 2 passes 1, the same pairing as shareUrl's ways
						// 1 and 2.
						nativeShareTool.shareSDKImageToWechat(filePath, 0);
					}
				} else if ("2".equals(type)) {
					// 微信
					if ("1".equals(shareType)) {
						// 分享链接
						shareUrl(2);
					} else {
						// 分享图片
						File file = new File(filePath);
						if (!file.exists()) {
							showShortToast("要分享的图片不存在或已删除");
							return;
						}

						nativeShareTool.shareSDKImageToWechat(filePath, 1);
					}
				} else if ("1".equals(type)) {
				}
			}

		});
	}

	/**
	 * 分享文案
	 */
	private String shareContent() {
		// The text combines the title, market price, final price and the first short URL. It
		// indexes shortList at 0, so it relies on the cache or the presenter having filled the
		// list.
		String url = shortList.get(0);
		String content = "【乐享分享】【" + replaceStrNULL(cdvo.getGoodsTitle()) + "】" + "原价："
				+ DataDictionary.getPrice(replaceStrNULL(cdvo.getMarketPrice()))
				+ "元，券后价："
				+ DataDictionary.getPrice(replaceStrNULL(cdvo.getFinalPrice()))
				+ "元 " + url
				+ " 浏览器打开，领券购买更优惠！";
		return content;
	}

	/**
	 * 复制文本到剪切板
	 */
	private void copyToClipboard() {
		String shareCon = replaceStrNULL(shareContent());
		// 复制文本
		ClipboardManager cmb = (ClipboardManager) getSystemService(this.CLIPBOARD_SERVICE);
		cmb.setPrimaryClip(ClipData.newPlainText("text", shareCon));
		// 弹出提示
		showShortToast("复制成功");
	}

	@Override
	// 按下返回键时关闭弹窗并结束页面
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed: it closes the loading dialog and finishes the page instead of
		// running the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 关闭加载动画
			if (dialog != null) {
				dialog.dismiss();
			}
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void requestFailed(String msg) {
		// Any request failure shows its message and leaves the page.
		showShortToast(msg);
		finish();
	}

	// 返回
	public void leftBack() {
		finish();
	}

	// 保存图片
	public void saveImgTV() {
		// 获取海报bitmap
		if (bannerView.getCurrentIndex() >= posterList.size()) {
			showShortToast("正在加载...");
			return;
		}
		String filePath = posterList.get(bannerView.getCurrentIndex());
		// 获取Bitmap
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(filePath);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		Bitmap imageBitmap = BitmapFactory.decodeStream(fis);
		if (fis != null) {
			try {
				fis.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		saveToSystemGallery(this,
				imageBitmap, "");
		showShortToast("图片保存成功");
	}

	// 点击分享链接
	public void shareLinkBtn() {
		// shareType stays set after the popup closes, so the choice of the last pressed button
		// stays in force.
		shareType = "1";
		initSharePW();
	}

	// 点击分享图片
	public void shareImageBtn() {
		shareType = "2";
		initSharePW();
	}
}
