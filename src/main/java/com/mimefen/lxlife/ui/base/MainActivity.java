/*
 * Runs the app's main screen: a pager of six fragments switched by a row of bottom tab layouts,
 * plus first-run consent, version checks and notification handling. init builds the presenter and
 * pager, clears the cached image folder and forwards any scheme payload to the detail screen. It
 * then either schedules the agreement popup, through a background thread that posts to mHandler,
 * or, for users who already agreed, may open a shopping link. Each tab click resets all tab styles
 * through initBottomTab, highlights one tab, moves the pager and may record the tab in position.
 * The preferences in sp are shared state: loginStatus gates the farm and mine tabs,
 * isAgreementUser records consent, and noticeClickData holds a notification click that is consumed
 * once.
 */
package com.mimefen.lxlife.ui.base;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import c.a.a.a.AppUtils;
import com.google.gson.Gson;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.util.DateUtils;
import com.mimefen.lxlife.base.util.DeleteFileUtil;
import com.mimefen.lxlife.base.util.FileUtils;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.base.view.NoScrollViewPager;
import com.mimefen.lxlife.base.vo.NoticeClickDataVO;
import com.mimefen.lxlife.presenter.base.MainPresenter;
import com.mimefen.lxlife.ui.base.popwindow.FarmLoginPromptPopWindows;
import com.mimefen.lxlife.ui.base.popwindow.TBRedEnvelopePopWindows;
import com.mimefen.lxlife.ui.base.popwindow.UserAgreementPopWindows;
import com.mimefen.lxlife.ui.base.vo.SchemeDataVO;
import com.mimefen.lxlife.ui.base.vo.VersionDataVO;
import com.mimefen.lxlife.ui.buy.BuyFragment_;
import com.mimefen.lxlife.ui.buy.activity.NewCommodityDetailActivity_;
import com.mimefen.lxlife.ui.farm.FarmFragment_;
import com.mimefen.lxlife.ui.home.HomeFragment_;
import com.mimefen.lxlife.ui.home.activity.MyFreeActivity_;
import com.mimefen.lxlife.ui.home.vo.FreeDataVO;
import com.mimefen.lxlife.ui.mine.MineFragment_;
import com.mimefen.lxlife.ui.mine.activity.LedouWarehouseActivity_;
import com.mimefen.lxlife.ui.mine.activity.MyOrderActivity_;
import com.mimefen.lxlife.ui.mine.activity.PrivilegeActivity_;
import com.mimefen.lxlife.ui.shop.ShopFragment_;
import com.mimefen.lxlife.ui.watch.WatchFragment_;
import com.mimefen.lxlife.view.base.MainView;
import com.umeng.analytics.MobclickAgent;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@EActivity(R.layout.activity_main)
public class MainActivity extends NewBaseActivity implements MainView {

	@ViewById
	public NoScrollViewPager viewPager;
	@ViewById
	public LinearLayout homeLL;
	@ViewById
	public LinearLayout buyLL;
	@ViewById
	public LinearLayout watchLL;
	@ViewById
	public LinearLayout searchLL;
	@ViewById
	public LinearLayout farmLL;
	@ViewById
	public LinearLayout mineLL;
	@ViewById
	public LinearLayout shopLL;
	@ViewById
	public ImageView farmImg;

	@ViewById
	public RelativeLayout firstRL;

	@ViewById
	public RelativeLayout secondRL;

	/**
	 * Time in milliseconds of the last back press that showed the exit toast. It starts at zero,
	 * so the first press always shows the toast, because the current time minus zero exceeds 2000.
	 */
	public long mExitTime;

	public MainPresenter mainPresenter;

	public SharedPreferencesUtil sp;

	/**
	 * The order items are added in initViewPager fixes the pager indices: 0 home, 1 buy, 2 farm, 3
	 * shop, 4 mine, 5 watch.
	 */
	public List<Fragment> listfragment = new ArrayList<Fragment>();

	/**
	 * Tab number, not pager index: 1 home, 2 buy, 3 farm, 4 shop, 5 mine, the same codes
	 * switchFragment accepts. It starts at 1 because the pager opens on home.
	 */
	public int position = 1;

