/*
 * Edits the user's nickname: init() fills the field from the nickName extra, focuses it with the
 * cursor at the end and asks for the keyboard. A non-empty entry goes to the presenter. On success
 * the stored userInfo JSON gets the new name, which is also returned to the caller with RESULT_OK.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.presenter.mine.ModifyPresenter;
import com.mimefen.lxlife.ui.login.vo.UserInfoVO;
import com.mimefen.lxlife.ui.mine.vo.SettingSendVO;
import com.mimefen.lxlife.view.mine.ModifyView;

public class ModifyUserNameActivity extends NewBaseActivity implements ModifyView {
	public ModifyPresenter modifyPresenter;
	public ImageButton leftBack;
	public EditText userName;
	public Button modifyBtn;
	public SharedPreferencesUtil sp;

	@Override
	public void init() {
		setStatusBarFullTransparent(R.color.white);
		modifyPresenter = new ModifyPresenter(this, handler, this);
		String name = getIntent().getStringExtra("nickName");
		userName.setText(name);
		// Passing the text length puts the cursor after the last character; a five-character name
		// gives 5.
		openSoft(getTextStr(userName).length());
		// sp is assigned after openSoft is called; modifySuccess reads it later when the presenter
		// reports success.
		sp = new SharedPreferencesUtil(ModifyUserNameActivity.this);
	}

	public void openSoft(int length){
		userName.setFocusable(true);
		userName.setFocusableInTouchMode(true);
		userName.requestFocus();
		userName.setSelection(length);
		//打开软键盘
		InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(userName, 0);
	}

	public void leftBack() {
		closeInput();
		finish();
	}

	public void modifyBtn() {
		if ("".equals(getTextStr(userName))) {
			showShortToast("请输入昵称");
			return;
		}
		SettingSendVO sendVO = new SettingSendVO();
		sendVO.setNickname(getTextStr(userName));
		modifyPresenter.modify(sendVO);
	}

	@Override
	public void modifySuccess(Boolean isFirstChangeNickname) {
		closeInput();
		// A null flag counts as not the first change, so the extra toast is skipped.
		if(isFirstChangeNickname != null && isFirstChangeNickname){
			showShortToast("首次修改昵称，生长力+10");
		}
		//更新本地存储的用户信息
		UserInfoVO userInfoVO = new Gson().fromJson(replaceStrNULL(sp.getAttribute("userInfo")), UserInfoVO.class);
		// Reads the text field again, which still holds the sent value unless it was edited after
		// the request.
		userInfoVO.setNickName(getTextStr(userName));
		sp.addAttribute("userInfo", new Gson().toJson(userInfoVO));

		// This intent is never started; it only carries the nickName extra back to whoever started
		// this screen through setResult.
		Intent intent = new Intent(ModifyUserNameActivity.this, UserSettingActivity_.class);
		intent.putExtra("nickName", getTextStr(userName));
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void requestFailed(String message) {
		showShortToast(message);
	}

}
