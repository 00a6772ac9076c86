/*
 * Collects a phone number, enables the next button only while the field is non-empty, checks the
 * number's format and hands it to the password-entry screen with request code 3. When that screen
 * returns OK, it broadcasts the login-success action and passes OK back to its own caller. A
 * cancel from that screen also closes this one.
 */
package com.mimefen.lxlife.ui.login.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;

/**
 * 密码登录页
 */
public class PasswordLoginActivity extends NewBaseActivity {

    public ImageButton leftBack;
    public EditText phone;
    public Button nextBtn;
    public TextView registerTV;

    @Override
    public void init() {
        // 软键盘弹出时调整布局
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setStatusBarFullTransparent(R.color.white);

        // 添加输入监听
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the button follows the field. Deleting the last digit,
                // for example, disables it again and restores the inactive background.
                if ("".equals(getTextStr(phone))) {
                    nextBtn.setEnabled(false);
                    nextBtn.setBackgroundResource(R.drawable.login_button_pre);
                } else {
                    nextBtn.setEnabled(true);
                    nextBtn.setBackgroundResource(R.drawable.login_button_on);
                }
            }
        });
    }

    public void leftBack() {
        finish();
    }

    /**
     * 下一步
     */
    public void nextBtn() {
        // Empty input and a failed format check are told apart so each gets its own toast. Only a
        // number passing both checks reaches the next screen.
        if ("".equals(getTextStr(phone))) {
            showShortToast("请输入您的手机号码");
            return;
        } else if (!checkTelPhoneNo(getTextStr(phone))){
            showShortToast("请输入正确的手机号码");
            return;
        }
        Intent it = new Intent(this, InputPasswordActivity_.class);
        it.putExtra("phone", getTextStr(phone));
        startActivityForResult(it, 3);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 matches the one used in nextBtn. Any result code other than OK or
        // canceled leaves this screen open.
        if (3 == requestCode && resultCode == RESULT_OK) {
            // 密码登录成功
            sendBroadcast(new Intent("com.yunke.vigo.shanyan.loginsuccess"));// 关闭界面
            setResult(RESULT_OK);
            finish();
        } else if (3 == requestCode && resultCode == RESULT_CANCELED) {
            finish();
        }
    }

    /**
     * 注册
     */
    public void registerTV() {
        finish();
    }
}
