/*
 * Runs a two-panel sign-up screen: the first panel collects a phone number and SMS code, the
 * second a password, its confirmation and an optional invite code. Button handlers validate the
 * input and pass value objects to RegisteredPresenter. The RegisteredView callbacks move the
 * screen on: checkSucess swaps panels, checkInviteCodeSucess gates the invite code,
 * registeredSucess logs in with the new credentials, and loginSucess closes the screen.
 * registerType is set once in init from the launching intent and decides which server checks and
 * fields are used throughout.
 */
package com.mimefen.lxlife.ui.base;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import common.app.base.util.CommonUtils;
import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.util.Des3;
import com.mimefen.lxlife.base.util.MyCountDownTimer;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.presenter.base.RegisteredPresenter;
import com.mimefen.lxlife.ui.base.popwindow.InviteCodeErrorPopWindows;
import com.mimefen.lxlife.ui.base.popwindow.InviteCodePopWindows;
import com.mimefen.lxlife.ui.login.vo.LoginCallVO;
import com.mimefen.lxlife.ui.login.vo.LoginSendVO;
import com.mimefen.lxlife.ui.login.vo.RegisteredSendVO;
import com.mimefen.lxlife.ui.login.vo.ShanyanCheckDataVO;
import com.mimefen.lxlife.ui.login.vo.SmsCodeSendVO;
import com.mimefen.lxlife.ui.login.vo.UserInfoVO;
import com.mimefen.lxlife.view.base.RegisteredView;

//注册页面
public class RegisteredActivity extends NewBaseActivity implements RegisteredView {


    public Button verificationCodeBtn,registedBtn,nextBtn;
    public ImageButton leftBack;
    public LinearLayout  firstLL,secondLL,checkLL;
    public EditText phone,verificationCode,password,insurePassword,invitationCode;

    public CheckBox check;
    public TextView registrationAgreementTV,privacyPolicyTV;
    public ImageView showPassword,showPassword2;

    public LinearLayout inviteLL;
    public RegisteredPresenter registeredPresenter;
    public SharedPreferencesUtil sp;
    //微信注册时用到
    public String openId="";

    //0为普通注册，1为一键登录，2为微信登录
    public int registerType=0;
    /**
     * A new timer is created each time a code is requested, and onDestroy cancels the latest one.
     */
    public MyCountDownTimer myCountDownTimer;
    // 全局Handler,处理倒计时操作
    public  Handler mHandler = new  Handler () {

        @Override
        public  void handleMessage(Message msg) {
            // Message code 1 is posted by the verify popup's success callback and starts the
            // resend countdown on the handler's thread; other codes are ignored.
            if (msg.what ==  1) {
                startTimer();

            }
        }
    };
    /**
     * This field is set only on the verify-popup path, and startTimer dismisses the popup if it
     * exists.
     */
    public SmartVerifyPopWindows  svpw;

    @Override
    public void loginSucess(){
        setResult(RESULT_OK);
        sendBroadcast(new Intent("com.yunke.vigo.shanyan.loginsuccess"));
        finish();
    }

    public void leftBack(){
        // From the password panel, ordinary and WeChat flows step back to the phone panel. The
        // one-tap flow, which init moves straight to this panel, closes the screen instead.
        if(secondLL.getVisibility()==View.VISIBLE){
            if(1==registerType){
                finish();
            }else {
                secondLL.setVisibility(View.GONE);
                firstLL.setVisibility(View.VISIBLE);
            }
        }else {
            finish();
        }

    }

