/*
 * Runs the forgotten-password flow: validate the phone and request an SMS code, then validate the
 * code and the new password and submit a reset, then log in with the new credentials from a second
 * panel. The ForgetPasswordActivity_ subclass binds the views and wires the clicks, and it calls
 * init only after binding, so init creates the preferences helper and the presenter that the
 * buttons depend on. The presenter answers through the ForgetPasswordView callbacks:
 * getVerificationCodeSucess starts a countdown, resetPasswordSucess swaps panels and prefills the
 * login form, requestFailed shows errors and loginSucess returns RESULT_OK. Passwords sent to the
 * presenter are md5-hashed, wrapped with a value from get32Random and Des3-encoded.
 */
package com.mimefen.lxlife.ui.base;

import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import core.app.shared.util.CommonUtils;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.util.Des3;
import com.mimefen.lxlife.base.util.MyCountDownTimer;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.presenter.base.ForgetPasswordPresenter;
import com.mimefen.lxlife.ui.login.vo.LoginCallVO;
import com.mimefen.lxlife.ui.login.vo.LoginSendVO;
import com.mimefen.lxlife.ui.login.vo.SmsCodeSendVO;
import com.mimefen.lxlife.view.base.ForgetPasswordView;

/**
 * @ClassName: ForgetPasswordActivity
 * @Description: 忘记密码
 */

public class ForgetPasswordActivity extends NewBaseActivity implements ForgetPasswordView{

    public ImageButton leftBack;//返回图标

    public TextView titleTV;//标题

    public ForgetPasswordPresenter forgetPasswordPresenter;
    /**
     * Holds only the latest countdown; each start stores a new 60-second timer here, and onDestroy
     * cancels whichever one is current.
     */
    public MyCountDownTimer myCountDownTimer;
    /**
     * Created only when the isOpenAliyunSms preference is 1; startTimer dismisses it if it exists.
     */
    public SmartVerifyPopWindows svpw;
    public LinearLayout forgetLL;//忘记密码页面

    public LinearLayout resetSuccessLL;//修改成功页面

    public EditText phone;//电话

    public EditText verificationCode;//验证码

    public EditText newPassword;//新密码

    public EditText insurePassword;//确认密码

    public EditText phone2;//密码重置后的登录页面效果

    public EditText password;//密码重置后的登录页面效果

    public Button verificationCodeBtn;//验证码按钮

    public Button insureBtn;//确定按钮

    public Button loginBtn;//登录按钮

    public ImageView showPassword;//显示密码

    public ImageView showPassword1;//显示密码

    public ImageView showPassword2;//显示密码

    /**
     * Set in init; verificationCodeBtn reads the isOpenAliyunSms flag from it, and loginBtn writes
     * userLoginInfo to it.
     */
    public SharedPreferencesUtil sp;

    @Override
    public void init(){
        sp = CommonUtils.initSharedPreferences(this, R.color.white, this);
        forgetPasswordPresenter = new ForgetPasswordPresenter(this,handler,this);
    }

    //计时启动
    @Override
    public void getVerificationCodeSucess() {
        // 60000 ms with a 1000 ms interval gives 60 one-second ticks; the timer is given
        // verificationCodeBtn and this activity, and replaces any timer held in myCountDownTimer.
        myCountDownTimer = new MyCountDownTimer(60000, 1000,verificationCodeBtn,this);
        myCountDownTimer.start();
    }

    public void leftBack() {
        finish();
    }

