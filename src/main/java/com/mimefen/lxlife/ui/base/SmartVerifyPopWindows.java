/*
 * Shows a full-screen popup that loads a verification web page in a WebView and reports success
 * back to native code. The constructor builds the page address from the backend base, the type and
 * an optional mobile number. It then inflates the layout, sets a styled prompt, prepares the
 * WebView and wraps the layout in a ViewFlipper as the popup content. initWebView enables
 * JavaScript, exposes verifyJsInterface to the page as "lxCaptcha", copies the stored token into a
 * cookie for the page address and then loads it. When the page calls verifySuccess, the listener
 * passed to setOnItemClickListener receives success().
 */
package com.mimefen.lxlife.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.util.OKHttpUtil;

public class SmartVerifyPopWindows extends PopupWindow implements View.OnClickListener{
    public View mMenuView;
    public ViewFlipper viewfipper;
    public Activity mContext;
    public OnItemClickListener onItemClickListener;
    public String loadUrl = "https://api.service.example/index/smartcaptcha.html";
    public ImageView closeImg;
    public TextView tv1;
    public WebView webView;
    public SmartVerifyPopWindows(Activity context,String mobile,String type) {
        super(context);
        this.mContext = context;
        // Example: with type "login" and mobile "123", the address is whatever
        // OKHttpUtil.backendUrl returns for the default, followed by "?type=login&mobile=123". A
        // null or empty mobile leaves only "?type=login".
        this.loadUrl = OKHttpUtil.backendUrl(loadUrl)+"?type="+type;
        if(mobile != null && !"".equals(mobile)){
            loadUrl = loadUrl + "&mobile="+mobile;
        }
        LayoutInflater inflater = (LayoutInflater) context .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.smart_verify_pop_windows, null);
        viewfipper = new ViewFlipper(context);
        viewfipper.setLayoutParams(new ViewFlipper.LayoutParams(
                ViewFlipper.LayoutParams.MATCH_PARENT, ViewFlipper.LayoutParams.MATCH_PARENT));
        closeImg = mMenuView.findViewById(R.id.closeImg);
        closeImg.setOnClickListener(this);

        tv1 = mMenuView.findViewById(R.id.tv1);
        String html = "请点击<font color='#ff2a00'>下方图标</font>开启智能验证";
        tv1.setText(Html.fromHtml(html));

        webView = mMenuView.findViewById(R.id.webView);
        // loadUrl has to be complete before this call, because initWebView sets the cookie for
        // that address and then loads it.
        initWebView();

        viewfipper.addView(mMenuView);
        setContentView(viewfipper);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // A zero ARGB colour is fully transparent, so only the inflated layout shows over the
        // activity.
        setBackgroundDrawable(new ColorDrawable(0));
    }
    /**
     * to initWebView
     */
    private void initWebView() {
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不继续加载
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // Loading the URL in this same view and returning true keeps every link inside the
                // popup instead of handing it to another app.
                return true;
            }
        });
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new verifyJsInterface(), "lxCaptcha");
        // The cookie is set before loadUrl so that the very first request already carries it.
        synCookies();
        webView.loadUrl(loadUrl);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.closeImg:
                dismiss();
                break;
        }
    }

    public interface OnItemClickListener{
        void success();
    }

    /**
     * Must be called before the page can report success, because verifySuccess calls this listener
     * without a null check.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * synCookies
     */
    public void synCookies() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("new_config", Context.MODE_MULTI_PROCESS);
        sharedPreferences.edit();
        String token= "";
        try{
            token = sharedPreferences.getString("token","");
        }catch (Exception e){
            token = "";
        }
        String cookies = "";
        // The cookie value "appToken=<token>" is built only when a non-empty token is stored under
        // "token" in "new_config".
        if(!"".equals(token)){
            cookies = "appToken="+sharedPreferences.getString("token","");
        }
        CookieSyncManager.createInstance(mContext);
        CookieManager cookieManager = CookieManager.getInstance();
        // 如果没有特殊需求，这里只需要将session id以"key=value"形式作为cookie即可
        cookieManager.setAcceptCookie(true);
        // The cookie is bound to loadUrl, the same address the WebView loads next, so the page
        // request sends it.
        cookieManager.setCookie(loadUrl, cookies);
        CookieSyncManager.getInstance().sync();
    }
    /**
     *
     * js回调
     */
    public class verifyJsInterface {
        @JavascriptInterface
        public void verifySuccess() {
            // WebView calls JavascriptInterface methods on its own background thread, not the UI
            // thread. success() therefore runs there too, and any UI work in the listener has to
            // be posted to the main thread.
            onItemClickListener.success();
        }
    }
}
