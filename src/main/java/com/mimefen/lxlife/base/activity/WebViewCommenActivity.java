/*
 * Shows a web page named by the launching Intent inside a WebView, with an optional title bar and
 * back navigation through the page history. init reads the "h5Title", "h5Url" and "h5Show" extras,
 * configures the WebView through regJsFunctions, copies a stored cookie for the page URL and then
 * loads it. Links load in the same WebView, and a link whose URL contains access_token ends the
 * screen with that token as its result. The view fields must already be bound when init runs.
 */
package com.mimefen.lxlife.base.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.util.OKHttpUtil;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.ui.mine.MineFragment;

public class WebViewCommenActivity extends NewBaseActivity {
	public WebView webview;
	public ImageButton leftBack;
	public TextView titleTV;
	public RelativeLayout topLL;
	public String titleStr = "";
	public String h5Path = "";
	public SharedPreferencesUtil sp;

	@SuppressLint("JavascriptInterface")
	private void regJsFunctions() {
		WebSettings webSettings = webview.getSettings();
		webSettings.setDomStorageEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// 大视图模式
		webSettings.setUseWideViewPort(true);
		int build_version = Build.VERSION.SDK_INT;
		webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		try {
			webSettings.setAllowUniversalAccessFromFileURLs(false);
		} catch (Exception e) {
			e.printStackTrace();
		}

		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setJavaScriptEnabled(true);
		webview.addJavascriptInterface(this, "webrt");

		webview.getSettings().setBlockNetworkImage(false);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// 兼容https 和http
			webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		/* 设置获取js信息 */
		webview.setWebChromeClient(new WebChromeClient() {

			@Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
				// Cancelling and returning true marks the alert as handled, so no dialog is shown
				// and the script continues as if it had been dismissed.
				result.cancel();
				return true;

			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				// Keeps the title passed in the Intent whenever the page title contains any digit
				// or "Error"; for example "404 Not Found" is ignored while "Help" replaces the bar
				// text.
				for(int i = 0;i<title.length();i++){
					if(Character.isDigit(title.charAt(i))){
						return;
					}
				}
				if(title.contains("Error")){
					return;
				}
				titleTV.setText(title);
			}
		});

	}

	@Override
	public void init() {
		Intent intent = this.getIntent();
		titleStr = intent.getStringExtra("h5Title");
		h5Path = intent.getStringExtra("h5Url");
		// An "h5Show" extra that comes back empty from replaceStrNULL hides the top bar; any other
		// value shows it.
		if("".equals(replaceStrNULL(intent.getStringExtra("h5Show")))){
			topLL.setVisibility(View.GONE);
		}else{
			topLL.setVisibility(View.VISIBLE);
		}
		titleTV.setText(titleStr);
		setStatusBarFullTransparent(R.color.white);
		// An empty URL closes the screen before any WebView setup or cookie work.
		if("".equals(h5Path)){
			finish();
			return;
		}
		sp = new SharedPreferencesUtil(this);
		regJsFunctions();
		webview.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// Cancelling refuses the load on any certificate error instead of proceeding.
				handler.cancel();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				webview.loadUrl(url);
				if(url.contains("access_token")){
					// Takes everything after the first "=" following "access_token" up to the end
					// of the URL; for example "cb?access_token=abc" yields "abc".
					String accessToken = url.substring(url.indexOf("=", url.indexOf("access_token"))+1);
					Intent intent = new Intent(WebViewCommenActivity.this, MineFragment.class);
					intent.putExtra("accessToken", accessToken);
					setResult(RESULT_OK, intent);
					finish();
				}
				// Returning true after loading the URL here keeps every navigation inside this
				// WebView.
				return true;
			}
		});
		webview.setOnLongClickListener(new View.OnLongClickListener() {
			// 设置webview禁止长按
			@Override
			public boolean onLongClick(View v) {
				return true;
			}
		});
		// The cookie is stored before loadUrl so the first request already carries it.
		synCookies(this, h5Path);
		webview.loadUrl(OKHttpUtil.backendUrl(h5Path));
	}
	
	public void leftBack() {
		if (webview.canGoBack()) {
			webview.goBack();
		} else {
			finish();
		}
	}
	
	/**
	 * The back key walks the page history first and finishes only when none is left, always
	 * consuming the key; other keys go to the base class.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (webview.canGoBack()) {
				webview.goBack();
				return true;
			} else {
				finish();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	public void synCookies(Context context, String url) {
		if("".equals(replaceStrNULL(url))){
			return;
		}
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		// Applies the cookie string read from sp to this URL; setAcceptCookie must precede it for
		// WebView to keep it.
		cookieManager.setCookie(url, sp.getAttribute(""));
		CookieSyncManager.getInstance().sync();
	}
}
