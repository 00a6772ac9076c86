/*
 * Builds five share posters for one free-order help request and lets the user share either short
 * links or poster images. init validates the order and user data, then initData reuses cached
 * short URLs and poster files or deletes the posters and asks FreeSharePresenter for new short
 * URLs. getShortUrlSuccess saves the short URLs encrypted to a cache file and loads the avatar,
 * whose Glide listener posts message 1 to mHandler. Each message makes getPosterPath render the
 * first missing poster on a worker thread, which posts message 1 again until all five exist and
 * initPoster fills the banner. Banner page index, posterList index and shortList index refer to
 * the same page.
 */
package com.mimefen.lxlife.ui.home.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import app.common.util.helper.CommonUtils;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.share.NativeShareTool;
import com.mimefen.lxlife.base.util.DeleteFileUtil;
import com.mimefen.lxlife.base.util.Des3;
import com.mimefen.lxlife.base.util.DialogUtil;
import com.mimefen.lxlife.base.util.FileUtils;
import com.mimefen.lxlife.base.util.ImageUtil;
import com.mimefen.lxlife.base.util.QRCodeUtils;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.base.view.CircleImageView;
import com.mimefen.lxlife.presenter.home.FreeSharePresenter;
import com.mimefen.lxlife.ui.base.vo.DeployDataVO;
import com.mimefen.lxlife.ui.home.vo.CommodityDataVO;
import com.mimefen.lxlife.ui.home.vo.ShortUrlDataVO;
import com.mimefen.lxlife.ui.home.vo.ShortUrlSendVO;
import com.mimefen.lxlife.ui.login.vo.UserInfoVO;
import com.mimefen.lxlife.view.home.FreeShareView;
import com.my.gallery.views.BannerViewPager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FreeShareActivity extends NewBaseActivity implements FreeShareView {

	public ImageButton leftBack;
	public ImageView shareLinkImg,shareImageImg;
	public BannerViewPager bannerView;

	public SharedPreferencesUtil sp;
	public UserInfoVO uivo;
	public CommodityDataVO cdVO;
	/**
	 * Zero means no order was passed, and init then closes the activity.
	 */
	public long orderId = 0;
	public int targetHelpers = 0;
	public String shareType = "1";//1.链接，2.图片
	public String type = "invite";
	/**
	 * Built once by getUserInfoBitmap and stamped onto all five posters.
	 */
	public Bitmap userInfoBitmap = null;
	public CircleImageView userImage;
	public FreeSharePresenter freeSharePresenter;
	/**
	 * Absolute paths of finished posters, in page order, rebuilt on each getPosterPath pass.
	 */
	public List<String> posterList = new ArrayList<>();
	public String filePath = "";
	public String userName = "";
	public String inviteCode = "";
	public List<String> h5UrlList = new ArrayList<>();//获取短域名的长链接
	public List<String> shortList = new ArrayList<>();//短域名
	public String cacheFileName = ""; //缓存文件名称
	public String domainName = ""; //短链接域名
	public NativeShareTool nativeShareTool;


	@Override
	public void init() {
		// sp is needed before the user info is read from the "userInfo" entry below.
		sp = CommonUtils.getSP(this, R.color.white,this);
		nativeShareTool = NativeShareTool.getInstance(this);
		uivo = new Gson().fromJson(sp.getAttribute("userInfo"), UserInfoVO.class);
		cdVO = (CommodityDataVO) getIntent().getSerializableExtra("CommodityDataVO");
		orderId = getIntent().getLongExtra("orderId",0);
		targetHelpers = getIntent().getIntExtra("targetHelpers",0);
		int freeType = getIntent().getIntExtra("freeType",2);
		if (1 == freeType) {
			type = "free";
		}

		// The page needs a commodity with a non-empty numIid and a nonzero orderId; otherwise it
		// toasts and finishes before any dialog or request is made.
		if(cdVO==null||"".equals(replaceStrNULL(cdVO.getNumIid()))||0==orderId){
			showShortToast("参数异常");
			finish();
			return;
		}

		// The loading dialog stays up until initPoster fills the banner or a poster render fails.
		dialog = DialogUtil.show(this,"","正在加载...");
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);

		userName = replaceStrNULL(uivo.getNickName());//用户名
		// A custom invite code, when present, wins over the default one; shareContent applies the
		// same rule.
		if(!"".equals(replaceStrNULL(uivo.getCustomInviteCode()))){
			inviteCode = "邀请码："+replaceStrNULL(uivo.getCustomInviteCode());
		}else{
			inviteCode = "邀请码："+replaceStrNULL(uivo.getInviteCode());
		}

		initData();
	}

	private void initData() {
		// filePath is a prefix, not a directory name alone: poster names such as "free1.jpeg" are
		// appended to it. Because the hash covers orderId, nickname, avatar and custom code, a
		// change to any of them yields new poster files.
		filePath = FileUtils.getPosterImage(NewBaseActivity.md5(orderId+replaceStrNULL(uivo.getNickName())+replaceStrNULL(uivo.getHeadPortrait())+replaceStrNULL(uivo.getCustomInviteCode())+"version:shortUrl"));
		// The short-URL cache is keyed by orderId only, so it survives profile changes that
		// invalidate the posters.
		cacheFileName = NewBaseActivity.md5(orderId+"free")+".txt";
		String brokerageDeploy = sp.getAttribute("brokerageDeploy");
		if("".equals(replaceStrNULL(brokerageDeploy))){
			// Fallback configuration used when none is stored; only its domains value is read
			// here.
			brokerageDeploy = "{\"commonUserCommission\":0.2,\"silverUserCommission\":0.5,\"goldUserCommission\":0.8,\"domains\":\"https://api.freeshare.example\",\"captchaType\":0}";
		}
		DeployDataVO ddVO = (DeployDataVO) CommonUtils.parseJson(brokerageDeploy,DeployDataVO.class);
		String alldomain = replaceStrNULL(ddVO.getDomains());
		// Domains are comma-separated; the first one prefixes new short links, e.g. "a,b" gives
		// domainName "a".
		String[] doList = alldomain.split(",");
		domainName = doList[0];

		//请求获取短域名
		boolean isRequest = true;
		if(new File(FileUtils.getCacheFile(),cacheFileName).exists()){
			try {
				String encodeS = FileUtils.getFileContent(new File(FileUtils.getCacheFile(),cacheFileName));
				String demcodeS = Des3.decode(encodeS);

				Gson gson = new Gson();
				ShortUrlDataVO vo = gson.fromJson(demcodeS, ShortUrlDataVO.class);
				if(vo!=null&&vo.getShortURLs()!=null&& vo.getShortURLs().size()>=0){
					shortList.clear();
					shortList.addAll(vo.getShortURLs());

					String mShort = shortList.get(0);
					mShort = mShort.substring(0, mShort.lastIndexOf("/"));
					boolean isDomain = true;
					for(int i=0;i<doList.length;i++){
						if(mShort.equals(doList[i])){
							isDomain = false;
						}
					}
					isRequest = isDomain;
				}
			}catch (Exception e){
				e.printStackTrace();
			}
		}

		// Reuse needs all five poster files plus a valid cache; then posters are only loaded after
		// a short delay.
		if(new File(filePath + "free1.jpeg").exists()&&
				new File(filePath + "free2.jpeg").exists()&&
				new File(filePath + "free3.jpeg").exists()&&
				new File(filePath + "free4.jpeg").exists()&&
				new File(filePath + "free5.jpeg").exists()&&
				!isRequest){
			myDelay();
		}else{
			// One long URL per poster page 1 to 5; the returned short URLs keep this order, so
			// shortList index 0 belongs to free1.jpeg.
			h5UrlList.add("/index/newfree.html?orderId="+orderId+"&page=1");
			h5UrlList.add("/index/newfree.html?orderId="+orderId+"&page=2");
			h5UrlList.add("/index/newfree.html?orderId="+orderId+"&page=3");
			h5UrlList.add("/index/newfree.html?orderId="+orderId+"&page=4");
			h5UrlList.add("/index/newfree.html?orderId="+orderId+"&page=5");

			// Old posters carry QR codes for the old links, so they are removed and getPosterPath
			// regenerates all five.
			DeleteFileUtil.delete(filePath + "free1.jpeg");
			DeleteFileUtil.delete(filePath + "free2.jpeg");
			DeleteFileUtil.delete(filePath + "free3.jpeg");
			DeleteFileUtil.delete(filePath + "free4.jpeg");
			DeleteFileUtil.delete(filePath + "free5.jpeg");

			// The presenter answers through getShortUrlSuccess or requestFailed.
			freeSharePresenter = new FreeSharePresenter(this,handler,this);
			ShortUrlSendVO vo = new ShortUrlSendVO();
			vo.setLongURLs(h5UrlList);
			freeSharePresenter.getShortUrl(vo);
		}
	}

	@Override
	public void getShortUrlSuccess(ShortUrlDataVO vo) {
		// The reply must hold exactly one short URL per long URL (five); each gets domainName and
		// "/" prefixed, which is the form initData later cuts back to a domain.
		if(vo!=null&&vo.getShortURLs()!=null&&vo.getShortURLs().size()== h5UrlList.size()){
			shortList.clear();
			for(String str:vo.getShortURLs()){
				shortList.add(domainName+"/"+str);
			}

			// Poster generation starts from the avatar load callback, so the avatar is in
			// userImage before getUserInfoBitmap reads it.
			initUserImage(replaceStrNULL(uivo.getHeadPortrait()));
			// A cache write failure is only logged; the current session still has shortList.
			try {
				//写入sd卡
				ShortUrlDataVO vo1 = new ShortUrlDataVO();
				vo1.setShortURLs(shortList);

				Gson gson = new Gson();
				String demcodeS = Des3.encode(gson.toJson(vo1));
				FileUtils.writeToSDCache(demcodeS,cacheFileName);
			}catch (Exception e){
				e.printStackTrace();
			}

		}else{
			showShortToast("获取失败,请稍后重试！");
			finish();
		}
	}

	@Override
	public void requestFailed(String error) {
		// Any request failure closes the page, since no links can be shown.
		showShortToast(error);
		finish();
	}

	public void leftBack(){
		finish();
	}

	public void shareLinkImg(){
		// The field is set before the popup opens and is read inside its item listener.
		shareType = "1";
		initSharePW();
	}

	public void shareImageImg(){
		shareType = "2";
		initSharePW();
	}

	/**
	 * 初始化分享弹窗
	 */
	private void initSharePW() {
		// type ("invite" or "free") is passed on to SharePopWindows.
		SharePopWindows window = new SharePopWindows(this, type);
		window.setClippingEnabled(false);
		window.showAtLocation((android.view.View) findViewById(R.id.body),
				Gravity.BOTTOM, 0, 0);
		// The lambda parameter is the popup item code and shadows the field; the link/image mode
		// is read as FreeShareActivity.this.shareType. Codes: 7 save, 6 copy text, 5 QQ, 4 QZone,
		// 3 WeChat friend, 2 WeChat timeline, 1 choose friend.
		window.setOnItemClickListener(shareType-> {
            Bitmap b = null;
            String imgUrl = "";
            // Every item except copy first decodes the poster on the current banner page; while
            // posters are still being generated the index can exceed posterList, so it toasts and
            // stops.
            if(!"6".equals(shareType)){
                if (bannerView.getCurrentIndex() >= posterList.size()) {
                    showShortToast("正在加载...");
                    return;
                }
                imgUrl = posterList.get(bannerView.getCurrentIndex());
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(imgUrl);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                b = BitmapFactory.decodeStream(fis);
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            if("7".equals(shareType)){//保存图片
                // Saving always uses the poster image, whatever the link/image mode.
                saveToSystemGallery(FreeShareActivity.this,b,"");
                showShortToast("图片保存成功");
            }else if("6".equals(shareType)){//复制链接
                copyToClipboard();
            }else if("5".equals(shareType)){//QQ好友
                // In link mode the current page's short link is shared; in image mode the poster
                // file path is shared.
                if("1".equals(FreeShareActivity.this.shareType)){//链接
                    shareUrl(3);
                }else{
                    nativeShareTool.shareSDKImageToQQ(FreeShareActivity.this,imgUrl);
                }
            }else if("4".equals(shareType)){//QQ空间
                if("1".equals(FreeShareActivity.this.shareType)){
                    shareUrl(4);
                }else{
                    if (!new File(imgUrl).exists()) {// 如果实例文件不存在
                        showShortToast("要分享的图片不存在或已删除");
                        return;
                    }

                    nativeShareTool.shareSDKImageToQZone(FreeShareActivity.this,"",imgUrl);
                }
            }else if("3".equals(shareType)){//微信好友
                if("1".equals(FreeShareActivity.this.shareType)){
                    shareUrl(1);
                }else{
                    if (!new File(imgUrl).exists()) {// 如果实例文件不存在
                        showShortToast("要分享的图片不存在或已删除");
                        return;
                    }

                    nativeShareTool.shareSDKImageToWechat(imgUrl,0);
                }
            }else if("2".equals(shareType)){//朋友圈
                if("1".equals(FreeShareActivity.this.shareType)){
                    shareUrl(2);
                }else{
                    if (!new File(imgUrl).exists()) {// 如果实例文件不存在
                        showShortToast("要分享的图片不存在或已删除");
                        return;
                    }

                    nativeShareTool.shareSDKImageToWechat(imgUrl,1);
                }
            }else if("1".equals(shareType)){
                // Item 1 ignores the link/image mode and opens friend selection for this order.
                startActivity(new Intent(FreeShareActivity.this, ChooseFriendActivity_.class).putExtra("orderId", orderId));
            }
        });
	}

	/**
	 * 分享链接
	 */
	private void shareUrl(int i) {
		// The link follows the visible banner page, so each page shares its own short URL. i
		// selects the target: 1 WeChat session (scene 0), 2 WeChat timeline (scene 1), 3 QQ, 4
		// QZone.
		int index = bannerView.getCurrentIndex();
		String link = shortList.get(index);
		if(i==1){
			nativeShareTool.shareSDKUrlToWechat("【无需消费，帮我免单】OMG!真的不要钱","注册即可帮我免费拿下心仪商品，拜托拜托了~",R.drawable.icon_thumb,link,0);
		}else if(i==2){
			nativeShareTool.shareSDKUrlToWechat("【无需消费，帮我免单】OMG!真的不要钱","注册即可帮我免费拿下心仪商品，拜托拜托了~",R.drawable.icon_thumb,link,1);
		}else if(i==3){
			nativeShareTool.shareSDKUrlToQQ(this,"【无需消费，帮我免单】OMG!真的不要钱","注册即可帮我免费拿下心仪商品，拜托拜托了~","http://img.freeshare.example/ico.jpeg",link);
		}else if(i==4){
			nativeShareTool.shareSDKUrlToQZone(this,"【无需消费，帮我免单】OMG!真的不要钱","注册即可帮我免费拿下心仪商品，拜托拜托了~","http://img.freeshare.example/ico.jpeg",link);
		}
	}

	/**
	 * 复制分享内容到剪切板
	 */
	private void copyToClipboard() {
		// The clipboard text holds the current page's short link, built by shareContent.
		String shareContent = shareContent();
		shareContent = replaceStrNULL(shareContent);
		ClipboardManager cmb = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
		cmb.setPrimaryClip(ClipData.newPlainText("text", shareContent));
		showShortToast("复制成功");
	}


	/**
	 * 自定义分享文字
	 */
	private String shareContent() {
		String shareUserCode = replaceStrNULL(uivo.getInviteCode());
		if(!"".equals(replaceStrNULL(uivo.getCustomInviteCode()))){
			shareUserCode = replaceStrNULL(uivo.getCustomInviteCode());
		}
		int index = bannerView.getCurrentIndex();
		String link = shortList.get(index);
		// Produces text such as "【乐享免单】【title】link …【nick】邀请码：code".
		String str = "【乐享免单】【" + replaceStrNULL(cdVO.getGoodsTitle()) + "】"
				+ link+" 点击链接，浏览器打开，一键助力好友免单！"+"【"
				+ replaceStrNULL(uivo.getNickName()) + "】邀请码："+
				shareUserCode;
		return str;
	}

	private void myDelay(){
		// Waits 500 ms off the main thread, then posts message 1 so getPosterPath runs through
		// mHandler.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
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

	/*海报生成完成后继续加载海报*/
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Message 1 is the only handled code; getPoster and initUserImage both send it to
			// advance poster loading.
			switch (msg.what) {
				case 1:
					getPosterPath();
					break;
				default:
					break;
			}
		}

	};

	/**
	 * Each call scans posters 1 to 5 in order; at the first missing file it starts getPoster and
	 * returns. getPoster sends message 1 after saving, so each round adds one file until all five
	 * exist and initPoster runs.
	 */
	private void getPosterPath(){
		posterList.clear();
		if(new File(filePath + "free1.jpeg").exists()){
			posterList.add(filePath + "free1.jpeg");
		}else{
			getPoster(R.drawable.free_poster_bg1,"free1.jpeg",shortList.get(0));
			return;
		}

		if(new File(filePath + "free2.jpeg").exists()){
			posterList.add(filePath + "free2.jpeg");
		}else{
			getPoster(R.drawable.free_poster_bg2,"free2.jpeg",shortList.get(1));
			return;
		}

		if(new File(filePath + "free3.jpeg").exists()){
			posterList.add(filePath + "free3.jpeg");
		}else{
			getPoster(R.drawable.free_poster_bg3,"free3.jpeg",shortList.get(2));
			return;
		}

		if(new File(filePath + "free4.jpeg").exists()){
			posterList.add(filePath + "free4.jpeg");
		}else{
			getPoster(R.drawable.free_poster_bg4,"free4.jpeg",shortList.get(3));
			return;
		}

		if(new File(filePath + "free5.jpeg").exists()){
			posterList.add(filePath + "free5.jpeg");
		}else{
			getPoster(R.drawable.free_poster_bg5,"free5.jpeg",shortList.get(4));
			return;
		}

		initPoster();
	}

	private void initPoster() {
		// Posters are 0.56 wide per unit of height. If the banner is wider than that ratio, its
		// size is kept and the side padding is worked out in dp: width 1080, height 1500, density
		// 3 gives a poster width of 840 and padding (int)(240/3+0.5)/2 = 40. Otherwise the height
		// becomes (width − 140dp)/0.56: 1080 at density 3 gives (1080−420)/0.56 = 1178.
		float density = getResources().getDisplayMetrics().density;
		int ll_width = bannerView.getWidth();
		int ll_height = bannerView.getHeight();
		int paddingLeft = 50;
		ViewGroup.LayoutParams params = bannerView.getLayoutParams();
		if ((int) (ll_width / 0.56) > ll_height) {// 屏幕比较胖
			params.height = ll_height;
			params.width = ll_width;
			paddingLeft = (int) ((ll_width - (int) (ll_height * 0.56)) / density + 0.5f) / 2;
		} else {// 屏幕比较瘦
			params.height = (int) ((ll_width - (int) (140 * density + 0.5f)) / 0.56);
			params.width = ll_width;
		}
		bannerView.setLayoutParams(params);

		// The dialog is dismissed only once there is at least one poster to show.
		if (posterList != null && posterList.size() != 0) {
			bannerView.setData(posterList, false)
					.setPageSpacing(20,paddingLeft)
					.setInterval(50000)
					.setIndicator(Color.WHITE)
					.start()
					.setOnBannerClickListener(new BannerViewPager.OnBannerClickListener() {
						@Override
						public void onBannerClick(int position) {
						}
					});

			if (dialog != null) {
				dialog.dismiss();
			}
		}
	}

	public Dialog dialog;

	/**
	 * The parameter filePath is the poster file name and shadows the field, which is reached as
	 * FreeShareActivity.this.filePath. The user strip is built here on the calling thread because
	 * it reads the userImage view; only decoding, compositing and saving run on the worker thread.
	 */
	private void getPoster(int picture, String filePath, String url) {
		if(null==userInfoBitmap){
			try {
				getUserInfoBitmap();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The 750×200 user strip at y 1134 fills the bottom of the 750×1334
					// background, and the 110×110 QR code of this page's short link sits at (570,
					// 1180).
					Bitmap bitmapBg = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), picture, null), 750, 1334, true);

					bitmapBg = ImageUtil.createWaterMaskBitmap(bitmapBg,userInfoBitmap,0,1134);
					bitmapBg = ImageUtil.createWaterMaskBitmap(bitmapBg, QRCodeUtils.generateBitmap(url, 110, 110,true),  570, 1180);
					saveBitmap(FreeShareActivity.this.filePath + filePath, bitmapBg);

					Message msg = new Message();
					msg.what = 1;
					mHandler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
					// On failure the dialog and toast are handled on mHandler's thread, and no
					// further message is sent, so generation stops there.
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							if (dialog != null) {
								dialog.dismiss();
							}
							showShortToast("获取失败,请稍后重试！");
						}
					});
				}

			}
		}).start();
	}

	/**
	 * 初始化用户信息
	 */
	private void initUserImage(String headPortrait) {
		// The error drawable makes a failed avatar load still fill userImage.
		DrawableTypeRequest<String> builder = Glide.with(this).load(headPortrait);
		builder.error(R.drawable.userimg_default_bg);
		builder.dontAnimate();
		builder.listener(new RequestListener<String, GlideDrawable>() {
			@Override
			public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {

				// Both outcomes send message 1, so posters are generated with or without the real
				// avatar; returning false lets Glide still set the drawable into userImage.
				mHandler.sendEmptyMessage(1);
				return false;
			}

			@Override
			public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

				mHandler.sendEmptyMessage(1);
				return false;
			}
		});
		builder.into(userImage);
	}

	private void getUserInfoBitmap() throws Exception{
		// Builds a 750×200 white strip with the round avatar at (90, 45), the nickname at (230,
		// 86) in black size 22, and the invite code at (230, 130) in grey size 18.
		Bitmap b = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.white, null), 750, 200, true);
		userImage.setDrawingCacheEnabled(true);
		// The avatar is copied from the drawing cache before the cache is disabled.
		Bitmap dst = Bitmap.createBitmap(userImage.getDrawingCache());
		userImage.setDrawingCacheEnabled(false);
		dst = ImageUtil.toRoundBitmap(Bitmap.createScaledBitmap(dst, 110, 110, true));
		//头像
		b = ImageUtil.createWaterMaskBitmap(b, dst,  90, 45);
		//用户名
		b = ImageUtil.addTextWatermark(b,userName, 22, 0xff000000, 230, 86, true);
		//邀请码
		userInfoBitmap = ImageUtil.addTextWatermark(b,inviteCode, 18, 0xffB2B2B2, 230, 130, true);
	}

}
