/*
 * Shows the phone number passed in the intent, requests an SMS code for it on entry, and lets the
 * user type a six-digit code that is then used according to smsType. The generated subclass calls
 * init once the views are bound. The presenter sends each request and answers through loginSucess,
 * bandInviteCode or requestFailed. Types 1 and 8 send the code to the presenter, while types 3, 10
 * and 9 forward it to the password or invite-code screen under request code 2. Any child screen
 * that returns RESULT_OK makes this screen broadcast login success, set RESULT_OK and close.
 */
package com.mimefen.lxlife.ui.login.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.github.cirno_poi.verifyedittextlibrary.VerifyEditText;
import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.util.MyCountDownTimer2;
import com.mimefen.lxlife.presenter.login.VerificationCodePresenter;
import com.mimefen.lxlife.ui.base.popwindow.BandInviteCodePopWindows;
import com.mimefen.lxlife.ui.login.vo.LoginSendVO;
import com.mimefen.lxlife.ui.login.vo.SmsCodeSendVO;
import com.mimefen.lxlife.view.login.VerificationCodeView;

/**
 * 验证码界面
 *
 */
public class VerificationCodeActivity extends NewBaseActivity implements VerificationCodeView {
    /**
     * These view fields stay null until the generated subclass assigns them in onViewChanged, just
     * before it calls init, so nothing may touch them earlier.
     */
    public ImageButton leftBack;
    public TextView phone;
    public Button verificationCodeBtn;
    public Button finishBtn;
    public VerifyEditText verifyEditText;

    public VerificationCodePresenter verificationCodePresenter; //界面控制器
    public MyCountDownTimer2 myCountDownTimer;

    public String phoneStr = "";//手机号
    public String openId = "";//微信登录时需要 微信openId
    /**
     * Overwritten in init from the intent extra, so this default only holds until init runs.
     */
    public String smsType = "1";//验证码类型(1手机号快捷登录，3、10设置密码，8微信登录，9绑定邀请码)

    @Override
    public void init() {
        super.setStatusBarFullTransparent(R.color.white);
        // The presenter must exist before verificationCodeBtn at the end of init sends the first
        // SMS request.
        verificationCodePresenter = new VerificationCodePresenter(VerificationCodeActivity.this, handler, this);

        phoneStr = getIntent().getStringExtra("phone");
        smsType = getIntent().getStringExtra("smsType");
        // Both the phone number and the type must be non-empty; otherwise the screen shows a
        // parameter error and closes without sending any request.
        if (!"".equals(replaceStrNULL(phoneStr)) && !"".equals(replaceStrNULL(smsType))) {
            // The WeChat flow (type 8) also needs the openId extra; the early return skips
            // initView and the SMS request when it is missing.
            if (smsType.equals("8")) {
                openId = getIntent().getStringExtra("openId");
                if ("".equals(replaceStrNULL(openId))) {
                    showShortToast(R.string.parameter_exception);
                    finish();
                    return;
                }
            }else if(smsType.equals("9") || smsType.equals("3")){
                // Types 9 and 3 lead to another screen, so the finish button is relabelled as a
                // next step.
                finishBtn.setText("下一步");
            }
            // The number is put into the TextView before the request because verificationCodeBtn
            // reads it back from that view, not from phoneStr.
            phone.setText(phoneStr);
            initView();
            verificationCodeBtn();
        } else {
            showShortToast(R.string.parameter_exception);
            finish();
        }
    }

    private void initView() {
        verifyEditText.setInputCompleteListener(new VerifyEditText.InputCompleteListener() {
            @Override
            public void inputComplete(VerifyEditText verifyEditText, String content) {
                // Only a complete code swaps the buttons: after 5 digits the resend button is
                // shown, and after the 6th the finish button replaces it.
                if (content.length() == 6) {
                    verificationCodeBtn.setVisibility(View.GONE);
                    finishBtn.setVisibility(View.VISIBLE);
                } else {
                    verificationCodeBtn.setVisibility(View.VISIBLE);
                    finishBtn.setVisibility(View.GONE);
                }
            }
        });
    }

    public void leftBack() {
        finish();
    }

    /**
     * Also the click handler of the resend button: each call sends a new request for the current
     * type and restarts the countdown.
     */
    public void verificationCodeBtn() {
        SmsCodeSendVO smsCodeSendVO = new SmsCodeSendVO();
        smsCodeSendVO.setMobile(getTextStr(phone));
        smsCodeSendVO.setType(smsType);
        verificationCodePresenter.getVerificationCode(smsCodeSendVO);
        startTimer();
    }

