/*
 * Shows an event screen with a countdown, then opens MainActivity_ when the countdown runs out,
 * when the skip area is tapped, or when the event image is tapped. init starts a java.util.Timer
 * whose ticks are posted to the UI thread to update the seconds label. jumpMain cancels the timer,
 * passes whether the event image was chosen along with the scheme data from the launching intent,
 * and finishes this screen.
 */
package com.mimefen.lxlife.ui.base;

import android.content.Intent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.ui.base.vo.SchemeDataVO;

import java.util.Timer;
import java.util.TimerTask;

public class StartEventActivity extends NewBaseActivity {
    public TextView topView;
    public TextView secondTV;
    public int time = 3;
    public Timer timer = new Timer();
    public LinearLayout jumpLL;
    public ImageView eventImg;

    public SchemeDataVO sdvo;
    @Override
    public void init() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        //设置状态栏透明色
        setStatusBarFullTransparent(R.color.transparent);
        // The cast requires topView's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) topView.getLayoutParams();
        layoutParams.height = getStateBarHight();
        topView.setLayoutParams(layoutParams);
        countDown();
        // Although this is read after countDown starts, ticks run on the UI thread only after init
        // returns, so sdvo is set before a tick can call jumpMain.
        sdvo = (SchemeDataVO) getIntent().getSerializableExtra("schemeData");
    }
    public void jumpLL(){
        jumpMain(false);
    }
    public void eventImg(){
        jumpMain(true);
    }
    private void jumpMain(boolean isEvent){
        cancelTimer();
        Intent intent = new Intent(this, MainActivity_.class);
        intent.putExtra("RedEnvelope",isEvent);
        intent.putExtra("schemeData",sdvo);
        startActivity(intent);
        finish();
    }
    @Override
    protected void onDestroy() {
        cancelTimer();
        super.onDestroy();
    }
    /**
     * 销毁定时器
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
    /**
     * 倒计时
     */
    private void countDown() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // cancelTimer sets timer to null, so ticks already queued after a jump or
                        // destroy do nothing and cannot open MainActivity_ twice.
                        if (timer == null) {
                            return;
                        }
                        secondTV.setText(time + "s");
                        time--;
                        if (time < 0) {
                            jumpLL();
                        }
                    }
                });
            }
        };
        // The first delay is time milliseconds (3), then one tick per second follows. The label
        // shows 3s, 2s, 1s and 0s; on the fourth tick time drops to -1 and jumpLL runs, about
        // three seconds in.
        timer.schedule(task, time, 1000);
    }
}
