/*
 * Login entry screen: the user types a phone number, ticks the agreement box and asks for a
 * verification code, or opens the WeChat or password login screen instead. Each route is started
 * for a result. When any route returns RESULT_OK, this screen broadcasts a login-success action,
 * sets its own result to RESULT_OK and closes. MySuccessReceiver, registered in init(), watches
 * for that same action, so a success broadcast sent from elsewhere also closes this screen with
 * RESULT_OK. init() must run after the view fields are bound, since it reads otherLL, phone and
 * verificationCodeBtn.
 */
package com.mimefen.lxlife.ui.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.util.helper.CommonUtils;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.ui.login.activity.PasswordLoginActivity_;
import com.mimefen.lxlife.ui.login.activity.VerificationCodeActivity_;
import com.mimefen.lxlife.ui.login.activity.WechatLoginActivity;

public class ChooseLoginActivity extends NewBaseActivity {
    public ImageButton leftBack;
    public ImageButton closeImg;
    public LinearLayout checkLL;
    public RelativeLayout otherLL;
    public TextView registrationAgreementTV;
    public TextView privacyPolicyTV;
    public CheckBox check;
    public EditText phone;
    public Button verificationCodeBtn;

    public ImageView wxImg;
    public ImageView pwImg;

    /**
     * Non-null once registration has been attempted. init() checks it so the receiver is
     * registered at most once.
     */
    public MySuccessReceiver mySuccessReceiver;

    @Override
    public void init() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        setStatusBarFullTransparent(R.color.white);

        if (mySuccessReceiver == null){
            registerMyBroadcastReceiver();
        }

        // The two login-method icons are looked up inside otherLL, not across the whole window.
        wxImg = (ImageView)otherLL.findViewById(R.id.wxImg);
        pwImg = (ImageView)otherLL.findViewById(R.id.pwImg);
        // The button stays disabled until the phone field has text. The watcher below keeps the
        // enabled state and the background in step after every edit.
        verificationCodeBtn.setEnabled(false);

        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only empty text disables the button. Checking the number's format is left to
                // verificationCodeBtn().
                if ("".equals(getTextStr(phone))){
                    verificationCodeBtn.setEnabled(false);
                    verificationCodeBtn.setBackgroundResource(R.drawable.login_button_pre);
                } else {
                    verificationCodeBtn.setEnabled(true);
                    verificationCodeBtn.setBackgroundResource(R.drawable.login_button_on);
                }
            }
        });
    }

    public void leftBack(){
        finish();
    }

    public void closeImg(){
        finish();
    }

    /**
     * Tapping the row only ever sets the box to checked and never clears it.
     */
    public void checkLL(){
        check.setChecked(true);
    }

    /**
     * The checks run in order: the field is not empty, checkTelPhoneNo accepts the number, and the
     * agreement box is ticked. The first failure shows its toast and stops. If all three pass, the
     * code screen starts with the number and smsType "1" under request code 3.
     */
    public void verificationCodeBtn(){
        if("".equals(getTextStr(phone))){
            showShortToast("请输入您的手机号码");
            return ;
        }

        if (!checkTelPhoneNo(getTextStr(phone))) {
            showShortToast("请输入正确的手机号码");
            return;
        }

        if (!check.isChecked()){
            showShortToast("请勾选下方协议");
            return;
        }

        Intent intent = new Intent(this, VerificationCodeActivity_.class);
        intent.putExtra("phone",getTextStr(phone));
        intent.putExtra("smsType","1");
        startActivityForResult(intent,3);
    }

    /**
     * Request codes 1, 2 and 3 tag the three routes. onActivityResult ignores requestCode, so
     * RESULT_OK from any of them ends this screen.
     */
    public void wxImg(){
        CommonUtils.startActivityForResult(this, WechatLoginActivity.class, 1);
    }

    public void pwImg(){
        CommonUtils.startActivityForResult(this, PasswordLoginActivity_.class, 2);
    }

    public void registrationAgreementTV(){
        loadH5("乐享日记注册协议", "https://api.app.example/index/regist.html","Y");
    }

    public void privacyPolicyTV(){
        loadH5("用户隐私协议", "https://api.app.example/index/hide.html","Y");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, for example from a cancelled child screen, leaves this screen
        // open.
        if (resultCode == Activity.RESULT_OK) {
            sendBroadcast(new Intent("com.yunke.vigo.shanyan.loginsuccess"));
            setResult(Activity.RESULT_OK);
            finish();
        }
    }


    /**
     * 注册
     */
    private void registerMyBroadcastReceiver() {
        try {
            // The field is assigned before registerReceiver, so even if registration throws, the
            // null check in init() will not try again.
            mySuccessReceiver = new MySuccessReceiver();
            IntentFilter myIntentFilter = new IntentFilter();
            myIntentFilter.addAction("com.yunke.vigo.shanyan.loginsuccess");
            // 注册广播
            registerReceiver(mySuccessReceiver, myIntentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    class MySuccessReceiver extends BroadcastReceiver {
        /**
         * Holds the action of the most recent broadcast delivered to this receiver.
         */
        public String action = null;

        public MySuccessReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            action = intent.getAction();
            if ("com.yunke.vigo.shanyan.loginsuccess".equals(action)) {
                ChooseLoginActivity.this.setResult(Activity.RESULT_OK);
                finish();
            }

        }
    }
}
