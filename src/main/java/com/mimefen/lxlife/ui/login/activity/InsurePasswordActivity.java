/*
 * Password-confirmation screen opened with "phone", "smsCode", "smsType" and the first-typed
 * "password" as extras. finishBtn requires the re-typed text to equal that password exactly, then
 * builds a LoginCallVO from the md5 result and a get32Random value and branches on smsType. For
 * "10" it adds the phone plus suffix, serializes with Gson, Des3-encodes the result as auth and
 * calls the presenter's setPassword. For "3" it signs with CommonUtils.sign, Des3-encodes the
 * result as the password alongside the mobile and calls resetPassword. Any other smsType sends
 * nothing. The presenter reports back through setSuccess or requestFailed.
 */
package com.mimefen.lxlife.ui.login.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.common.base.util.CommonUtils;
import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.util.Des3;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.presenter.login.InsurePasswordPresenter;
import com.mimefen.lxlife.ui.login.vo.LoginCallVO;
import com.mimefen.lxlife.ui.login.vo.LoginSendVO;
import com.mimefen.lxlife.view.login.InsurePasswordView;

/**
 * 确认密码界面
 */
public class InsurePasswordActivity extends NewBaseActivity implements InsurePasswordView {

    //返回按钮
    public ImageButton leftBack;
    public Button finishBtn;
    public EditText password;
    public ImageView showPassword;

    /**
     * Preferences helper that setSuccess writes the login info and the set-password flag into.
     */
    public SharedPreferencesUtil sp;
    public InsurePasswordPresenter insurePasswordPresenter;
    public String phoneStr = "";
    public String passwordStr = "";
    public String smsCode = "";
    public String smsType = "";
    public String authStr = "";

    @Override
    public void init() {
        // The helper comes from CommonUtils.createPrefs, which also receives the white colour
        // resource and this activity.
        sp = CommonUtils.createPrefs(this, R.color.white, this);
        insurePasswordPresenter = new InsurePasswordPresenter(this, handler, this);

        phoneStr = getIntent().getStringExtra("phone");
        smsCode = getIntent().getStringExtra("smsCode");
        smsType = getIntent().getStringExtra("smsType");
        passwordStr = getIntent().getStringExtra("password");
        // All four extras are required. If any comes back empty from replaceStrNULL, the screen
        // closes before the watcher is attached.
        if ("".equals(replaceStrNULL(phoneStr)) || "".equals(replaceStrNULL(passwordStr)) || "".equals(replaceStrNULL(smsCode)) || "".equals(replaceStrNULL(smsType))) {
            showShortToast(R.string.parameter_exception);
            finish();
            return;
        }

        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The finish button is active only while the field holds text; clearing it
                // disables the button again.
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

    public void showPassword() {
        closeInput();
        // The tag toggles between "0" (masked) and "1" (plain text). A starting tag must come from
        // the layout for getTag().toString() to work.
        if ("0".equals(showPassword.getTag().toString())) {
            showPassword.setTag("1");
            password.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
            showPassword.setBackgroundResource(R.drawable.show_password);
            // Keeps the cursor after the last character once the transformation changes.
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
            showShortToast("请输入您的密码");
            return;
        }
        // This is an exact, case-sensitive match with the extra, so "abc123" against "abc124" is
        // rejected. No format check runs on this screen.
        if (!passwordStr.equals(getTextStr(password))) {
            showShortToast("两次密码不一致");
            return;
        }
        LoginSendVO loginSendVO = new LoginSendVO();
        // The SMS code goes into the request in both branches.
        loginSendVO.setCode(smsCode);
        String b = md5(getTextStr(password));
        String c = get32Random();
        LoginCallVO loginCallVO = new LoginCallVO();
        loginCallVO.setB(b);
        loginCallVO.setC(c);
        if ("10".equals(smsType)) {
            loginCallVO.setA(phoneStr + "_20102011");
            // This branch serializes with Gson instead of CommonUtils.sign and keeps the result in
            // authStr for setSuccess.
            authStr = new Gson().toJson(loginCallVO);
            loginSendVO.setInterfaceVer("1");
            loginSendVO.setAppver(getVersionCode() + "");
            loginSendVO.setSplant("Android");
            try {
                loginSendVO.setAuth(Des3.encode(authStr));
            } catch (Exception e) {
                showShortToast("设置密码出错,请稍后重试");
                return;
            }
            insurePasswordPresenter.setPassword(loginSendVO);
        } else if ("3".equals(smsType)) {
            // The reset sends the signed string, Des3-encoded, as the password field and the phone
            // separately as mobile. authStr keeps its empty initial value.
            String json = CommonUtils.sign(loginCallVO);
            String PW = "";
            try {
                PW = Des3.encode(json);
            } catch (Exception e) {
                showShortToast("重置密码出错,请稍后重试");
                return;
            }
            loginSendVO.setPassword(PW);
            loginSendVO.setMobile(phoneStr);
            insurePasswordPresenter.resetPassword(loginSendVO);
        }
    }

    @Override
    public void setSuccess() {
        // Only the set-password branch fills authStr, so a reset leaves the stored "userLoginInfo"
        // as it was.
        if (!"".equals(authStr)) {
            sp.addAttribute("userLoginInfo", authStr);
        }
        // The flag "Y" is stored under a key that CommonUtils.buildKey derives from sp, "userId"
        // and "isSetPW".
        sp.addAttribute(CommonUtils.buildKey(sp, "userId", new StringBuilder(), "isSetPW"), "Y");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void requestFailed(String msg) {
        showShortToast(msg);
    }
}
