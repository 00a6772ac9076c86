/*
 * Sets up the app process: onCreate installs an error handler and creates the preferences store.
 * It then starts the analytics, trade, login and crash SDKs and registers for push, and finally
 * counts started activities to track whether the app is in the background. Async SDK callbacks
 * write Y or N status flags into sp, so sp must exist before those SDKs start. The class also
 * holds the province and city-code lookup tables that other code fills through the setters, and
 * can route clipboard text to DetectionActivity with a type code.
 */
package com.mimefen.lxlife;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import c.c.a.c.b_2;
import app.auth.j;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.mimefen.lxlife.base.DataDictionary;
import com.mimefen.lxlife.base.activity.ActManager;
import com.mimefen.lxlife.base.activity.LXLifeAppliectionErrorHandler;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.ui.base.DetectionActivity;
import com.mimefen.lxlife.ui.base.SplashActivity_;
import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.login.KeplerApiManager;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.TreeMap;

import org.json.JSONObject;

public class LXLifeApplication extends Application {

	/**
	 * Province data keyed by string; setProvinceMap replaces it as a whole, first emptying the old
	 * map.
	 */
	public TreeMap<String, JSONObject> provinceMap = new TreeMap<>();

	public HashMap<String, String> cityCodeMap = new HashMap();

	/**
	 * Number of activities between onStart and onStop; when it drops to zero in onActivityStopped,
	 * the app is marked as in the background.
	 */
	public int appCount = 0;

	/**
	 * Stays true until the first activity other than the splash starts.
	 */
	public boolean isRunInBackground = true;

	public ActManager actManager = null;

	/**
	 * 系统配置相关
	 *
	 */
	public SharedPreferencesUtil sp;

	private void backToApp(Activity activity) {
		this.isRunInBackground = false;
	}

	private void cleanProvinceMap(){
		if(this.provinceMap != null){
			this.provinceMap.clear();
		}
	}

	private void initSDK(){
		UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
		UMConfigure.setLogEnabled(false);

		//初始化阿里为SDK
		AlibcTradeSDK.asyncInit(this, new AlibcTradeInitCallback() {

			@Override
			public void onSuccess() {
				// Each SDK's result is stored as a Y or N string so later code can check whether
				// it started; this runs asynchronously and needs sp already set.
				sp.addAttribute("init_tb_sdk_status","Y");
			}
			@Override
			public void onFailure(int code, String msg) {
				sp.addAttribute("init_tb_sdk_status","N");
			}
		});

		KeplerApiManager.asyncInitSdk(this, "YOUR_KEPLER_APP_KEY", "YOUR_KEPLER_APP_SECRET", new AsyncInitListener() {
			@Override
			public void onSuccess() {
				sp.addAttribute("init_jd_sdk_status","Y");
			}
			@Override
			public void onFailure() {
				sp.addAttribute("init_jd_sdk_status","N");
			}
		});

        // Only result code 1022 stores Y; any other code stores N.
        j.b().a(getApplicationContext(), DataDictionary.getSYAppId(), DataDictionary.getSYAppKey(), new b_2() {
                    @Override
                    public void getInitStatus(int code, String result) {
                        if (1022 == code){
							sp.addAttribute("init_shanyan_sdk_status","Y");
						}else {
							sp.addAttribute("init_shanyan_sdk_status","N");
						}
                    }
                }
        );
		CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
	}

	private void initXinGe(){
		XGPushConfig.enableDebug(this, true);
		XGPushConfig.enableOtherPush(getApplicationContext(), true);
		XGPushConfig.setHuaweiDebug(true);
		XGPushConfig.setMiPushAppId(getApplicationContext(),"YOUR_MIPUSH_APP_ID");
		XGPushConfig.setMiPushAppKey(getApplicationContext(),"YOUR_MIPUSH_APP_KEY");
		XGPushConfig.setMzPushAppId(this, "YOUR_MZPUSH_APP_ID");
		XGPushConfig.setMzPushAppKey(this, "YOUR_MZPUSH_APP_KEY");
		XGPushManager.registerPush(this, new XGIOperateCallback() {
			@Override
			public void onSuccess(Object data, int flag) {

			}

			@Override
			public void onFail(Object data, int errCode, String msg) {

			}
		});
		// An empty string means no stored user, so the account bind is skipped; otherwise push is
		// bound to that user id.
		String userId = this.sp.getAttribute("userId","");
		if(!"".equals(userId)){
			XGPushManager.bindAccount(getApplicationContext(), userId, new XGIOperateCallback() {
				@Override
				public void onSuccess(Object data, int flag) {

				}

				@Override
				public void onFail(Object data, int errCode, String msg) {

				}
			});
		}
		XGPushManager.setTag(this, "Android");

	}

