/*
 * Collects a phone number for a user who arrived with an openId and passes both to
 * VerificationCodeActivity_ with SMS type "8". An OK result from that screen becomes a
 * login-success broadcast and an OK result for this screen's caller.
 */
package com.mimefen.lxlife.ui.login.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;

public class BindPhoneActivity extends NewBaseActivity {
	public ImageButton leftBack;
	public EditText phone;
	public Button verificationCodeBtn;
	public String openId = "";

	@Override
	public void init() {
		setStatusBarFullTransparent(R.color.white);
		// 获取openId
		openId = getIntent().getStringExtra("openId");
		// Without an openId the screen cannot proceed, so it shows an error and closes before the
		// watcher is attached.
		if("".equals(replaceStrNULL(openId))){
			showShortToast(R.string.parameter_exception);
			finish();
			return;
		}
		phone.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				if("".equals(getTextStr(phone))){
					verificationCodeBtn.setEnabled(false);
					verificationCodeBtn.setBackgroundResource(R.drawable.login_button_pre);
				}else {
					verificationCodeBtn.setEnabled(true);
					verificationCodeBtn.setBackgroundResource(R.drawable.login_button_on);
				}
			}
		});
	}

	public void leftBack(){
		finish();
	}

	public void verificationCodeBtn(){
		if("".equals(getTextStr(phone))){
			showShortToast("请输入您的手机号码");
		}else if(!checkTelPhoneNo(getTextStr(phone))){
			showShortToast("请输入正确的手机号码");
		}else{
			Intent intent = new Intent(this,VerificationCodeActivity_.class);
			intent.putExtra("phone",getTextStr(phone));
			intent.putExtra("openId",openId);
			intent.putExtra("smsType","8");
			startActivityForResult(intent,3);
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode,@Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 3, started above, finishes this screen, and only with RESULT_OK. A
		// cancelled verification leaves the screen open for another try.
		if(3==requestCode&&resultCode==RESULT_OK){
			sendBroadcast(new Intent("com.yunke.vigo.shanyan.loginsuccess"));
			setResult(RESULT_OK);
			finish();
		}
	}
}
