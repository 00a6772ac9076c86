/*
 * Collects a real name, ID number and SMS code, checks them locally and submits them through
 * VerifiedPresenter; on submitSuccess it marks the cached userInfo as certified and returns
 * RESULT_OK to its caller. Requesting a code takes one of two paths, chosen by the stored
 * isOpenAliyunSms flag: a slider verification popup whose success callback posts message 1 to
 * mHandler, or a direct presenter request. Both paths end in startTimer, which runs the countdown
 * on the code button, and onDestroy cancels it.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.util.MyCountDownTimer;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.presenter.mine.VerifiedPresenter;
import com.mimefen.lxlife.ui.base.SmartVerifyPopWindows;
import com.mimefen.lxlife.ui.login.vo.UserInfoVO;
import com.mimefen.lxlife.ui.mine.vo.VerifiedSendVO;
import com.mimefen.lxlife.view.mine.VerifiedView;

//实名认证页面
public class VerifiedActivity extends NewBaseActivity implements VerifiedView {

    public ImageButton leftBack;

    public EditText realName; //姓名
    public EditText IDCard;//身份证号码
    public EditText verificationCode;//验证码
    public Button verifiedBtn, verificationCodeBtn;// 认证和获取验证码

    public MyCountDownTimer myCountDownTimer;
    public SharedPreferencesUtil sp;

    // 阿里云滑动验证弹窗
    public SmartVerifyPopWindows svpw;
    // 处理阿里云验证码回调
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // 开始计时
                startTimer();
            }
        }
    };

    public VerifiedPresenter verifiedPresenter;

    @Override
    public void init() {
        setStatusBarFullTransparent(R.color.white);
        verifiedPresenter = new VerifiedPresenter(this, handler, this);
        sp = new SharedPreferencesUtil(this);
    }

    @Override
    public void requestFailed(String msg) {
        showShortToast(msg);
    }

    public void leftBack() {
        finish();
    }

    public void verificationCodeBtn() {
        verificationCode.setFocusable(true);
        verificationCode.setFocusableInTouchMode(true);
        verificationCode.requestFocus();
        closeInput();
        // 是否开启阿里云
        if (sp.getAttributeInt("isOpenAliyunSms", 0) == 1) {
            // 阿里云处理
            svpw = new SmartVerifyPopWindows(this, "", "7");
            // 设置PopupWindow不占据软件盘的位置
            svpw.setClippingEnabled(false);
            svpw.showAtLocation(
                    (View) findViewById(R.id.body),
                    Gravity.CENTER, 0, 0);
            svpw.setOnItemClickListener(new SmartVerifyPopWindows.OnItemClickListener() {
                @Override
                public void success() {
                    Message msg = new Message();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                }

            });
        } else {
            // 阿里云未开启，单独发送验证码，并开启倒计时
            verifiedPresenter.getVerificationCode();
            // The countdown starts as soon as the request is issued, before its reply arrives.
            startTimer();
        }
    }

    private void startTimer() {
        // Closes the verification popup when the popup path led here; on the direct path svpw may
        // be null.
        if (svpw != null) {
            svpw.dismiss();
        }
        // 60000 ms counted in 1000 ms steps, so the code button counts down for 60 seconds.
        myCountDownTimer = new MyCountDownTimer(60000, 1000, verificationCodeBtn, this);
        myCountDownTimer.start();
    }

    //提交验证
    public void verifiedBtn() {
        // Checks run in the order name, Chinese-only name, ID number, ID format, code. The first
        // failure shows a toast and stops, focusing the field where one applies.
        if ("".equals(getTextStr(realName))) {
            showShortToast("请输入您的真实姓名");
            realName.setFocusable(true);
            realName.setFocusableInTouchMode(true);
            realName.requestFocus();
            return;
        }
        //判断姓名是不是汉字
        if (!checkActualName(getTextStr(realName))) {
            showShortToast("真实姓名只能为汉字");
            realName.setFocusable(true);
            realName.setFocusableInTouchMode(true);
            realName.requestFocus();
            return;
        }
        if ("".equals(getTextStr(IDCard))) {
            showShortToast("请输入您的身份证号码");
            IDCard.setFocusable(true);
            IDCard.setFocusableInTouchMode(true);
            IDCard.requestFocus();
            return;
        }
        // checkIDCode returns "1" for a valid number and otherwise the message to show.
        if (!"1".equals(checkIDCode(getTextStr(IDCard)))) {
            showShortToast(checkIDCode(getTextStr(IDCard)));
            IDCard.setFocusable(true);
            IDCard.setFocusableInTouchMode(true);
            IDCard.requestFocus();
            return;
        }
        if ("".equals(getTextStr(verificationCode))) {
            showShortToast("请输入您的手机验证码");
            return;
        }
        VerifiedSendVO vo = new VerifiedSendVO();
        vo.setRealName(getTextStr(realName));
        vo.setIdCard(getTextStr(IDCard));
        vo.setCode(getTextStr(verificationCode));
        verifiedPresenter.verified(vo);
    }

    @Override
    public void submitSuccess() {
        // Flags the cached profile as certified so screens reading "userInfo" see it; RESULT_OK
        // makes UserSettingActivity, which waits on request 3, reload the profile.
        UserInfoVO vo = new Gson().fromJson(sp.getAttribute("userInfo"), UserInfoVO.class);
        vo.setCertify(true);
        String userInfo = new Gson().toJson(vo);
        sp.addAttribute("userInfo", userInfo);
        showShortToast("实名认证成功，生长力+20");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelled so the timer stops updating the button once the screen is gone.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
        super.onDestroy();
    }

}
