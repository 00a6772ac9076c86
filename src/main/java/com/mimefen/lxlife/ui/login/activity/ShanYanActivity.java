/*
 * Starts a one-key login flow on creation: it shows a loading dialog, applies ShanYan.getUiConfig
 * and registers two callbacks. The first dismisses the dialog and, for any status other than 1000,
 * opens the login-method chooser. The second parses a 1000 result into ShanyanDataVO and hands it
 * to ShanyanPresenter, and the ShanYanView methods below then handle a check result, a failed
 * request or a finished login. Every child screen is started with request code 1, and a
 * login-success broadcast or loginSucess returns OK to this screen's caller.
 */
package com.mimefen.lxlife.ui.login.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import c.a.a.a.CommonUtils;
import c.c.a.c.d_2;
import c.c.a.c.e_2;
import app.auth.j;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.ShanYan;
import com.mimefen.lxlife.base.activity.ActManager;
import com.mimefen.lxlife.base.util.DialogUtil;
import com.mimefen.lxlife.base.util.StatusBarUtil;
import com.mimefen.lxlife.presenter.login.ShanyanPresenter;
import com.mimefen.lxlife.ui.base.ChooseLoginActivity_;
import com.mimefen.lxlife.ui.login.vo.ShanyanCheckDataVO;
import com.mimefen.lxlife.ui.login.vo.ShanyanDataVO;
import com.mimefen.lxlife.view.login.ShanYanView;

/**
 * 闪验的页面
 */
public class ShanYanActivity extends Activity implements ShanYanView {

    public Dialog dialog;
    public ShanyanPresenter shanyanPresenter;
    /**
     * Created and registered in onCreate; it listens for the login-success action that
     * PasswordLoginActivity broadcasts.
     */
    public MySuccessReceiver mySuccessReceiver;// 注册，登录成功的广播

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_shan_yan);
        ActManager.getAppManager().addActivity(this);

        StatusBarUtil.setFullTransparent(this, R.color.transparent);
        shanyanPresenter = new ShanyanPresenter(this, null, this);
        // The field is always null on a fresh instance, so the receiver is registered once per
        // creation.
        if (mySuccessReceiver == null) {
            registerMyBroadcastReceiver();// 注册成功广播接收器
        }

        dialog = DialogUtil.show(this, "", "正在加载...");
        // Back can dismiss the loading dialog while the first callback is still pending.
        dialog.setCancelable(true);
        // 设置一键登录界面
        j.b().a(ShanYan.getUiConfig(this));
        j.b().a(false, new e_2() {
            @Override
            public void getOpenLoginAuthStatus(int code, String result) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Only 1000 counts as success. Any other status sends the user to
                // ChooseLoginActivity_ instead.
                if (1000 != code) {// 检查失败
                    checkFailed();
                }
            }
        }, new d_2() {
            @Override
            public void getOneKeyLoginStatus(int code, String result) {
                // A 1000 status carries a JSON result that is parsed and passed to the presenter
                // for checking. 1011 closes this screen without setting a result. Every other code
                // only shows a failure toast and leaves the page open.
                if (1000 == code) {
                    ShanyanDataVO shanyanDataVO = (ShanyanDataVO) CommonUtils.parseJson(result, ShanyanDataVO.class);
                    shanyanPresenter.shanyanCheck(shanyanDataVO);
                } else if (1011 == code) {
                    finish();
                } else {
                    Toast.makeText(ShanYanActivity.this, "一键登录/注册失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 检查失败
     */
    private void checkFailed() {
        Intent it = new Intent(this, ChooseLoginActivity_.class);
        startActivityForResult(it, 1);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 密码登录
     */
    public void passwordLogin() {
        Intent it = new Intent(this, PasswordLoginActivity_.class);
        startActivityForResult(it, 1);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 微信登录
     */
    public void wechatLogin() {
        Intent it = new Intent(this, WechatLoginActivity.class);
        startActivityForResult(it, 1);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 闪验检查成功
     */
    @Override
    public void shanyanCheckSucess(ShanyanCheckDataVO shanyanCheckDataVO) {
        // A missing mobile in the check result, whether null or the text "null", stops here with a
        // toast instead of opening the bind screen.
        String phone = replaceStrNULL(shanyanCheckDataVO.getMobile());
        if ("".equals(phone)) {
            Toast.makeText(this, "一键登录失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // 展示电话页面
        Intent it = new Intent(this, BindPromptActivity.class);
        it.putExtra("phone", phone);
        startActivityForResult(it, 1);
    }

    /**
     * 闪验请求接口失败
     */
    @Override
    public void requestFailed(String failText) {
        // Closing right after the toast ends the flow without setting a result, so the caller gets
        // Android's default canceled result.
        Toast.makeText(this, failText, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void loginSucess() {// 登录成功
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Looks up the platform's status_bar_height dimension by name. A lookup that returns 0 means
     * not found, and the height is then reported as 0.
     */
    public int getStateBarHight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public String replaceStrNULL(String str) {
        // Treats the literal text "null" like a null reference, so both give "". Any other string,
        // including blanks, comes back unchanged.
        if (str == null || "null".equals(str)) {
            return "";
        }
        return str;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in onCreate.
        unregisterReceiver(mySuccessReceiver);

        j.b().a();
    }

    class MySuccessReceiver extends BroadcastReceiver {
        public String action = null;

        public MySuccessReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            action = intent.getAction();
            // Only the login-success action leads to finishing with OK. The received action is
            // kept in the field either way.
            if ("com.yunke.vigo.shanyan.loginsuccess".equals(action)) {
                // 闪验注册后登录成功
                ShanYanActivity.this.setResult(RESULT_OK);
                finish();
            }
        }
    }

    private void registerMyBroadcastReceiver() {
        try {
            mySuccessReceiver = new MySuccessReceiver();
            IntentFilter myIntentFilter = new IntentFilter();
            // 添加广播动作
            myIntentFilter.addAction("com.yunke.vigo.shanyan.loginsuccess");

            // 注册广播
            registerReceiver(mySuccessReceiver, myIntentFilter);
        } catch (Exception e) {
            // A failed registration is only logged, and the screen keeps running without the
            // receiver.
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back closes the screen directly and consumes the event. Other keys get the default
            // handling.
            case KeyEvent.KEYCODE_BACK: // 返回键关闭页面
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
