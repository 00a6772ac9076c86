/*
 * Full-screen prompt that offers two ways forward for the phone number from the intent and blocks
 * the back key, so one of them must be chosen. The left choice asks the presenter to bind with
 * only the mobile number set. The right choice opens VerificationCodeActivity_ with SMS type "9".
 * Either success ends in loginSucess, which broadcasts login success, returns RESULT_OK and closes
 * the screen.
 */
package com.mimefen.lxlife.ui.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.ActManager;
import com.mimefen.lxlife.base.util.StatusBarUtil;
import com.mimefen.lxlife.presenter.login.BindPromptPresenter;
import com.mimefen.lxlife.ui.login.vo.LoginSendVO;
import com.mimefen.lxlife.view.login.BindPromptView;

/**
 * Extends plain Activity rather than NewBaseActivity, so the layout, the status bar and the view
 * lookups are done by hand in onCreate.
 */
public class BindPromptActivity extends Activity implements BindPromptView {
	public BindPromptPresenter bindPromptPresenter;
	public TextView leftTV;
	public TextView rightTV;
	public String phone = "";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_prompt);
		ActManager.getAppManager().addActivity(this);
		//沉浸式状态栏
		StatusBarUtil.setFullTransparent(this, R.color.guide_bg);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		//获取登录presenter，对登录逻辑进行管理
		bindPromptPresenter = new BindPromptPresenter(this, null,this);
		// 获取手机号
		phone = getIntent().getStringExtra("phone");

		leftTV = (TextView)findViewById(R.id.leftTV);
		leftTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LoginSendVO vo = new LoginSendVO();
				vo.setMobile(phone);
				bindPromptPresenter.bindInviteCode(vo);
			}
		});

		rightTV = (TextView)findViewById(R.id.rightTV);
		rightTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BindPromptActivity.this,VerificationCodeActivity_.class);
				intent.putExtra("phone",phone);
				intent.putExtra("smsType","9");
				startActivityForResult(intent,2);
			}
		});
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any OK result triggers loginSucess without checking requestCode; request 2 is the only
		// one started here.
		if(RESULT_OK == resultCode){
			loginSucess();
		}
	}

	@Override
	public void loginSucess() {
		sendBroadcast(new Intent("com.yunke.vigo.shanyan.loginsuccess"));
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void requestFailed(String msg) {
		Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
	}

	/**
	 * 屏蔽返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, while other keys keep their default handling.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


}
