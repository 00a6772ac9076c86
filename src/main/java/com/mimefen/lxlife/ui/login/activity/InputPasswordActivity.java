/*
 * Password-login screen for the phone number passed in the "phone" extra. init shows the number
 * and enables the finish button only while the password field has text. finishBtn checks the
 * password, builds a LoginCallVO from the phone plus a fixed suffix, the md5 result of the
 * password and a get32Random value, then signs it, Des3-encodes it into a LoginSendVO and passes
 * it to InputPasswordPresenter.loginByPW. The presenter answers through loginSuccess,
 * requestFailed or setPassword, and setPassword opens a popup that leads to the verification-code
 * screen. Both routes to that screen use request code 3, and a RESULT_OK reply from it closes this
 * screen with RESULT_OK.
 */
package com.mimefen.lxlife.ui.login.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.base.util.CommonUtils;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.util.Des3;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.presenter.login.InputPasswordPresenter;
import com.mimefen.lxlife.ui.base.popwindow.SetPasswordPopWindows;
import com.mimefen.lxlife.ui.login.vo.LoginCallVO;
import com.mimefen.lxlife.ui.login.vo.LoginSendVO;
import com.mimefen.lxlife.view.login.InputPasswordView;

/**
 * 密码登录界面
 */
public class InputPasswordActivity extends NewBaseActivity implements InputPasswordView {

    //返回按钮
    public ImageButton leftBack;
    /**
     * These view fields are assigned by the subclass's view binding before init runs, so init and
     * the click methods use them directly.
     */
    public TextView phone;
    public TextView forgetTV;
    public Button finishBtn;
    public EditText password;
    public ImageView showPassword;

    public SharedPreferencesUtil sp;
    public InputPasswordPresenter inputPasswordPresenter;
    /**
     * Holds the signed credential string from the latest finishBtn call; it stays empty until then
     * and is written to preferences only by loginSuccess.
     */
    public String authStr = "";
    public String phoneStr = "";

    @Override
    public void init() {

        // Pan mode shifts the window so the focused field stays visible above the keyboard,
        // instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //状态栏透明
        setStatusBarFullTransparent(R.color.white);
        sp = new SharedPreferencesUtil(this);
        inputPasswordPresenter = new InputPasswordPresenter(this, handler, this);

        phoneStr = getIntent().getStringExtra("phone");
        // If replaceStrNULL turns the phone extra into an empty string, the screen closes at once.
        // The return also skips the listener setup, so the button keeps its layout state.
        if ("".equals(replaceStrNULL(phoneStr))) {
            showShortToast(R.string.parameter_exception);
            finish();
            return;
        }
        phone.setText(phoneStr);

        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each edit. Typing "a" enables the button with login_button_on, and
                // deleting back to empty disables it with login_button_pre.
                if ("".equals(getTextStr(password))) {
                    finishBtn.setEnabled(false);
                    finishBtn.setBackgroundResource(R.drawable.login_button_pre);
                } else {
                    finishBtn.setEnabled(true);
                    finishBtn.setBackgroundResource(R.drawable.login_button_on);
                }
            }
        });


    }

    public void leftBack() {
        finish();
    }

    public void forgetTV() {
        // Forgot-password route, using smsType "3". Request code 3 is shared with the set-password
        // route, so onActivityResult treats both the same way.
        Intent intent = new Intent(this, VerificationCodeActivity_.class);
        intent.putExtra("phone", getTextStr(phone));
        intent.putExtra("smsType", "3");
        startActivityForResult(intent, 3);
    }

    public void showPassword() {
        closeInput();
        // The icon's tag stores the visibility state, "0" for masked and "1" for shown. The layout
        // must give the icon a starting tag, or getTag().toString() throws.
        if ("0".equals(showPassword.getTag().toString())) {
            showPassword.setTag("1");
            password.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
            showPassword.setBackgroundResource(R.drawable.show_password);
            // Changing the transformation method can move the cursor, so it is placed back after
            // the last character.
            password.setSelection(getTextStr(password).length());
        } else {
            showPassword.setTag("0");
            password.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
            showPassword.setBackgroundResource(R.drawable.hide_password);
            password.setSelection(getTextStr(password).length());
        }
    }

    public void finishBtn() {
        if ("".equals(getTextStr(password))) {
            showShortToast("请输入密码");
            return;
        }
        // checkPassword decides validity; the toast states the rule as 6 to 16 characters
        // combining digits and letters.
        if (!checkPassword(getTextStr(password))) {
            showShortToast("密码为6-16位数字+字母的组合");
            return;
        }
        LoginSendVO loginSendVO = new LoginSendVO();
        // A is read from the phone TextView, which init filled from phoneStr, with the fixed
        // suffix appended.
        String a = getTextStr(phone) + "_20102011";
        String b = md5(getTextStr(password));
        String c = get32Random();
        LoginCallVO loginCallVO = new LoginCallVO();
        loginCallVO.setA(a);
        loginCallVO.setB(b);
        loginCallVO.setC(c);
        // authStr is overwritten on every attempt, even if encoding then fails, but it is
        // persisted only after a successful login.
        authStr = CommonUtils.sign(loginCallVO);
        loginSendVO.setInterfaceVer("1");
        loginSendVO.setAppver(getVersionCode() + "");
        loginSendVO.setSplant("Android");
        try {
            // Any exception from Des3.encode ends the attempt here with an error toast, and no
            // request is sent.
            loginSendVO.setAuth(Des3.encode(authStr));
        } catch (Exception e) {
            showShortToast("登录出错,请稍后重试");
            return;
        }
        inputPasswordPresenter.loginByPW(loginSendVO);
    }

    /**
     * 显示设置密码弹框
     */
    private void showSetPW() {
        // Clipping is disabled so the popup may extend past the screen edges. It is centred over
        // the R.id.body view.
        SetPasswordPopWindows popWindows = new SetPasswordPopWindows(this, "需要设置密码", "获取当前手机号验证码", "您还没有密码登录过，\n请按提示完成首次密码设置。");
        popWindows.setClippingEnabled(false);
        popWindows.showAtLocation((android.view.View) findViewById(R.id.body), Gravity.CENTER, 0, 0);
        popWindows.setOnItemClickListener(new SetPasswordPopWindows.OnItemClickListener() {
            @Override
            public void insure() {
                Intent intent = new Intent(InputPasswordActivity.this, VerificationCodeActivity_.class);
                intent.putExtra("phone", getTextStr(phone));
                // smsType "10" requests a code for first-time password setup. The outcome returns
                // through onActivityResult with request code 3.
                intent.putExtra("smsType", "10");
                startActivityForResult(intent, 3);
            }

            @Override
            public void close() {
                // Closing the popup abandons the whole login flow and returns RESULT_CANCELED to
                // the caller.
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    @Override
    public void loginSuccess() {
        // Stores the signed string from finishBtn under "userLoginInfo" before returning
        // RESULT_OK.
        sp.addAttribute("userLoginInfo", authStr);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void requestFailed(String msg) {
        showShortToast(msg);
    }

    @Override
    public void setPassword() {
        showSetPW();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 3 with RESULT_OK closes this screen. Any other result, such as backing
        // out of the code screen, leaves it open for another try.
        if (3 == requestCode && RESULT_OK == resultCode) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
