/*
 * Takes the phone number, SMS code and SMS type from its caller and lets the user type a password
 * and toggle whether it is visible. It then forwards all four values to the password-confirmation
 * screen with request code 3. An OK result from that screen is passed back to this screen's caller
 * and this screen closes. Any other result keeps it open.
 */
package com.mimefen.lxlife.ui.login.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;

/**
 * 设置密码页
 */
public class SetPasswordActivity extends NewBaseActivity {

    public ImageButton leftBack;
    public Button finishBtn;
    public EditText password;
    public ImageView showPassword;

    /**
     * Filled from the launching intent in init and forwarded unchanged in finishBtn, together with
     * the two fields below.
     */
    public String phoneStr = "";
    public String smsCode = "";
    public String smsType = "";


    @Override
    public void init() {
        setStatusBarFullTransparent(R.color.white);
        phoneStr = getIntent().getStringExtra("phone");
        smsCode = getIntent().getStringExtra("smsCode");
        smsType = getIntent().getStringExtra("smsType");
        // If any of the three extras is empty after replaceStrNULL, the screen shows an error
        // toast and closes before the listener is attached. This keeps finishBtn from forwarding
        // incomplete data.
        if ("".equals(replaceStrNULL(phoneStr)) || "".equals(replaceStrNULL(smsCode)) || "".equals(replaceStrNULL(smsType))) {
            showShortToast(R.string.parameter_exception);
            finish();
            return;
        }

        // 添加输入监听
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluated after each edit, so clearing the field disables the finish button
                // and restores its inactive background.
                if ("".equals(getTextStr(password))) {
                    finishBtn.setEnabled(false);
                    finishBtn.setBackgroundResource(R.drawable.login_button_pre);
                } else {
                    finishBtn.setEnabled(true);
                    finishBtn.setBackgroundResource(R.drawable.login_button_on);
                }
            }
        });
    }

    public void leftBack() {
        finish();
    }

    /**
     * 显示/隐藏密码
     */
    public void showPassword() {
        closeInput();// 关闭输入法
        // The icon's tag holds the visibility state. "0" means masked, so a tap switches to plain
        // text and sets "1", and the next tap masks again. This needs the layout to give the view
        // a starting tag, because getTag().toString() requires a non-null tag.
        if ("0".equals(showPassword.getTag().toString())) {
            showPassword.setTag("1");
            password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            showPassword.setBackgroundResource(R.drawable.show_password);
            // Puts the cursor after the last character once the display mode has changed.
            password.setSelection(getTextStr(password).length());
        } else {
            showPassword.setTag("0");
            password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            showPassword.setBackgroundResource(R.drawable.hide_password);
            password.setSelection(getTextStr(password).length());
        }
    }

    /**
     * 完成
     */
    public void finishBtn() {
        // Only emptiness is checked here; the password goes to the next screen as typed.
        if ("".equals(getTextStr(password))) {
            showShortToast("请输入您的密码");
            return;
        }
        Intent it = new Intent(this, InsurePasswordActivity_.class);
        it.putExtra("phone", phoneStr);
        it.putExtra("smsCode", smsCode);
        it.putExtra("smsType", smsType);
        it.putExtra("password", getTextStr(password));
        startActivityForResult(it, 3);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result is passed on. A cancel returns the user here to edit the password.
        if (3 == requestCode && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
