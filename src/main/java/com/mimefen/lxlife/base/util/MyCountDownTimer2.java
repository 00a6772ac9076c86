/*
 * Countdown for a resend button. Each tick disables the button and shows the whole seconds left
 * with a resend hint; on finish the button is enabled again with a resend label.
 */
package com.mimefen.lxlife.base.util;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 验证码倒计时: the button is disabled and shows the seconds left, then offers to resend.
 */
public class MyCountDownTimer2 extends CountDownTimer {
    public Button button;
    public Activity activity;

    public MyCountDownTimer2(long millisInFuture, long countDownInterval, Button button, Activity activity) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Integer division truncates, so 59,400 ms left shows 59.
        button.setText(millisUntilFinished / 1000 + "s后重新发送");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText("重新发送");
    }
}