    public void finishBtn() {
        // The same six-digit rule as the input listener is checked again here, because the finish
        // button can be tapped regardless of what the field holds.
        if (verifyEditText.getContent().length() < 6) {
            showShortToast("请输入验证码");
            return;
        }
        // A type matching none of these branches makes the button do nothing.
        if ("1".equals(smsType)) {
            LoginSendVO loginSendVO = new LoginSendVO();
            loginSendVO.setMobile(getTextStr(phone));
            loginSendVO.setSMSCode(verifyEditText.getContent());
            verificationCodePresenter.loginByCode(loginSendVO);
        } else if ("8".equals(smsType)) {
            LoginSendVO loginSendVO = new LoginSendVO();
            loginSendVO.setMobile(getTextStr(phone));
            loginSendVO.setOpenId(openId);
            loginSendVO.setCode(verifyEditText.getContent());
            verificationCodePresenter.checkWXBind(loginSendVO);
        } else if("10".equals(smsType) || smsType.equals("3")){//跳转设置密码
            Intent intent = new Intent(this, SetPasswordActivity_.class);
            intent.putExtra("phone", getTextStr(phone));
            intent.putExtra("smsType", smsType);
            intent.putExtra("smsCode", verifyEditText.getContent());
            // Request code 2 is the value onActivityResult accepts as a finished child flow.
            startActivityForResult(intent, 2);
        } else if("9".equals(smsType)){//跳转绑定邀请码
            Intent intent = new Intent(this, BindInviteCodeActivity_.class);
            intent.putExtra("phone", getTextStr(phone));
            intent.putExtra("smsCode", verifyEditText.getContent());
            startActivityForResult(intent, 2);
        }
    }

    /**
     * Cancelling the previous timer first leaves only one countdown running; 60 * 1000 ms with
     * 1000 ms ticks gives 60 ticks.
     */
    private void startTimer() {
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        myCountDownTimer = new MyCountDownTimer2(60 * 1000, 1000, verificationCodeBtn, this);
        myCountDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelled here so that no tick arrives after the activity is gone.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void loginSucess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void bandInviteCode() {//绑定邀请码弹框
        showBandPW();
    }

    /**
     * The popup is centred over the view with id body. Its left choice skips ahead by binding
     * through the presenter, and its right choice opens the invite-code screen.
     */
    private void showBandPW() {
        BandInviteCodePopWindows popupWindow = new BandInviteCodePopWindows(this, "未检测到邀请码", "跳过"
                , "输入邀请码", "您的邀请码为目前为空，\n跳过将使用默认邀请码。");
        popupWindow.setClippingEnabled(false);
        popupWindow.showAtLocation((View) findViewById(R.id.body),
                Gravity.CENTER, 0, 0);
        popupWindow.setOnItemClickListener(new BandInviteCodePopWindows.OnItemClickListener() {
            @Override
            public void left() {
                LoginSendVO loginSendVO = new LoginSendVO();
                // openId is only non-empty in the WeChat flow, so other flows send just the mobile
                // number.
                if(!"".equals(openId)){
                    loginSendVO.setOpenId(openId);
                }
                loginSendVO.setMobile(getTextStr(phone));
                verificationCodePresenter.bindInviteCode(loginSendVO);
            }

            @Override
            public void right() {
                // Unlike the type 9 path in finishBtn, this intent also carries openId and
                // smsType.
                Intent intent = new Intent(VerificationCodeActivity.this, BindInviteCodeActivity_.class);
                intent.putExtra("phone", getTextStr(phone));
                intent.putExtra("openId", openId);
                intent.putExtra("smsCode", verifyEditText.getContent());
                intent.putExtra("smsType", smsType);
                startActivityForResult(intent, 2);
            }
        });
    }

    @Override
    public void requestFailed(String errorMsg) {
        showShortToast(errorMsg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is accepted as well, although this class only starts children with code
        // 2.
        if ((1==requestCode || 2==requestCode) && RESULT_OK == resultCode) {
            sendBroadcast(new Intent("com.yunke.vigo.shanyan.loginsuccess"));
            setResult(RESULT_OK);
            finish();
        }
    }
}
