/*
 * Drives a login screen that switches between phone-plus-SMS-code login (loginType "1") and
 * phone-plus-password login (loginType "2"), validates the inputs and hands each request to
 * LoginPresenter. The view fields are filled by the LoginActivity_ subclass before init() runs, so
 * init and the click methods expect them to be set. Sending a code either opens
 * SmartVerifyPopWindows, whose success callback posts message 1 to mHandler to start the 60-second
 * countdown, or asks the presenter directly and starts the countdown at once. A presenter-reported
 * login, browsing without login, and a RESULT_OK from registration or password reset all broadcast
 * the same login-success action, set RESULT_OK and finish.
 */
package com.mimefen.lxlife.ui.base;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.base.util.CommonUtils;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.util.Des3;
import com.mimefen.lxlife.base.util.MyCountDownTimer;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.presenter.base.LoginPresenter;
import com.mimefen.lxlife.ui.login.vo.LoginCallVO;
import com.mimefen.lxlife.ui.login.vo.LoginSendVO;
import com.mimefen.lxlife.ui.login.vo.SmsCodeSendVO;
import com.mimefen.lxlife.view.base.LoginView;

public class LoginActivity extends NewBaseActivity implements LoginView {

	/**
	 * Starts as "2", so the activity begins in password mode until verifyCodeLoginTV() switches
	 * it; loginBtn() branches on this string.
	 */
	public String loginType = "2"; // 1 - 手机 2 - 密码

	public SharedPreferencesUtil sp;
	public LoginPresenter loginPresenter;

	public ImageButton leftBack; // 左边返回按钮
	public TextView walkAroundTV; // 随便逛逛
	public TextView registeredTV; // 注册
	public TextView forgetPasswordTV; // 忘记密码
	public TextView passwordLoginTV; // 密码登录
	public TextView verifyCodeLoginTV; // 验证码登录
	public Button verificationCodeBtn; // 发送验证码
	public Button loginBtn; // 登录按钮
	public LinearLayout phoneLL; // 手机LinearLayout
	public LinearLayout verifyCodeLL; // 验证码LinearLayout
	public LinearLayout passwordLL; // 密码LinearLayout
	public EditText phone; // 手机号
	public EditText verificationCode; // 验证码
	public EditText password; // 密码
	public ImageView showPassword; // 显示密码

	/**
	 * Recreated by each startTimer() call and cancelled in onDestroy; it is handed
	 * verificationCodeBtn and this activity.
	 */
	public MyCountDownTimer myCountDownTimer;
	/**
	 * Only created when the isOpenAliyunSms preference is 1; startTimer() dismisses it whenever it
	 * is present.
	 */
	public SmartVerifyPopWindows svpw;

	/*
	 * 初始化View
	 */
	@Override
	public void init() {
		// Resizing the window for the soft keyboard keeps the inputs and login button reachable
		// while typing.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		setStatusBarFullTransparent(R.color.white);
		sp = new SharedPreferencesUtil(this);

		// The presenter gets this activity both as context and as the LoginView it reports back
		// to, plus the inherited handler.
		loginPresenter = new LoginPresenter(this, handler, this);

		// This int extra is separate from the string field loginType; only 1 shows the
		// registration link, and a missing extra defaults to 0, which hides it.
		int i = getIntent().getIntExtra("loginType", 0);
		if (i == 1) {
			registeredTV.setVisibility(View.VISIBLE);
		} else {
			registeredTV.setVisibility(View.GONE);
		}

	}

	public void leftBack() {
		finish();
	}

	/*
	 * 随便逛逛
	 */
	public void walkAroundTV() {
		// Browsing without login still broadcasts success and returns RESULT_OK, so the caller
		// sees the same outcome as a completed login.
		sendBroadcast(new Intent("com.yunke.vigo.shanyan.loginsuccess"));
		setResult(RESULT_OK);
		finish();
	}

	/*
	 * 注册
	 */
	public void registeredTV() {
		// Request codes 1 and 2 are matched in onActivityResult, where RESULT_OK from either
		// screen also closes this one.
		CommonUtils.startActivityForResult(this, RegisteredActivity_.class, 1);
	}

	/*
	 * 忘记密码
	 */
	public void forgetPasswordTV() {
		CommonUtils.startActivityForResult(this, ForgetPasswordActivity_.class, 2);
	}

	/*
	 * 密码登录
	 */
	public void passwordLoginTV() {
		loginType = "2";
		verifyCodeLL.setVisibility(View.GONE);
		verifyCodeLoginTV.setVisibility(View.VISIBLE);
		passwordLL.setVisibility(View.VISIBLE);
		passwordLoginTV.setVisibility(View.GONE);
		// 设置Phone的visibility
		phoneLL.getChildAt(0).setVisibility(View.GONE);
		phoneLL.getChildAt(1).setVisibility(View.GONE);
	}

	/*
	 * 验证码登录
	 */
	public void verifyCodeLoginTV() {
		loginType = "1";
		verifyCodeLL.setVisibility(View.VISIBLE);
		verifyCodeLoginTV.setVisibility(View.GONE);
		passwordLL.setVisibility(View.GONE);
		passwordLoginTV.setVisibility(View.VISIBLE);
		// 设置Phone的visibility
		phoneLL.getChildAt(0).setVisibility(View.VISIBLE);
		phoneLL.getChildAt(1).setVisibility(View.VISIBLE);
	}