    /**
     * Receives what == 1 from the slide-verification success callback and runs startTimer on the
     * looper of the thread that constructed the activity, the main thread.
     */
    public Handler mHandler=new Handler(){
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                startTimer();
            }
        }
    };

    /**
     * 启动计时器
     */
    private void startTimer(){
        //关闭滑动验证
        if(svpw!=null){svpw.dismiss();}
        myCountDownTimer = new MyCountDownTimer(60000, 1000,verificationCodeBtn,this);
        myCountDownTimer.start();
    }

    /**
     * The phone must be non-empty and pass checkTelPhoneNo before anything else happens; each
     * failure shows a toast and returns.
     */
    public void verificationCodeBtn() {
        if("".equals(getTextStr(phone))){
            showShortToast("请输入您的手机号码");
            return;
        } else if (!checkTelPhoneNo(getTextStr(phone))) {
            showShortToast("请输入正确的手机号码");
            return;
        }
        closeInput();
        //滑动验证
        if(sp.getAttributeInt("isOpenAliyunSms",0)==1){
            svpw = new SmartVerifyPopWindows(this,getTextStr(phone),"3");
            // Disabling clipping lets the popup window extend past the screen edges.
            svpw.setClippingEnabled(false);
            svpw.showAtLocation((View) findViewById(R.id.body), Gravity.CENTER, 0, 0);
            svpw.setOnItemClickListener(new SmartVerifyPopWindows.OnItemClickListener() {
                @Override
                public void success() {
                    Message msg = new Message();
                    msg.what=1;
                    mHandler.sendMessage(msg);
                }
            });
        }else{
            SmsCodeSendVO smsVO = new SmsCodeSendVO();
            smsVO.setMobile(getTextStr(phone));//放入手机号码
            smsVO.setType("3");//3忘记密码
            forgetPasswordPresenter.getVerificationCode(smsVO);
            startTimer();
        }
    }

    public void showPassword() {
        hidePassword(showPassword,password);
    }
    public void showPassword1() {
        hidePassword(showPassword1,newPassword);
    }
    public void showPassword2() {
        hidePassword(showPassword2,insurePassword);
    }

    /**
     * Tag "0" means the text is masked, so a click unmasks it and sets tag "1"; any other tag
     * masks it again. The ImageView needs a tag from the layout, since getTag().toString() throws
     * on null. Moving the selection to the end keeps the cursor after the last character once the
     * transformation changes.
     */
    private void hidePassword(ImageView img, EditText et) {
        closeInput();
        //显示/隐藏密码
        if ("0".equals(img.getTag().toString())) {
            img.setTag("1");
            et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            img.setBackgroundResource(R.drawable.show_password);
            et.setSelection(getTextStr(et).length());
        } else {
            img.setTag("0");
            et.setTransformationMethod(PasswordTransformationMethod.getInstance());
            img.setBackgroundResource(R.drawable.hide_password);
            et.setSelection(getTextStr(et).length());
        }
    }

    /**
     * Checks run in order and stop at the first failure: phone present and valid, code present,
     * new password present and passing checkPassword, then confirmation present and equal to the
     * new password.
     */
    public void insureBtn() {
        if("".equals(getTextStr(phone))){
            showShortToast("请输入您的手机号码");
            return;
        } else if (!checkTelPhoneNo(getTextStr(phone))) {
            showShortToast("请输入正确的手机号码");
            return;
        } else if("".equals(getTextStr(verificationCode))){
            showShortToast("请输入验证码");
            return;
        }else if("".equals(getTextStr(newPassword))){
            showShortToast("请输入您的新密码");
            return;
        }else if(!checkPassword(getTextStr(newPassword))){
            showShortToast("密码为6-16位数字+字母的组合");
            return;
        }else if("".equals(getTextStr(insurePassword))){
            showShortToast("请再次输入新密码");
            return;
        }else if (!getTextStr(newPassword).equals(getTextStr(insurePassword))) {
            showShortToast("两次密码输入不一致");
            return;
        }
        // The new password travels inside a LoginCallVO serialised to JSON, with B set to its md5
        // hash and C set to a value from get32Random; A stays unset here, unlike in loginBtn.
        LoginCallVO callVO = new LoginCallVO();
        callVO.setB(md5(getTextStr(newPassword)));
        callVO.setC(get32Random());
        String json = new Gson().toJson(callVO);
        String auth = "";
        // If Des3 encoding throws, the reset is abandoned with a toast and nothing reaches the
        // presenter.
        try {
            auth = Des3.encode(json);
        } catch (Exception e) {
            showShortToast("忘记密码出错,请稍后重试");
            return;
        }
        LoginSendVO sendVO=new LoginSendVO();
        sendVO.setMobile(getTextStr(phone));
        sendVO.setCode(getTextStr(verificationCode));
        // The request's password field carries the Des3-encoded JSON, not the typed password.
        sendVO.setPassword(auth);
        forgetPasswordPresenter.resetPassword(sendVO);
    }

    public void loginBtn(){
        if("".equals(getTextStr(phone2))){
            showShortToast("请输入您的手机号码");
            return;
        } else if (!checkTelPhoneNo(getTextStr(phone2))) {
            showShortToast("请输入正确的手机号码");
            return;
        } else if("".equals(getTextStr(password))){
            showShortToast("请输入密码");
            return;
        }
        LoginSendVO sendVO=new LoginSendVO();
        //登陆信息打包
        String userAccount = getTextStr(phone2)+ "_20102011";
        // This local shadows the password field, so this.password is needed to read the EditText.
        String password = md5(getTextStr(this.password));
        String key = get32Random();
        LoginCallVO callVO = new LoginCallVO();
        callVO.setA(userAccount);
        callVO.setB(password);
        callVO.setC(key);
        String loginData = CommonUtils.packLoginCallVO(callVO);

        //储存登录信息
        sp.addAttribute("userLoginInfo",loginData);

        sendVO.setInterfaceVer("1");
        sendVO.setAppver(getVersionCode() + "");
        sendVO.setSplant("Android");
        try {
            // Only the Des3-encoded copy goes into auth; an encoding failure aborts with a toast
            // before the presenter is called.
            sendVO.setAuth(Des3.encode(loginData));
        } catch (Exception e) {
            showShortToast("登录出错,请稍后重试");
            return;
        }
        forgetPasswordPresenter.loginByPW(sendVO);
    }

    @Override
    public void resetPasswordSucess(){
        showShortToast("密码重置成功");
        // Prefilling phone2 and password from the reset form lets the user log in on the new panel
        // with one tap.
        forgetLL.setVisibility(View.GONE);
        resetSuccessLL.setVisibility(View.VISIBLE);
        titleTV.setText("密码登录");
        phone2.setText(getTextStr(phone));
        password.setText(getTextStr(newPassword));
    }

    @Override
    public void requestFailed(String error) {
        // Error "-100" is dropped without a toast; any other string is shown as it is.
        if(!"-100".equals(error)){
            showShortToast(error);
        }
    }

    //登录成功接口
    @Override
    public void loginSucess(){
        // RESULT_OK tells the activity that started this one that the login succeeded.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the current countdown from ticking after the activity is destroyed.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
