/*
 * Lets the user enter an invite code, check it, see who it belongs to, and then bind it together
 * with the phone number and SMS code passed in the starting intent. The presenter reports back
 * through checkInviteCodeSucess, requestFailed and bandSucess. A code it cannot match opens a
 * pop-up whose skip choice binds with no invite code. Any edit to the field hides the bind button
 * again, so only a code that was just checked can be bound. A finished bind returns RESULT_OK to
 * the caller and closes the screen.
 */
package com.mimefen.lxlife.ui.login.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.view.CircleImageView;
import com.mimefen.lxlife.presenter.login.BindInviteCodePresenter;
import com.mimefen.lxlife.ui.base.popwindow.BandInviteCodePopWindows;
import com.mimefen.lxlife.ui.login.vo.LoginSendVO;
import com.mimefen.lxlife.ui.login.vo.UserInfoVO;
import com.mimefen.lxlife.view.login.BandInviteCodeView;

public class BindInviteCodeActivity extends NewBaseActivity implements BandInviteCodeView{
	public ImageButton leftBack;
	public EditText inviteCode;
	public Button selectBtn;
	public Button bandBtn;
	public TextView userName;
	public CircleImageView userImg;
	public BindInviteCodePresenter bindInviteCodePresenter;

	@Override
	public void init() {
		//软键盘弹出时平移界面，不重新调整布局
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setStatusBarFullTransparent(R.color.white);
		bindInviteCodePresenter = new BindInviteCodePresenter(this,handler,this);
		// 获取手机号
		phone = getIntent().getStringExtra("phone");
		// 获取验证码
		smsCode = getIntent().getStringExtra("smsCode");
		// 短信类型
		smsType = getIntent().getStringExtra("smsType");
		// Phone and SMS code are both required but smsType is not. Without them the screen shows
		// an error and closes before the text watcher is attached.
		if("".equals(replaceStrNULL(phone))||"".equals(replaceStrNULL(smsCode))){
			showShortToast(R.string.parameter_exception);
			finish();
			return;
		}
		inviteCode.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				// Any edit, including the clear done by the pop-up, swaps back to the check
				// button, so a code that was checked earlier cannot be bound once it changes.
				selectBtn.setVisibility(View.VISIBLE);
				bandBtn.setVisibility(View.GONE);
				// The check button is disabled and greyed while the field is empty, and enabled
				// once it holds text.
				if("".equals(getTextStr(inviteCode))){
					selectBtn.setEnabled(false);
					selectBtn.setBackgroundResource(R.drawable.login_button_pre);
				}else {
					selectBtn.setEnabled(true);
					selectBtn.setBackgroundResource(R.drawable.login_button_on);
				}
			}
		});
	}

	public String phone ="";
	public String smsCode = "";
	public String openId = "";
	public String smsType = "";

	public void leftBack(){
		finish();
	}

	public void selectBtn(){
		if("".equals(getTextStr(inviteCode))){
			showShortToast("请输入邀请码");
		}else if(!"".equals(getTextStr(inviteCode))){
			LoginSendVO vo = new LoginSendVO();
			// Codes are upper-cased before sending, so "ab12" is checked as "AB12". bandBtn does
			// the same, so check and bind send one form.
			vo.setInviteCode(getTextStr(inviteCode).toUpperCase());
			bindInviteCodePresenter.checkInviteCode(vo);
		}
	}

	/**
	 * 绑定邀请码
	 */
	public void bandBtn(){
		LoginSendVO vo = new LoginSendVO();
		if(!"".equals(openId)){
			vo.setOpenId(openId);
		}
		vo.setMobile(phone);
		vo.setCode(smsCode);
		// Register type 3 is set only for smsType "1"; any other type sends no register type.
		if("1".equals(smsType)){
			vo.setRegisterType(3);
		}
		vo.setInviteCode(getTextStr(inviteCode).toUpperCase());
		bindInviteCodePresenter.bindInviteCode(vo);
	}

	/**
	 * Shown when a check finds no inviter. Skip clears the field and binds with only the phone,
	 * the SMS code and any openId. Re-enter just clears the field, which the watcher turns into a
	 * disabled check button.
	 */
	private void showBandPW() {
		//邀请码无效时的弹窗：左边跳过，右边重新输入
		BandInviteCodePopWindows urlPopWindows = new BandInviteCodePopWindows(this, "未识别的邀请码", "跳过", "再次输入", "您的邀请码有误，\n跳过将使用默认邀请码。");
        // Disabling clipping lets the pop-up be drawn outside the window bounds.
        urlPopWindows.setClippingEnabled(false);
        View rootView = findViewById(R.id.body);
		urlPopWindows.showAtLocation(rootView, Gravity.CENTER, 0, 0);
		urlPopWindows.setOnItemClickListener(new BandInviteCodePopWindows.OnItemClickListener() {
			@Override
			public void left() {
				inviteCode.setText("");
				LoginSendVO vo = new LoginSendVO();
				if(!"".equals(openId)){
					vo.setOpenId(openId);
				}
				vo.setMobile(phone);
				vo.setSMSCode(smsCode);
				bindInviteCodePresenter.bindInviteCode(vo);
			}

			@Override
			public void right() {
				inviteCode.setText("");
			}

		});
	}

	@Override
	public void checkInviteCodeSucess(UserInfoVO vo) {
		// A code counts as valid only when the result has a non-empty nickname. A null result or a
		// blank nickname opens the pop-up.
		if(vo!=null&&!"".equals(replaceStrNULL(vo.getNickName()))){//输入的是有效的邀请码
			userName.setText(replaceStrNULL(vo.getNickName()));
			DrawableTypeRequest<String> request = Glide.with(this).load(replaceStrNULL(vo.getHeadPortrait()));
			request.error(R.drawable.userimg_default_bg2);
			request.into(userImg);
			selectBtn.setVisibility(View.GONE);
			bandBtn.setVisibility(View.VISIBLE);
		}else{
			showBandPW();
		}
	}

	@Override
	public void requestFailed(String msg) {
		showShortToast(msg);
	}

	@Override
	public void bandSucess() {
		// The skip path clears the field before binding, so an empty field here means no code was
		// bound, and only a login message is shown.
		if(!"".equals(getTextStr(inviteCode))){
			showShortToast("完成绑定邀请码，生长力+10");
		}else{
			showShortToast("登录成功");
		}
		setResult(RESULT_OK);
		finish();
	}
}
