/*
 * Screen for entering an Alipay account, confirming it in a dialog and passing it to the
 * presenter, which answers through requestFailed or bandSuccess.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.BindZFBDialog;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.presenter.mine.BindZFBPresenter;
import com.mimefen.lxlife.ui.mine.vo.SecurityCenterSendVO;
import com.mimefen.lxlife.view.mine.BindZFBView;

public class BindZFBActivity extends NewBaseActivity  implements BindZFBView{

	public ImageButton leftBack;
	public EditText account;
	public Button bindBtn;
	public BindZFBPresenter bindZFBPresenter;

	public void leftBack(){
		finish();
	}
	/**
	 * An empty account only shows a toast. Otherwise the dialog shows the entered account, and the
	 * field is read again on submit, so the value sent is the text present at that moment.
	 */
	public void bindBtn(){
		if ("".equals(getTextStr(account))){
			showShortToast("请输入您的支付宝账号");
			return;
		}

		new BindZFBDialog(this, R.style.transcutestyle, new BindZFBDialog.SubmitOnClick() {
			public void onSubmitOnClick() {
				SecurityCenterSendVO securityCenterSendVO = new SecurityCenterSendVO();
				securityCenterSendVO.setAlipayId(getTextStr(account));
				bindZFBPresenter.bandAccount(securityCenterSendVO);
			}
		}, "请再次确认支付宝账号", getTextStr(account),"一旦绑定，再次修改需要联系客服","确定","取消").show();

	}
	@Override
	public void init() {
		setStatusBarFullTransparent(R.color.white);
		bindZFBPresenter = new BindZFBPresenter(this,handler,this);
	}

	@Override
	public void requestFailed(String msg) {
		showShortToast(msg);
	}

	@Override
	public void bandSuccess() {
		showShortToast("完成支付宝绑定，生长力+20");
		// RESULT_OK tells a caller that started this screen for a result that binding went
		// through.
		setResult(RESULT_OK);
		finish();
	}
}