	/*
	 * 密码是否显示
	 */
	public void showPassword() {
		// 关闭软键盘
		closeInput();
		// The tag must already hold "0" or "1" (hidden or shown); each click flips it along with
		// the transformation and icon.
		if ("0".equals(showPassword.getTag().toString())) {
			showPassword.setTag("1");
			password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			showPassword.setBackgroundResource(R.drawable.show_password);
			// Changing the transformation method resets the cursor, so it is moved back to the end
			// of the text.
			password.setSelection(getTextStr(password).length());
		} else {
			showPassword.setTag("0");
			password.setTransformationMethod(PasswordTransformationMethod.getInstance());
			showPassword.setBackgroundResource(R.drawable.hide_password);
			password.setSelection(getTextStr(password).length());
		}
	}

	/*
	 * 发送验证码
	 */
	public void verificationCodeBtn() {
		// 关闭软键盘
		closeInput();
		if ("".equals(getTextStr(phone))) {
			showShortToast("请输入您的手机号码");
			return;
		}

		if (checkTelPhoneNo(getTextStr(phone)) == false) {
			showShortToast("请输入正确的手机号码");
			return;
		}

		// Focus moves to the code field before the request so the user can type the code next.
		verificationCode.setFocusable(true);
		verificationCode.setFocusableInTouchMode(true);
		verificationCode.requestFocus();

		// 是否开启阿里云验证
		if (sp.getAttributeInt("isOpenAliyunSms", 0) == 1) {
			// 阿里云验证码弹出
			svpw = new SmartVerifyPopWindows(this, getTextStr(phone), "1");
			svpw.setClippingEnabled(false);
			// 显示popupWindow
			svpw.showAtLocation((View) findViewById(R.id.body), Gravity.CENTER, 0, 0);
			svpw.setOnItemClickListener(new SmartVerifyPopWindows.OnItemClickListener() {
				@Override
				public void success() {
					Message msg = new Message();
					msg.what = 1;
					mHandler.sendMessage(msg);
				}
			});
		} else {
			// 发送短信验证码
			SmsCodeSendVO vo = new SmsCodeSendVO();
			vo.setMobile(getTextStr(phone));
			vo.setType("1");
			loginPresenter.getVerificationCode(vo);
			startTimer();
		}
	}

	/**
	 * Only what == 1 is handled; it comes from the pop-up's success callback and starts the
	 * countdown on the thread that created this handler.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				// 开始倒计时
				startTimer();
			}
		}
	};

	/*
	 * 登录按钮
	 */
	public void loginBtn() {
		// The phone checks apply in both modes and return focus to the phone field; the code or
		// password check then depends on loginType.
		if ("".equals(getTextStr(phone))) {
			showShortToast("请输入您的手机号码");
			phone.setFocusable(true);
			phone.setFocusableInTouchMode(true);
			phone.requestFocus();
			return;
		}
		if (checkTelPhoneNo(getTextStr(phone)) == false) {
			showShortToast("请输入正确的手机号码");
			phone.setFocusable(true);
			phone.setFocusableInTouchMode(true);
			phone.requestFocus();
			return;
		}
		if ("1".equals(loginType)) {
			if ("".equals(getTextStr(verificationCode))) {
				showShortToast("请输入验证码");
				return;
			}
		} else {
			if ("".equals(getTextStr(password))) {
				showShortToast("请输入密码");
				return;
			}
		}

		// 关闭软键盘
		closeInput();

		LoginSendVO vo = new LoginSendVO();

		if ("1".equals(loginType)) {
			// 手机验证码登录
			vo.setMobile(getTextStr(phone));
			vo.setSMSCode(getTextStr(verificationCode));
			loginPresenter.loginByCode(vo);
		} else {
			// 密码登录
			String str1 = getTextStr(phone) + "_20102011";
			String str2 = md5(getTextStr(password));
			String str3 = get32Random();

			LoginCallVO vo2 = new LoginCallVO();
			vo2.setA(str1);
			vo2.setB(str2);
			vo2.setC(str3);

			String loginCall = CommonUtils.encodeLoginCall(vo2);

			// Stored under "userLoginInfo" before the request is sent, so it is kept even if the
			// login later fails.
			sp.addAttribute("userLoginInfo", loginCall);

			vo.setInterfaceVer("1");
			vo.setAppver(getVersionCode() + "");
			vo.setSplant("Android");

			try {
				// If encoding throws, no request is sent and only a generic error toast is shown.
				vo.setAuth(Des3.encode(loginCall));
			} catch (Exception e) {
				showShortToast("登录出错,请稍后重试");
				return;
			}
			loginPresenter.loginByPW(vo);
		}

	}

	@Override
	public void loginSucess() { // 登录成功
		sendBroadcast(new Intent("com.yunke.vigo.shanyan.loginsuccess"));
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void getVerificationCodeSucess() {

	}

	/*
	 * 开始计时
	 */
	private void startTimer() {
		// Dismissing here closes the verification pop-up once its success has started the
		// countdown.
		if (svpw != null) {
			svpw.dismiss();
		}
		// 60000 ms in 1000 ms ticks gives a 60-second countdown in one-second steps.
		myCountDownTimer = new MyCountDownTimer(60000L, 1000L, verificationCodeBtn, this);
		myCountDownTimer.start();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if ((requestCode == 1 || requestCode == 2) && resultCode == RESULT_OK) {
			sendBroadcast(new Intent("com.yunke.vigo.shanyan.loginsuccess"));
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Cancelling keeps the timer from ticking against the button after the activity is
		// destroyed.
		if (myCountDownTimer != null) {
			myCountDownTimer.cancel();
		}
		super.onDestroy();
	}

	/**
	 * 请求失败，错误信息提示
	 * 
	 * @param msg
	 */
	@Override
	public void requestFailed(String msg) {
		showShortToast(msg);
	}

}