	private void leaveApp(Activity activity) {
		this.isRunInBackground = true;
	}

	private void readClipboard(Activity activity) {
		ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		ClipData clipData = clipboardManager.getPrimaryClip();
		// Nothing happens for an empty clipboard or empty text, so DetectionActivity only opens
		// with some content.
		if ((clipData == null) || (clipData.getItemCount() == 0))
			return;
		String content = clipData.getItemAt(0).getText().toString();
		if ("".equals(content))
			return;
		// Type codes: 1 by default; 2 when the text has both http and 抖音; 3 when it has http
		// without 抖音, or contains 口令 at all. For example, a 口令 message without http gives 3, and a
		// link mentioning 抖音 gives 2.
		String type = "1";
		if ((content.contains("http")) && (content.contains("抖音"))) {
			type = "2";
		} else if (((content.contains("http")) && (!content.contains("抖音"))) || (content.contains("口令"))) {
			type = "3";
		}

		Intent intent = new Intent(activity, DetectionActivity.class);
		intent.putExtra("content", content);
		intent.putExtra("type", type);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	public void attachBaseContext(Context context) {
		super.attachBaseContext(context);
	}

	 public String getCityCodeByMapCityCode(String cityCode) {
	    // A null key returns null without touching the map; an unknown key also yields null from
	    // the HashMap lookup.
	    if (cityCode == null) {
	    	return null;
	    }
	    return (String)this.cityCodeMap.get(cityCode);
	 }

	 public TreeMap<String, JSONObject> getProvinceMap()
	 {
	   return this.provinceMap;
	 }

	public void onCreate() {
		// The error handler and activity manager are set up before super.onCreate and everything
		// else in startup.
		LXLifeAppliectionErrorHandler.getInstance().init(getApplicationContext());
		this.actManager = ActManager.getAppManager();
		super.onCreate();
		// sp must be created before initSDK and initXinGe, since their callbacks write status
		// flags to it and initXinGe reads the stored userId.
		this.sp = new SharedPreferencesUtil(this);
		initSDK();
		initXinGe();

		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			public void onActivityCreated(Activity activity, Bundle bundle) {
			}


			public void onActivityStarted(Activity activity) {
				LXLifeApplication.this.appCount += 1;

				// The splash activity still counts toward appCount but does not clear the
				// background flag. For example, when the splash starts, appCount is 1 and the flag
				// stays true; when the main activity starts, appCount is 2 and the flag becomes
				// false.
				if(activity.getClass().equals(SplashActivity_.class)){
					return;
				}
				if (LXLifeApplication.this.isRunInBackground) {
					LXLifeApplication.this.isRunInBackground = false;
				}
			}

			public void onActivityResumed(Activity activity) {

			}

			public void onActivityPaused(Activity activity) {
			}

			public void onActivityStopped(Activity activity) {
				LXLifeApplication.this.appCount -= 1;
				// The flag turns back to true only when the last started activity stops.
				if (LXLifeApplication.this.appCount == 0) {
					LXLifeApplication.this.isRunInBackground = true;
				}
			}

			public void onActivitySaveInstanceState(Activity activity,
					Bundle bundle) {
			}

			public void onActivityDestroyed(Activity activity) {
			}
		});
	}

	public void setCityCodeMap(HashMap<String, String> cityCodeMap) {
	    this.cityCodeMap = cityCodeMap;
	}

	public void setProvinceMap(TreeMap<String, JSONObject> provinceMap) {
		// Clearing the old map also empties it for any caller still holding the reference returned
		// by getProvinceMap.
		this.cleanProvinceMap();
		this.provinceMap = provinceMap;
	}
}
