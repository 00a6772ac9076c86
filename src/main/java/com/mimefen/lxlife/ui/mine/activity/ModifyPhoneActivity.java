/*
 * Lets the user move the account's bound mobile number to a new one, which takes a verification
 * code sent to the current number and another sent to the new number. Button handlers check the
 * typed fields and hand value objects to the presenter, which reports back through the view
 * callbacks. Each code request also starts a 60-second countdown on its button. When the
 * new-number request goes through the verification popup, the popup's success callback reaches
 * mHandler, which starts that countdown. After a successful change the stored login data is
 * blanked and the login screen opens.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.util.MyCountDownTimer;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.presenter.mine.ModifyPhonePresenter;
import com.mimefen.lxlife.ui.base.LoginActivity_;
import com.mimefen.lxlife.ui.base.SmartVerifyPopWindows;
import com.mimefen.lxlife.ui.login.vo.SmsCodeSendVO;
import com.mimefen.lxlife.ui.login.vo.UserInfoVO;
import com.mimefen.lxlife.ui.mine.vo.SecurityCenterSendVO;
import com.mimefen.lxlife.view.mine.ModifyPhoneView;

public class ModifyPhoneActivity extends NewBaseActivity implements ModifyPhoneView {
	public ModifyPhonePresenter modifyPhonePresenter;
	/**
	 * Shared by both code buttons: each start replaces the reference, so onDestroy cancels only
	 * the timer stored last.
	 */
	public MyCountDownTimer myCountDownTimer;
	public SmartVerifyPopWindows svpw;
	public ImageButton leftBack;
	public EditText oldPhone;
	public EditText verificationCode;
	public EditText newPhone;
	public EditText newVerificationCode;
	public Button verificationCodeBtn;
	public Button newVerificationCodeBtn;
	public Button insureBtn;
	public TextView tailNumber;
	public SharedPreferencesUtil sp;

	@Override
	public void init() {
		setStatusBarFullTransparent(R.color.white);
		modifyPhonePresenter = new ModifyPhonePresenter(this, handler, this);
		sp = new SharedPreferencesUtil(ModifyPhoneActivity.this);
		// Expects a stored userInfo JSON entry; the tail number shown comes from it, not from the
		// text fields.
		UserInfoVO userInfoVO = new Gson().fromJson(sp.getAttribute("userInfo"), UserInfoVO.class);
		String mobile = replaceStrNULL(userInfoVO.getMobileNumber());
		// Shows the last four characters, so 13812345678 shows 5678. A shorter stored mobile is
		// shown whole.
		tailNumber.setText("当前手机号码尾号为："+ mobile.substring(Math.max(0, mobile.length()-4)));
	}

	public void leftBack() {
		finish();
	}

	public void verificationCodeBtn() {
		if ("".equals(getTextStr(oldPhone))) {
			showShortToast("请输入当前手机号码");
			return;
		}
		if (!checkTelPhoneNo(getTextStr(oldPhone))) {
			showShortToast("请输入正确的手机号码");
			return;
		}
		SmsCodeSendVO sendVO = new SmsCodeSendVO();
		sendVO.setMobile(getTextStr(oldPhone));
		// Type "4" is used for the current number's code; the new number uses "5", which is also
		// passed to the popup.
		sendVO.setType("4");
		modifyPhonePresenter.sendOld(sendVO);
		// Starts as soon as the request is handed to the presenter, without waiting for a reply:
		// 60000 ms in 1000 ms ticks, so 60 ticks on verificationCodeBtn.
		myCountDownTimer = new MyCountDownTimer(60000, 1000, verificationCodeBtn, this);
		myCountDownTimer.start();
	}

	public void newVerificationCodeBtn() {
		if ("".equals(getTextStr(newPhone))) {
			showShortToast("请输入新手机号码");
			return;
		}
		if (!checkTelPhoneNo(getTextStr(newPhone))) {
			showShortToast("请输入正确的手机号码");
			return;
		}
		closeInput();
		// A stored flag of 1 routes through the verification popup. Any other value, including the
		// default 0 when unset, sends the code directly.
		if(sp.getAttributeInt("isOpenAliyunSms", 0) == 1){
			svpw = new SmartVerifyPopWindows(ModifyPhoneActivity.this, getTextStr(newPhone),"5");
			svpw.setClippingEnabled(false);
			svpw.showAtLocation((android.view.View) findViewById(R.id.body), Gravity.CENTER, 0, 0);
			// On this path the activity calls no presenter method itself; it only starts the
			// countdown once the popup reports success.
			svpw.setOnItemClickListener(new SmartVerifyPopWindows.OnItemClickListener() {
				@Override
				public void success() {
					Message msg = new Message();
					msg.what = 1;
					mHandler.sendMessage(msg);
				}
			});
		}else {
			SmsCodeSendVO sendVO = new SmsCodeSendVO();
			sendVO.setMobile(getTextStr(newPhone));
			sendVO.setType("5");
			modifyPhonePresenter.sendNew(sendVO);
			startTimer();
		}
	}

	private void startTimer() {
		// Closes the popup opened on the popup path. On the direct path svpw is null unless an
		// earlier popup was shown.
		if(svpw!=null) {
			svpw.dismiss();
		}
		myCountDownTimer = new MyCountDownTimer(60000, 1000, newVerificationCodeBtn, this);
		myCountDownTimer.start();
	}

	public void insureBtn() {
		if ("".equals(getTextStr(verificationCode))) {
			showShortToast("请输入旧手机验证码");
			return;
		}
		if ("".equals(getTextStr(newPhone))) {
			showShortToast("请输入新手机号码");
			return;
		}
		if (!checkTelPhoneNo(getTextStr(newPhone))) {
			showShortToast("请输入正确的手机号码");
			return;
		}
		if ("".equals(getTextStr(newVerificationCode))) {
			showShortToast("请输入新手机验证码");
			return;
		}
		// The old number is not sent; the request carries only the old code, the new number and
		// the new code.
		SecurityCenterSendVO vo = new SecurityCenterSendVO();
		vo.setOldCode(getTextStr(verificationCode));
		vo.setNewMobile(getTextStr(newPhone));
		vo.setNewCode(getTextStr(newVerificationCode));
		modifyPhonePresenter.modifyBindMobile(vo);
	}

	@Override
	public void getOldVerificationCodeSucess() {

	}

	@Override
	public void getNewVerificationCodeSucess() {

	}

	@Override
	public void modifySuccess() {
		showShortToast("绑定手机号码修改成功，请用新号码重新登录");
		// Blanks the five stored session entries so no earlier login data remains in preferences.
		sp.addAttribute("loginStatus", "");
		sp.addAttribute("userInfo", "");
		sp.addAttribute("userLoginInfo", "");
		sp.addAttribute("token", "");
		sp.addAttribute("userId", "");
		Intent intent = new Intent(ModifyPhoneActivity.this, LoginActivity_.class);
		startActivity(intent);
		// RESULT_OK reaches the screen that started this one; finishing leaves the login screen on
		// top.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void requestFailed(String message) {
		showShortToast(message);
	}
	/**
	 * Built on the main thread during construction, so handleMessage runs there. Message code 1
	 * from the popup callback is the only one handled.
	 */
	public Handler mHandler = new  Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == 1){
				startTimer();
			}
		}
	};

	@Override
	protected void onDestroy() {
		// Stops the countdown last started here before the activity is torn down.
		if (myCountDownTimer != null) {
			myCountDownTimer.cancel();
		}
		super.onDestroy();
	}

}
