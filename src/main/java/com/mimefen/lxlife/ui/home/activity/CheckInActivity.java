/*
 * A check-in screen whose init() makes the navigation bar translucent and sizes topView to the
 * status bar height. Its back button closes the screen and another button opens the growth-force
 * screen.
 */
package com.mimefen.lxlife.ui.home.activity;

import android.content.Intent;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.ui.mine.activity.GrowthForceActivity_;

public class CheckInActivity extends NewBaseActivity {

    public ImageButton leftBack;
    public TextView topView;
    public Button growthForceBtn;
    @Override
    public void init() {
        //透明导航栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        setStatusBarFullTransparenNotColor(R.color.transparent);
        // The cast requires topView's parent to be a LinearLayout; its height is set to the value
        // from getStateBarHight so content starts below the status bar.
        LinearLayout.LayoutParams params =   (LinearLayout.LayoutParams)topView.getLayoutParams();
        params.height = getStateBarHight();
        topView.setLayoutParams(params);
    }

    public void leftBack() {
        finish();
    }

    public void growthForceBtn() {
        // Targets the underscore subclass of GrowthForceActivity, which carries that screen's view
        // binding.
        startActivity(new Intent(this, GrowthForceActivity_.class));
    }
}