	@Override
	public void init() {
		// 设置透明导航栏
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

		setStatusBarFullTransparent(R.color.white);

		// The presenter reports back through this MainView, for example via checkVersionSucess.
		mainPresenter = new MainPresenter(MainActivity.this, handler, this);
		initViewPager();

		sp = new SharedPreferencesUtil(MainActivity.this);

		// The cached image folder is emptied every time the main screen initializes.
		DeleteFileUtil.delete(FileUtils.getCacheImage());

		MobclickAgent.onEvent(this, "1");

		// ============跳转=============
		SchemeDataVO schemeData = (SchemeDataVO) getIntent().getSerializableExtra("schemeData");

		// Only a scheme payload with a non-empty pcode is forwarded, and the whole object is
		// passed on to the detail screen.
		if (schemeData != null && !"".equals(replaceStrNULL(schemeData.getPcode()))) {
			Intent i = new Intent(MainActivity.this, NewCommodityDetailActivity_.class);
			i.putExtra("schemeData", schemeData);
			startActivity(i);
		}

		// An empty isAgreementUser means the user has not yet accepted. On that path only the
		// delayed agreement popup is scheduled, and the RedEnvelope extra in the intent is
		// ignored.
		if ("".equals(replaceStrNULL(sp.getAttribute("isAgreementUser")))) {
			uaDelay();
		} else {
			if(getIntent().getBooleanExtra("RedEnvelope",false)){
				openTaoBao("https://s.click.taobao.com/Ydjexxv");
			}
		}

		// The phone number lookup runs only for users who are not logged in, and only when the
		// flag for that SDK's initialization is "Y".
		if (!"Y".equals(sp.getAttribute("loginStatus"))) {
			//获取手机号和运营商信息
			if ("Y".equals(sp.getAttribute("init_shanyan_sdk_status"))) {
				this.getSYPhoneInfo();
			}
		}
	}

	/**
	 * Returns the tab number kept in position. The search and watch tabs do not update it, so it
	 * keeps the last tab that did.
	 */
	public int getFragmentIndex() {
		return position;
	}

