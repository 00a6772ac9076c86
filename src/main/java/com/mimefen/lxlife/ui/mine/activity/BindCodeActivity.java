/*
 * Screen for binding an invitation code to the user's account. bindBtn rejects an empty code and
 * otherwise asks for confirmation. On confirm, the code is sent through the presenter. bindSuccess
 * shows a confirmation toast and closes with RESULT_OK, so the caller can refresh.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import common.support.helper.util.CommonUtils;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.activity.NewMessageDialog;
import com.mimefen.lxlife.presenter.mine.BindCodePresenter;
import com.mimefen.lxlife.ui.mine.vo.SettingSendVO;
import com.mimefen.lxlife.view.mine.BindCodeView;

public class BindCodeActivity extends NewBaseActivity implements BindCodeView {

    public ImageButton leftBack;
    public Button bindBtn;
    public EditText code;//邀请码

    public BindCodePresenter bindCodePresenter;
    /**页面初始化
     */
    @Override
    public void init() {
        setStatusBarFullTransparent(R.color.white);
        // The presenter reports back through requestFailed and bindSuccess.
        bindCodePresenter = new BindCodePresenter(BindCodeActivity.this,handler,this);
    }

    public void leftBack() {
        finish();
    }

    public void bindBtn(){
        // An empty field is rejected before any dialog is shown.
        if ("".equals(getTextStr(code))) {
            showShortToast("请输入邀请码");
            return;
        }

        NewMessageDialog messageDialog = new NewMessageDialog(BindCodeActivity.this, R.style.transcutestyle,new NewMessageDialog.SubmitOnClick(){
            @Override
            public void onSubmitOnClick() {
                SettingSendVO vo = new SettingSendVO();
                // The code is read from the field again when the dialog is confirmed, not when the
                // dialog was opened.
                vo.setInviteCode(getTextStr(code));
                bindCodePresenter.bindCode(vo);
            }
        },"",CommonUtils.newStringBuilder("").append(getTextStr(code)).append("").toString(),"确定","取消");
        messageDialog.show();
    }


    @Override
    public void requestFailed(String message) {
        showShortToast(message);
    }

    @Override
    public void bindSuccess() {
        showShortToast("完成邀请码绑定，生长力+10");
        // The caller gets RESULT_OK only after a successful bind; leftBack closes without setting
        // a result.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