    @Override
    public void checkSucess(Boolean isBangding){
        firstLL.setVisibility(View.GONE);
        secondLL.setVisibility(View.VISIBLE);



        // A null flag counts as false, so the invite row is shown unless the flag is true.
        if(isBangding!=null&&isBangding){
            inviteLL.setVisibility(View.GONE);
        }else {
            inviteLL.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void checkInviteCodeSucess(UserInfoVO userInfoVO) {
        // A code counts as valid only when the returned user has a nick name. The typed code is
        // copied onto that user for the confirmation popup in mode 1, whose insure callback goes
        // on to registed().
        if(userInfoVO!=null&&userInfoVO.getNickName()!=null){
            userInfoVO.setInviteCode(getTextStr(invitationCode));
            showInviteCodePW(1,userInfoVO);
        }else{
            // For an invalid code, confirming the error popup clears the field and returns focus
            // to it for another try.
            InviteCodeErrorPopWindows inviteCodeErrorPopWindows = new InviteCodeErrorPopWindows(RegisteredActivity.this);
            inviteCodeErrorPopWindows.setClippingEnabled(false);
            inviteCodeErrorPopWindows.showAtLocation((View) this.findViewById(R.id.body), Gravity.CENTER,0,0);
            inviteCodeErrorPopWindows.setOnItemClickListener(new InviteCodeErrorPopWindows.OnItemClickListener() {
                @Override
                public void insure() {
                    invitationCode.setText("");
                    invitationCode.setFocusable(true);
                    invitationCode.setFocusableInTouchMode(true);
                    invitationCode.requestFocus();
                }
            });
        }
    }

    public void nextBtn(){
        // The checks run in this order, which decides the toast shown: empty phone, bad phone
        // format, then empty code.
        if("".equals(getTextStr(phone))){
            showShortToast("请输入您的手机号码");
            return;
        }
        if(!checkTelPhoneNo(getTextStr(phone))){
            showShortToast("请输入正确的手机号码");
            return;
        }
        if("".equals(getTextStr(verificationCode))){
            showShortToast("请输入验证码");
            return;
        }

        RegisteredSendVO registeredSendVO=new RegisteredSendVO();

        registeredSendVO.setMobile(getTextStr(phone));
        registeredSendVO.setCode(getTextStr(verificationCode));
        // Ordinary registration checks the SMS code. The other two flows send openId with it for a
        // bind check instead, and openId stays empty for one-tap.
        if(0==registerType){
            registeredPresenter.checkCode( registeredSendVO);
        }else {
            registeredSendVO.setOpenId(openId);
            registeredPresenter.checkWXBind( registeredSendVO);
        }



    }





    /**
     * The image view's tag holds the toggle state, "0" for hidden and "1" for shown, so the layout
     * must set a tag before the first click.
     */
    public void showPassword2(){
        closeInput();
        //显示密码
        if("0".equals(showPassword2.getTag().toString())){
            showPassword2.setTag("1");
            insurePassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            showPassword2.setBackgroundResource(R.drawable.show_password);
            // After the transformation method is switched, the cursor is put back at the end of
            // the text so further typing appends.
            insurePassword.setSelection(getTextStr(insurePassword).length());
        }else {
            showPassword2.setTag("0");
            insurePassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            showPassword2.setBackgroundResource(R.drawable.hide_password);
            insurePassword.setSelection(getTextStr(insurePassword).length());
        }
    }

    /**
     * Works the same way as showPassword2, but for the first password field.
     */
    public void showPassword(){
        closeInput();

        //显示密码
        if("0".equals(showPassword.getTag().toString())){
            showPassword.setTag("1");
            password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            showPassword.setBackgroundResource(R.drawable.show_password);
            password.setSelection(getTextStr(password).length());
        }else {
            showPassword.setTag("0");
            password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            showPassword.setBackgroundResource(R.drawable.hide_password);
            password.setSelection(getTextStr(password).length());
        }

    }


    public void registrationAgreementTV(){
        //注册协议
        loadH5( "乐享日记注册协议",
                "https://api.app.example/index/regist.html",
                "Y");
    }

    public void privacyPolicyTV(){
        //隐私协议
        loadH5( "用户隐私协议",
                "https://api.app.example/index/hide.html",
                "Y");
    }

    public void registedBtn(){
        // The checks run in order: password present, password passes checkPassword, confirmation
        // present, both equal, and for ordinary registration the agreement box ticked, since
        // checkLL is shown only in that case.
        if("".equals(getTextStr(password))){
            showShortToast("请设置您的登录密码");
            return;
        }

        if(!checkPassword(getTextStr(password))){
            showShortToast("密码为6-16位数字+字母的组合");
            return;
        }
        if("".equals(getTextStr(insurePassword))){
            showShortToast("请再次输入登录密码");
            return;
        }

        if(!getTextStr(password).equals(getTextStr(insurePassword))){
            showShortToast("两次密码输入不一致");
            return;
        }

        if(0==registerType) {
            if (!check.isChecked()) {
                showShortToast("请先阅读注册协议和隐私政策");
                return;
            }
        }

        // The invite row is visible unless checkSucess received a true flag. An empty code opens
        // the popup in mode 2 with no user, and its insure callback still registers. A filled code
        // is uppercased and checked first, so "ab12" is sent as "AB12".
        if(inviteLL.getVisibility()==View.VISIBLE){
            if("".equals(getTextStr(invitationCode))) {
                showInviteCodePW(2,null);
            }else {
                RegisteredSendVO registeredSendVO = new RegisteredSendVO();
                registeredSendVO.setInviteCode(getTextStr(invitationCode).toUpperCase());
                registeredPresenter.checkInviteCode(registeredSendVO);
            }
        }else {
            registed();
        }
    }

    @Override
    public void registeredSucess() {
        if(!"".equals(getTextStr(invitationCode))){
            showShortToast("完成绑定邀请码，生长力+10");
        }else {
            showShortToast("注册成功");
        }



        //注册完成，用帐号和密码进行自动登录
        String account = getTextStr(phone) + "_20102011";
        // The account is the phone number with a fixed suffix. It is paired with the md5 of the
        // password and a fresh random nonce, encrypted by CommonUtils, and saved under
        // userLoginInfo before the login request is built.
        String passwordMd5 = md5 (getTextStr(password));
        String nonce = get32Random();
        LoginCallVO loginCallVO = new LoginCallVO();
        loginCallVO.setA(account);
        loginCallVO.setB(passwordMd5);
        loginCallVO.setC(nonce);
        String userLoginInfo = CommonUtils.encryptLoginInfo(loginCallVO);
        sp.addAttribute("userLoginInfo",userLoginInfo);


        //开始登陆
        LoginSendVO loginSendVO=new LoginSendVO();
        loginSendVO.setInterfaceVer("1");
        loginSendVO.setAppver(getVersionCode()+"");
        loginSendVO.setSplant("Android");

        // If encoding fails, only a toast is shown and no login request is made.
        try {
            loginSendVO.setAuth(Des3.encode( userLoginInfo));
        } catch (Exception e) {
            showShortToast("登录出错,请稍后重试");
            return;
        }

        registeredPresenter.login( loginSendVO);

    }

    @Override
    public void init(){
        // Preferences are loaded first because verificationCodeBtn reads a flag from them.
        sp = CommonUtils.getSharedPrefs(RegisteredActivity.this, R.color.white, RegisteredActivity.this);

        // handler comes from the base activity, and this activity is passed as both the first and
        // the last argument.
        registeredPresenter=new RegisteredPresenter(this,handler,this);

        String type=getIntent().getStringExtra("type");
        // Type "1" is one-tap: the serialized check-data extra must be present, its phone and code
        // fill the first panel, and checkSucess jumps straight to the password panel. Type "2"
        // carries openId. Any other value leaves type 0.
        if("1".equals(type)){
            registerType=1;
            ShanyanCheckDataVO    vo=(ShanyanCheckDataVO)getIntent().getSerializableExtra("ShanyanCheckDataVO");

            phone.setText(replaceStrNULL(vo.getMobile()));
            verificationCode.setText(replaceStrNULL(vo.getCode()));
            checkSucess(vo.getWaitingActive());
        }else    if("2".equals(type)){
            openId=getIntent().getStringExtra("openId");
            registerType=2;
        }


        // Only ordinary registration retitles the first panel and shows the agreement row that
        // registedBtn requires to be ticked.
        if(registerType==0){
            ((TextView)firstLL.getChildAt(0)).setText("注册");
            checkLL.setVisibility(View.VISIBLE);
        }
    }





    public void verificationCodeBtn(){

        if("".equals(getTextStr(phone))){
            showShortToast("请输入您的手机号码");
            return;
        }

        if(!checkTelPhoneNo(getTextStr(phone))){
            showShortToast("请输入正确的手机号码");
            return;
        }
        closeInput();

        verificationCode.setFocusable(true);
        verificationCode.setFocusableInTouchMode(true);
        verificationCode.requestFocus();



        // Ordinary registration sends SMS type "2", and the two other flows send "8".
        String smsType="";
        if(0==registerType){
            smsType="2";
        }else {
            smsType="8";
        }

        // When the flag is 1, the verify popup receives the phone and SMS type, and its success
        // posts to mHandler to start the countdown. Otherwise the code is requested through the
        // presenter and the countdown starts at once, without waiting for the reply.
        if(sp.getAttributeInt("isOpenAliyunSms",0)==1){
            svpw = new SmartVerifyPopWindows(RegisteredActivity.this,getTextStr(phone),smsType);
            svpw.setClippingEnabled(false);
            svpw.showAtLocation((View) this.findViewById(R.id.body), Gravity.CENTER,0,0);
            svpw.setOnItemClickListener(new SmartVerifyPopWindows.OnItemClickListener() {
                @Override
                public void success() {
                    Message message=new Message();
                    message.what=1;
                    mHandler.sendMessage(message);
                }
            });
        }else {

            SmsCodeSendVO smsCodeSendVO=new SmsCodeSendVO();
            smsCodeSendVO.setMobile(getTextStr(phone));
            smsCodeSendVO.setType(smsType);
            registeredPresenter.getVerificationCode(smsCodeSendVO);

            startTimer();
        }

    }

 private void startTimer(){
     if(svpw!=null){
         svpw.dismiss();
     }
     // 1000*60 = 60000 ms in total with 1000 ms ticks gives a 60-second countdown, and the code
     // button is handed to the timer.
     myCountDownTimer=new MyCountDownTimer(1000*60,1000,verificationCodeBtn,RegisteredActivity.this);
     myCountDownTimer.start();
 }

    @Override
    protected void onDestroy() {
        // Removing pending messages stops a late popup success from starting a timer after the
        // activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        if(myCountDownTimer!=null){
            myCountDownTimer.cancel();
        }
        super.onDestroy();
    }
    @Override
    public void getVerificationCodeSucess() {
    }

    @Override
    public void requestFailed(String msg) {
        // The message "-100" is dropped without a toast, and any other message is shown.
        if(!"-100".equals(msg)) {
            showShortToast(msg);
        }
    }




    /**
     * Mode 1 shows the user found by checkInviteCodeSucess, and mode 2 is used with a null user
     * when no code was entered. Cancel clears the code field and refocuses it, while insure goes
     * on to registration.
     */
    private void showInviteCodePW(int type,UserInfoVO userInfoVO) {
        InviteCodePopWindows water = new InviteCodePopWindows(RegisteredActivity.this,type,userInfoVO);
        water.setClippingEnabled(false);
        water.showAtLocation((View) this.findViewById(R.id.body), Gravity.CENTER,0,0);
        water.setOnItemClickListener(new InviteCodePopWindows.OnItemClickListener() {
            @Override
            public void cancel() {
                invitationCode.setText("");
                invitationCode.setFocusable(true);
                invitationCode.setFocusableInTouchMode(true);
                invitationCode.requestFocus();
            }

            @Override
            public void insure() {
                registed();
            }
        });
    }

    /**
     * The payload carries only the password's md5 and a random nonce. It is serialized with Gson
     * and DES3-encoded into the password field, and if encoding fails nothing is sent.
     */
    private void registed(){
        //密码加密
        LoginCallVO loginCallVO = new LoginCallVO();

        loginCallVO.setB(md5(getTextStr(password)));
        loginCallVO.setC(get32Random());

        Gson gson = new Gson();

        String goal = gson.toJson(loginCallVO);

        String auth ="";
        try {
            auth = Des3.encode(goal);
        } catch (Exception e) {
            showShortToast("注册出错,请稍后重试");
            return;
        }

        RegisteredSendVO registeredSendVO=new RegisteredSendVO();
        registeredSendVO.setMobile(getTextStr(phone));
        registeredSendVO.setCode(getTextStr(verificationCode));

        registeredSendVO.setPassword(auth);
        // The invite code is sent only when one was entered, and it is uppercased; openId is added
        // only for WeChat registration.
        if(!"".equals(getTextStr(invitationCode))){
            registeredSendVO.setInviteCode(getTextStr(invitationCode).toUpperCase());
        }

        if(2==registerType){
            registeredSendVO.setOpenId(openId);
        }

        registeredPresenter.registered( registeredSendVO);
    }

}