	/**
	 * 5秒检测版本更新
	 */
	private void delayCheckVersion() {
		// Sleeping on a separate thread keeps the UI responsive; checkVersion is then called from
		// that background thread after 5 seconds.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(5000);
					mainPresenter.checkVersion();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 检测版本更新回调
	 * @param vdvo 版本更新返回数据实体
	 */
	@Override
	public void checkVersionSucess(VersionDataVO vdvo) {
		// The server's version code is stored even when it is not newer than the installed one.
		if (vdvo.getVersionCode() != null)
			sp.addAttribute("systemVersionCode", vdvo.getVersionCode());
		// Example: with server code 12 and installed code 11, the dialog is shown. With equal
		// codes, or a null server code, nothing is shown.
		if (vdvo.getVersionCode() != null && vdvo.getVersionCode() > getVersionCode()) {
			Dialog dialog = new VersionUpdateDialog(MainActivity.this, R.style.transcutestyle,
					new VersionUpdateDialog.SubmitOnClick() {
						@Override
						public void onSubmitOnClick() {
							// A download URL without "http" makes the button do nothing; otherwise
							// the URL is handed to any app that can view it.
							if (!replaceStrNULL(vdvo.getDownUrl()).contains("http"))
								return;
							//方法一：通过外部浏览器执行下载
							Intent intent = new Intent();
							intent.setAction("android.intent.action.VIEW");
							intent.setData(Uri.parse(replaceStrNULL(vdvo.getDownUrl())));
							startActivity(intent);
						}
					}, replaceStrNULL(vdvo.getDescription()), vdvo.getIsCompel());
			// The dialog cannot be dismissed with the back key; whether it also forces the update
			// is left to the isCompel flag passed above.
			dialog.setCancelable(false);
			dialog.show();
		}
	}

	@Click
	@UiThread
	public void farmImg(){
		framClick();
	}

	@Click
	@UiThread
	public void farmLL(){
		framClick();
	}

	/**
	 * Shared by the farm icon and the farm layout. A logged-in user gets tab 3, pager index 2 and
	 * a transparent status bar. A guest gets a prompt popup whose login action starts login with
	 * request code 1.
	 */
	private void framClick(){
		if ("Y".equals(sp.getAttribute("loginStatus"))) {
			position = 3;
			MobclickAgent.onEvent(MainActivity.this, "3");
			initBottomTab();
			AppUtils.setTextColor(this, R.color.navigation_bar_color, (TextView) farmLL.getChildAt(1));
			viewPager.setCurrentItem(2);
			setStatusBarFullTransparenNotColor(R.color.transparent);
		} else {
			final FarmLoginPromptPopWindows popWindows = new FarmLoginPromptPopWindows(MainActivity.this);
			popWindows.setClippingEnabled(false);
			popWindows.showAtLocation((android.view.View) findViewById(R.id.body), Gravity.CENTER, 0, 0);
			popWindows.setOnItemClickListener(new FarmLoginPromptPopWindows.OnItemClickListener() {
				@Override
				public void login() {
					startLogin(MainActivity.this, 1);
				}
			});
		}
	}

	/**
	 * The popup is not focusable and ignores touches outside it, so the user must pick one of its
	 * actions.
	 */
	private void showAgreementPW() {
		UserAgreementPopWindows agreementPW = new UserAgreementPopWindows(MainActivity.this);
		agreementPW.setFocusable(false);
		agreementPW.setOutsideTouchable(false);
		agreementPW.setClippingEnabled(false);
		agreementPW.showAtLocation((android.view.View) findViewById(R.id.body), Gravity.CENTER, 0, 0);
		agreementPW.setOnItemClickListener(new UserAgreementPopWindows.OnItemClickListener() {

			@Override
            public void agreementContent() {
				loadH5("用户隐私协议","https://api.app.example/index/hide.html","Y");
            }

			@Override
			public void cancel() {
				// Declining the agreement ends the whole process.
				System.exit(0);
			}

			@Override
			public void insure() {
				// Consent is saved before the red envelope check, so the next launch skips the
				// agreement popup.
				sp.addAttribute("isAgreementUser", "Y");
				tbDelay();
			}
		});
	}

	/**
	 * A Handler built with no Looper binds to the thread that creates it, here the main thread.
	 * That lets the delay threads show popups safely. Code 1 shows the agreement popup and code 3
	 * the red envelope popup; other codes are ignored.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					showAgreementPW();
					break;

				case 3:
					showTBRedEnvelopePW();
					break;
			}
		}
	};

	/**
	 * Waits 500 ms, likely so the layout is attached before the popup anchors to the body view,
	 * then posts code 1.
	 */
	private void uaDelay() {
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
	 * The cancel action adds nothing beyond what the popup itself does; only openTB leads
	 * anywhere.
	 */
	private void showTBRedEnvelopePW(){
		TBRedEnvelopePopWindows agreementPW = new TBRedEnvelopePopWindows(MainActivity.this);
		agreementPW.setClippingEnabled(false);
		agreementPW.showAtLocation((android.view.View) findViewById(R.id.body), Gravity.CENTER, 0, 0);
		agreementPW.setOnItemClickListener(new TBRedEnvelopePopWindows.OnItemClickListener() {

			@Override
			public void cancel() {}

			@Override
			public void openTB(){
				openTaoBao("https://s.click.taobao.com/Ydjexxv");
			}
		});
	}

	/**
	 * 双十一延迟弹出红包窗口
	 */
	private void tbDelay() {
		// A positive result from comparing the current time with the fixed cutoff ends the method,
		// and no popup is scheduled. Otherwise code 3 is posted after one second.
		long result = DateUtils.dataContrast(DateUtils.getSysDate(),"2019-11-11 23:59:59");
		if(result > 0)
			return;

		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(1000);
					Message message = new Message();
					message.what = 3;
					mHandler.sendMessage(message);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	@Click
	@UiThread
	public void homeLL() {
		// Tab 1 maps to pager index 0; the status bar is made transparent with white.
		position = 1;
		MobclickAgent.onEvent(MainActivity.this, "1");
		initBottomTab();
		((ImageView) homeLL.getChildAt(0)).setBackgroundResource(R.drawable.home_on);
		AppUtils.setTextColor(this, R.color.navigation_bar_color, (TextView) homeLL.getChildAt(1));
		viewPager.setCurrentItem(0);
		setStatusBarFullTransparent(R.color.white);
	}

	@Click
	@UiThread
	public void buyLL() {
		// Tab 2 maps to pager index 1.
		position = 2;
		MobclickAgent.onEvent(MainActivity.this, "2");
		initBottomTab();
		((ImageView) buyLL.getChildAt(0)).setBackgroundResource(R.drawable.legou_on);
		AppUtils.setTextColor(this, R.color.navigation_bar_color, (TextView) buyLL.getChildAt(1));
		viewPager.setCurrentItem(1);
		setStatusBarFullTransparent(R.color.white);
	}

	@Click
	@UiThread
	public void watchLL() {
		// position is not changed here, so getFragmentIndex() keeps reporting the previous tab
		// while the watch page is shown.
		MobclickAgent.onEvent(MainActivity.this, "4");
		initBottomTab();
		((ImageView) watchLL.getChildAt(0)).setBackgroundResource(R.drawable.lekan_on);
		AppUtils.setTextColor(this, R.color.navigation_bar_color, (TextView) watchLL.getChildAt(1));
		viewPager.setCurrentItem(5);
		setStatusBarFullTransparent(R.color.white);
	}

	@Click
	@UiThread
	public void searchLL() {
		// Search leaves position unchanged and shows pager index 3.
		MobclickAgent.onEvent(MainActivity.this, "64");
		initBottomTab();
		((ImageView) searchLL.getChildAt(0)).setBackgroundResource(R.drawable.zhaoquan_on);
		AppUtils.setTextColor(this, R.color.navigation_bar_color, (TextView) searchLL.getChildAt(1));
		viewPager.setCurrentItem(3);
		setStatusBarFullTransparent(R.color.white);
	}

	@Click
	@UiThread
	public void shopLL(){
		// Tab 4 maps to pager index 3, the shop fragment.
		position = 4;
		initBottomTab();
		MobclickAgent.onEvent(MainActivity.this, "65");
		((ImageView) shopLL.getChildAt(0)).setBackgroundResource(R.drawable.shop_on);
		AppUtils.setTextColor(this, R.color.navigation_bar_color, (TextView) shopLL.getChildAt(1));
		viewPager.setCurrentItem(3);
		setStatusBarFullTransparent(R.color.white);
	}

	@Click
	@UiThread
	public void mineLL() {
		// Guests are sent to login with request code 1 instead of switching tabs, and position
		// stays unchanged.
		if ("Y".equals(sp.getAttribute("loginStatus"))) {
			position = 5;
			MobclickAgent.onEvent(MainActivity.this, "5");
			initBottomTab();
			((ImageView) mineLL.getChildAt(0)).setBackgroundResource(R.drawable.mine_on);
			AppUtils.setTextColor(this, R.color.navigation_bar_color, (TextView) mineLL.getChildAt(1));
			viewPager.setCurrentItem(4);
			setStatusBarFullTransparent(R.color.white);
		} else {
			startLogin(MainActivity.this, 1);
		}
	}

	/**
	 * Returns the text colors and icons of the tabs to their unselected look. Every tab handler
	 * calls this before highlighting its own tab, so only one tab appears selected.
	 */
	private void initBottomTab() {
		AppUtils.setTextColor(this, R.color.text_color, (TextView) homeLL.getChildAt(1));
		((ImageView) homeLL.getChildAt(0)).setBackgroundResource(R.drawable.home_pre);

		AppUtils.setTextColor(this, R.color.text_color, (TextView) buyLL.getChildAt(1));
		((ImageView) buyLL.getChildAt(0)).setBackgroundResource(R.drawable.legou_pre);

		AppUtils.setTextColor(this, R.color.text_color, (TextView) farmLL.getChildAt(1));
		((ImageView) watchLL.getChildAt(0)).setBackgroundResource(R.drawable.lekan_pre);

		AppUtils.setTextColor(this, R.color.text_color, (TextView) watchLL.getChildAt(1));
		((ImageView) mineLL.getChildAt(0)).setBackgroundResource(R.drawable.mine_pre);

		AppUtils.setTextColor(this, R.color.text_color, (TextView) mineLL.getChildAt(1));
		((ImageView) searchLL.getChildAt(0)).setBackgroundResource(R.drawable.zhaoquan_pre);

		AppUtils.setTextColor(this, R.color.text_color, (TextView) searchLL.getChildAt(1));
        ((ImageView) shopLL.getChildAt(0)).setBackgroundResource(R.drawable.shop_pre);

		AppUtils.setTextColor(this, R.color.text_color, (TextView) shopLL.getChildAt(1));
	}

	/**
	 * The add order below defines the pager indices the tab handlers use, so reordering it changes
	 * which page each tab opens.
	 */
	private void initViewPager() {
		HomeFragment_ homeFragment = new HomeFragment_();
		BuyFragment_ buyFragment = new BuyFragment_();
		FarmFragment_ farmFragment = new FarmFragment_();
		ShopFragment_ shopFragment = new ShopFragment_();
		MineFragment_ mineFragment = new MineFragment_();
		WatchFragment_ watchFragment = new WatchFragment_();

		listfragment.add(homeFragment);
		listfragment.add(buyFragment);
		listfragment.add(farmFragment);
		listfragment.add(shopFragment);
		listfragment.add(mineFragment);
		listfragment.add(watchFragment);

		FragmentManager fm = getSupportFragmentManager();

		MainFragmentPagerAdapter adapter = new MainFragmentPagerAdapter(fm, listfragment);
		viewPager.setAdapter(adapter);
		// All pages stay alive off screen, so switching tabs never recreates a fragment or
		// reloads its state.
		viewPager.setOffscreenPageLimit(5);
		// The pager opens on home, which matches the initial position value of 1.
		viewPager.setCurrentItem(0);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The back key exits only when pressed twice within 2000 ms. Example: a press at 10000 ms
	 * shows the toast and stores that time; a press at 11500 ms (a 1500 ms gap) exits, while one
	 * at 12500 ms shows the toast again.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 这里重写返回键
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
                showShortToast("再按一次退出程序");
				mExitTime = System.currentTimeMillis();
			} else {
				//复制关键词
				if (DateUtils.dataContrast(DateUtils.getSysDate(), "2019-11-11 23:59:59") > 0)
					copyTBKeyWord();
				// The process is ended outright instead of finishing the activity.
				System.exit(0);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 粘贴板复制关键词
	 */
	private void copyTBKeyWord(){
		// A fixed keyword text is placed on the system clipboard as plain text.
		ClipboardManager cm = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
		// 创建普通字符型ClipData
		ClipData mClipData = ClipData.newPlainText("text", "\uffe5cAixYJ10Y5b\uffe5");
		// 将ClipData内容放到系统剪贴板
		cm.setPrimaryClip(mClipData);
	}

	@Override
	public void onResume() {
		super.onResume();

		// A pending notification click is checked every time the screen returns to the foreground.
		initNoticeClickData();
	}

	/**
	 * Accepts the same tab codes 1 to 5 as position; other values do nothing. The farm and mine
	 * codes still apply their login checks.
	 */
	public void switchFragment(int position) {
		if(position == 1){
			homeLL();
		}else if(position == 2){
			buyLL();
		}else if(position == 3){
			farmLL();
		}else if(position == 4){
			shopLL();
		}else if(position == 5){
			mineLL();
		}
	}

	public void openTaoBao(String url) {
		// Without a "Y" initialization flag for the trade SDK, the user only gets a toast.
		if (!"Y".equals(sp.getAttribute("init_tb_sdk_status"))) {
			showShortToast("初始化淘宝SDK失败");
			return;
		}

		// The current date is saved under hongbaoPW each time a link is opened.
		sp.addAttribute("hongbaoPW", DateUtils.getDate());

		// openType    e.g. Native|H5|Auto
		AlibcShowParams showParams = new AlibcShowParams();
		// Auto lets the SDK choose between the native client and a web page; if the native open
		// fails, the user is sent to the download page.
		showParams.setOpenType(OpenType.Auto);
		showParams.setClientType("taobao");
		showParams.setBackUrl("exampleapp://");
		showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpDOWNLOAD);

		// taokeParams 包含了所有和淘客业务相关的参数
		AlibcTaokeParams taokeParams = new AlibcTaokeParams("YOUR_TAOKE_PID", "", "");
		taokeParams.setPid("YOUR_TAOKE_PID");

		// No extra tracking parameters are passed through.
		Map<String, String> trackParams = new HashMap();

		// trackParams 是需要透传的参数字典
		AlibcTrade.openByUrl(this, "", replaceStrNULL(url), null,
				null,
				null,
				showParams, taokeParams, trackParams, new AlibcTradeCallback() {
					@Override
					public void onTradeSuccess(AlibcTradeResult result) {
						// 交易成功回调，对于淘客来说，为提交订单成功，对于一般的电商物料来说，是支付成功。
						Log.e("", "");
					}

					@Override
					public void onFailure(int code, String msg) {
						// 调用异常回调
						Log.e("", "");
					}
				});
	}

	/**
	 * 初始化从消息中读出点击消息的数据
	 */
	private void initNoticeClickData() {
		// An absent or empty value means there is no pending click.
		if ("".equals(replaceStrNULL(sp.getAttribute("noticeClickData"))))
			return;

		String nc = sp.getAttribute("noticeClickData");
		// The stored value is cleared before parsing, so a click is handled at most once, and a
		// payload that fails to parse is not retried on every resume.
		sp.addAttribute("noticeClickData", "");
		try {
			Gson parser = new Gson();
			NoticeClickDataVO ncdvo = parser.fromJson(nc, NoticeClickDataVO.class);
			// A payload without a tag value is dropped.
			if (ncdvo.getTagValue() == null)
				return;
			// Tag 1, 3 or 4 opens the free-order screen, 2 the order list, 5 privileges, 6 the
			// farm tab (with its login check), 7 the warehouse, 8 the buy tab, and 9 a web page
			// when a URL is present. Other values are ignored; any exception is caught and
			// printed.
			if (1 == ncdvo.getTagValue())
				startActivity(new Intent(this, MyFreeActivity_.class));
			else if (2 == ncdvo.getTagValue())
				startActivity(new Intent(this, MyOrderActivity_.class));
			else if (3 == ncdvo.getTagValue())
				startActivity(new Intent(this, MyFreeActivity_.class));
			else if (4 == ncdvo.getTagValue())
				startActivity(new Intent(this, MyFreeActivity_.class));
			else if (5 == ncdvo.getTagValue())
				startActivity(new Intent(this, PrivilegeActivity_.class));
			else if (6 == ncdvo.getTagValue())
				farmImg();
			else if (7 == ncdvo.getTagValue())
				startActivity(new Intent(this, LedouWarehouseActivity_.class));
			else if (8 == ncdvo.getTagValue())
				buyLL();
			else if (9 == ncdvo.getTagValue()){
				if(!"".equals(replaceStrNULL(ncdvo.getMessageUrl())))
					loadH5("", ncdvo.getMessageUrl(), "Y");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a FreeDataVO carrying only the order id and starts the given screen with it and type
	 * "1".
	 */
	private void noticeJumpFree(Class<?> claz, Long freeId) {
		FreeDataVO fdvo = new FreeDataVO();
		fdvo.setOrderId(freeId);
		Intent jump = new Intent(this, claz);
		jump.putExtra("FreeDataVO", fdvo);
		jump.putExtra("type", "1");
		startActivity(jump);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pending notification data is cleared on destroy, so a stale click is not handled by a
		// later instance of this screen.
		sp.addAttribute("noticeClickData", "");
	}
}
