/*
 * Help screen with a back button and rows for topics such as about-us, invite rules and
 * growth-value notes; init only sets the status bar colour, and leftBack closes the screen.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;

public class ProblemActivity extends NewBaseActivity {

    public ImageButton leftBack;//返回按钮
    public RelativeLayout aboutUsRL;//关于我们
    public RelativeLayout raidersRL;//攻略
    public RelativeLayout inviteWelfareRL;//邀请福利
    public RelativeLayout inviteRuleRL;//邀请规则
    public RelativeLayout aboutFreeOrderRL;//关于免单
    public RelativeLayout growthDescriptionRL;//成长值说明
    public RelativeLayout beanDescriptionRL;//豆子使用说明


    @Override
    public void init() {
        //状态栏颜色改变
        setStatusBarFullTransparent(R.color.white);
    }

    /**
     * Called by the subclass's listener on the back button; finishing without setResult leaves the
     * caller's result as RESULT_CANCELED.
     */
    public void leftBack() {
        finish();
    }

}
