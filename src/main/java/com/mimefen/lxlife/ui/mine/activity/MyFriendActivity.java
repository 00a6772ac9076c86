/*
 * Screen with only a back button: init gives it a transparent status bar set with white, and
 * leftBack closes the activity.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.widget.ImageButton;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;

/**
 * @desc 我的好友
 */
public class MyFriendActivity extends NewBaseActivity {

    public ImageButton leftBack;

    @Override
    public void init() {
        setStatusBarFullTransparent(R.color.white);

    }

    public void leftBack(){
        finish();
    }

}
