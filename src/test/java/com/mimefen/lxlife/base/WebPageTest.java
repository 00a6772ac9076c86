/*
 * Four tests of the in-app web screen against the backend from BackendTest, each built through
 * open(). They cover the link from the login chooser's agreement text, a page whose show flag is
 * empty, and two authorization pages whose redirect URL carries an access token, checking the top
 * bar, title, loaded URL, a WebView setting and the result the screen returns.
 */
package com.mimefen.lxlife.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.activity.WebViewCommenActivity_;
import com.mimefen.lxlife.base.util.OKHttpUtil;
import com.mimefen.lxlife.support.BackendTest;
import com.mimefen.lxlife.ui.base.ChooseLoginActivity_;

import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The in-app web page (WebViewCommenActivity_), opened through loadH5 with the extras h5Title,
 * h5Url and h5Show. Robolectric's WebView loads nothing, so the test fetches the URL the page
 * asked for and hands its title to the page's chrome client, as the engine would.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest extends BackendTest {

    /**
     * setup() runs the full start-up to a visible, resumed screen, so the WebView has already been
     * asked to load its URL when this returns.
     */
    private static WebViewCommenActivity_ open(Intent intent) {
        return Robolectric.buildActivity(WebViewCommenActivity_.class, intent).setup().get();
    }

    @Test
    public void theRegistrationAgreementLoadsFromTheBackend() throws Exception {
        ChooseLoginActivity_ chooser = Robolectric.buildActivity(ChooseLoginActivity_.class).setup().get();
        chooser.registrationAgreementTV.performClick();
        // Robolectric only records the started intent; the test builds the page from it itself.
        Intent next = shadowOf(chooser).getNextStartedActivity();
        assertEquals(WebViewCommenActivity_.class.getName(), next.getComponent().getClassName());

        WebViewCommenActivity_ page = open(next);
        assertEquals(View.VISIBLE, page.topLL.getVisibility());
        assertEquals("乐享日记注册协议", page.titleTV.getText().toString());
        String url = shadowOf(page.webview).getLastLoadedUrl();
        assertEquals(backend.origin() + "/index/regist.html", url);

        String html = OKHttpUtil.execute(new Request.Builder().url(url).build(), 10);
        // Takes the text between the tags; 7 is the length of "<title>".
        String title = html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>"));
        shadowOf(page.webview).getWebChromeClient().onReceivedTitle(page.webview, title);
        assertEquals("乐享日记注册协议", page.titleTV.getText().toString());
        // An error page's title leaves the bar's title unchanged.
        shadowOf(page.webview).getWebChromeClient().onReceivedTitle(page.webview, "404 Not Found");
        assertEquals("乐享日记注册协议", page.titleTV.getText().toString());
    }

    @Test
    public void anEmptyShowHidesTheTopBar() {
        // The last h5Intent argument is the show flag: "" here, "Y" in the other tests.
        WebViewCommenActivity_ page = open(NewBaseActivity.h5Intent(RuntimeEnvironment.getApplication(),
                "", "https://api.app.example/index/hide.html", ""));
        assertEquals(View.GONE, page.topLL.getVisibility());
        // The api.app.example address is loaded from the backend's origin, with the path kept.
        assertEquals(backend.origin() + "/index/hide.html", shadowOf(page.webview).getLastLoadedUrl());
        assertFalse(page.webview.getSettings().getAllowUniversalAccessFromFileURLs());
    }

    @Test
    public void aLinkCarryingTheAccessTokenReturnsIt() {
        WebViewCommenActivity_ page = open(NewBaseActivity.h5Intent(RuntimeEnvironment.getApplication(), "",
                "https://oauth.taobao.com/authorize?response_type=code&view=wap", "Y"));
        // Calls the WebView client straight away with the redirect an authorization would end on.
        shadowOf(page.webview).getWebViewClient()
                .shouldOverrideUrlLoading(page.webview, backend.origin() + "/happyBuy/relationBanding?access_token=tb-123");
        // Such a URL ends the screen at once with RESULT_OK and the token as the extra
        // accessToken.
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("tb-123", shadowOf(page).getResultIntent().getStringExtra("accessToken"));
    }

    @Test
    public void theAccessTokenIsReturnedWhenAnotherParameterComesFirst() {
        WebViewCommenActivity_ page = open(NewBaseActivity.h5Intent(RuntimeEnvironment.getApplication(), "",
                "https://oauth.taobao.com/authorize?response_type=code&view=wap", "Y"));
        // Here state=1 comes before access_token, so the token must be found anywhere in the
        // query.
        shadowOf(page.webview).getWebViewClient()
                .shouldOverrideUrlLoading(page.webview, backend.origin() + "/happyBuy/relationBanding?state=1&access_token=tb-123");
        assertEquals("tb-123", shadowOf(page).getResultIntent().getStringExtra("accessToken"));
    }
}
