/*
 * Screen for changing the login password. insureBtn checks the three entry fields, packs and
 * encodes the new and old passwords, and passes them to ModifyPassWordPresenter. The outcome comes
 * back through the ModifyPassWordView callbacks this class implements. init() must run before any
 * click, because insureBtn and modifySuccess use the presenter and preferences helper it creates.
 * After a successful change the stored login values are blanked and the login screen opens; the
 * eye icons switch each field between masked and plain text, using a tag kept on the icon.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.gson.Gson;

import common.base.util.helper.CommonUtils;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.util.Des3;
import com.mimefen.lxlife.base.util.MyCountDownTimer;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.presenter.mine.ModifyPassWordPresenter;
import com.mimefen.lxlife.ui.base.LoginActivity_;
import com.mimefen.lxlife.ui.login.vo.LoginCallVO;
import com.mimefen.lxlife.ui.mine.vo.SecurityCenterSendVO;
import com.mimefen.lxlife.view.mine.ModifyPassWordView;

/**
 * 功能描述：修改登录密码
 */
public class ModifyPassWordActivity extends NewBaseActivity implements ModifyPassWordView {

    public ModifyPassWordPresenter modifyPassWordPresenter;

    /**
     * The view fields are public so that ModifyPassWordActivity_ can assign them in onViewChanged.
     */
    public ImageButton leftBack;

    public EditText oldPassWord;

    public EditText passWord;

    public EditText insurePassword;

    public Button verificationCodeBtn;

    public Button insureBtn;

    /**
     * Kept so onDestroy can cancel the countdown; the field holds only the most recently started
     * timer.
     */
    public MyCountDownTimer myCountDownTimer;

    public ImageView showPassword;

    public ImageView showPassword1;

    public ImageView showPassword2;

    public SharedPreferencesUtil sp;

    @Override
    public void init() {
        sp = CommonUtils.createSharedPreferences(this, R.color.white, this);
        modifyPassWordPresenter = new ModifyPassWordPresenter(this, handler, this);
    }

    /**
     * 确定
     */
    public void insureBtn() {
        // The checks run in a fixed order and stop at the first failure with a toast: old empty,
        // new empty, new rejected by checkPassword, new equal to old, confirmation empty,
        // confirmation different. For example, with old "abc123" and new "abc123", if
        // checkPassword accepts the new value the fourth check stops here and nothing is sent.
        if ("".equals(getTextStr(oldPassWord))) {
            showShortToast("请输入旧密码");
            return;
        }
        if ("".equals(getTextStr(passWord))) {
            showShortToast("请输入您的新密码");
            return;
        }
        if (!checkPassword(getTextStr(passWord))) {
            showShortToast("密码为6-16位数字+字母的组合");
            return;
        }
        if (getTextStr(passWord).equals(getTextStr(oldPassWord))) {
            showShortToast("新密码与旧密码不能相同");
            return;
        }
        if ("".equals(getTextStr(insurePassword))) {
            showShortToast("请再次输入新密码");
            return;
        }
        if (!getTextStr(passWord).equals(getTextStr(insurePassword))) {
            showShortToast("两次密码输入不一致");
            return;
        }
        // Both passwords are packed the same way: B holds the md5 result of the typed text and C a
        // value from get32Random, and the object is then serialized to JSON. Each object gets its
        // own get32Random call.
        LoginCallVO worry = new LoginCallVO();
        worry.setB(md5(getTextStr(passWord)));
        worry.setC(get32Random());
        Gson gson = new Gson();
        String newPwd = gson.toJson(worry);

        LoginCallVO worry1 = new LoginCallVO();
        worry1.setB(md5(getTextStr(oldPassWord)));
        worry1.setC(get32Random());
        Gson gson1 = new Gson();
        String oldPwd = gson1.toJson(worry1);

        SecurityCenterSendVO securityCenterSendVO = new SecurityCenterSendVO();
        // Both encodings share one try block, so if either one throws, nothing is sent and the
        // user sees only the retry toast.
        try {
            securityCenterSendVO.setNewPwd(Des3.encode(newPwd));
            securityCenterSendVO.setOldPwd(Des3.encode(oldPwd));
        } catch (Exception e) {
            showShortToast("修改密码出错,请稍后重试");
            return;
        }
        modifyPassWordPresenter.modifyPW(securityCenterSendVO);
    }

    /**
     * 点击返回
     */
    public void leftBack() {
        finish();
    }

    /**
     * 暗文明文显示
     */
    public void showPassword() {
        hidePassword(showPassword, oldPassWord);
    }

    /**
     * 暗文明文显示
     */
    public void showPassword1() {
        hidePassword(showPassword1, passWord);
    }

    /**
     * 暗文明文显示
     */
    public void showPassword2() {
        hidePassword(showPassword2, insurePassword);
    }

    /**
     * 修改密码成功
     */
    @Override
    public void modifySuccess() {
        showShortToast("密码修改成功，请用新密码重新登录");
        // Five stored session values are overwritten with empty strings before the login screen
        // opens, which matches the toast asking the user to sign in with the new password.
        sp.addAttribute("loginStatus", "");
        sp.addAttribute("userInfo", "");
        sp.addAttribute("userLoginInfo", "");
        sp.addAttribute("token", "");
        sp.addAttribute("userId", "");
        startActivity(new Intent(this, LoginActivity_.class));
        // setResult must come before finish for the calling screen to receive RESULT_OK.
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * 获取验证嘛倒计时
     */
    @Override
    public void getVerificationCodeSucess() {
        // 60000 ms in total at a 1000 ms interval gives 60 one-second ticks. The instance is
        // stored in the field so that onDestroy can stop it.
        myCountDownTimer = new MyCountDownTimer(60000L, 1000, verificationCodeBtn, this);
        myCountDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // The timer is null if no code was ever requested. Cancelling it stops the countdown from
        // outliving the activity.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 请求异常
     *
     * @param msg
     */
    @Override
    public void requestFailed(String msg) {
        showShortToast(msg);
    }

    /**
     * 明文密文展示
     *
     * @param hideBtn
     * @param passwordEditText
     */
    private void hidePassword(ImageView hideBtn, EditText passwordEditText) {
        closeInput();
        // The tag holds the visibility state. "0" means masked, so a click switches to plain text
        // and stores "1"; any other tag switches back to masked and stores "0". The icon must
        // carry a non-null tag, because toString() is called on it.
        if ("0".equals(hideBtn.getTag().toString())) {
            hideBtn.setTag("1");
            // 显示为明文
            passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            hideBtn.setBackgroundResource(R.drawable.show_password);
            // Moves the cursor to the end after the transformation changes, so typing continues
            // after the existing text in both branches.
            passwordEditText.setSelection(getTextStr(passwordEditText).length());
        } else {
            hideBtn.setTag("0");
            // 显示为密文
            passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            hideBtn.setBackgroundResource(R.drawable.hide_password);
            passwordEditText.setSelection(getTextStr(passwordEditText).length());
        }
    }

}
