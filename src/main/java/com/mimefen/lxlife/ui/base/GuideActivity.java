/*
 * Shows a two-page guide. continueImg hides the first page and shows the second, and either
 * jumpOverImg or closeGuideImg stores "isFirstOpenGuide" as "Y" and then finishes. The back key is
 * consumed, so back never closes the guide and never stores the flag. The activity registers
 * itself with ActManager when created and fills the whole window.
 */
package com.mimefen.lxlife.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.ActManager;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.base.util.StatusBarUtil;

/**
 * @ClassName: GuideActivity
 * @Description: 引导页
 */
@SuppressWarnings("ALL")
public class GuideActivity extends Activity {
    public SharedPreferencesUtil sp;

    public RelativeLayout firstRL,secondRL;//引导第一页、第二页

    public ImageView continueImg,jumpOverImg,closeGuideImg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // Registered with ActManager as soon as the layout is set.
        ActManager.getAppManager().addActivity(this);
        StatusBarUtil.setFullTransparent(this, R.color.guide_bg);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Preferences helper shared by both exit handlers.
        sp = new SharedPreferencesUtil(this);

        this.firstRL = (RelativeLayout)this.findViewById(R.id.firstRL);
        this.secondRL = (RelativeLayout)this.findViewById(R.id.secondRL);
        this.continueImg = (ImageView)this.findViewById(R.id.continueImg);
        this.jumpOverImg = (ImageView)this.findViewById(R.id.jumpOverImg);
        this.closeGuideImg = (ImageView)this.findViewById(R.id.closeGuideImg);

        continueImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continuing only switches pages and writes nothing, so the flag is stored only by
                // skipping or closing.
                firstRL.setVisibility(View.GONE);
                secondRL.setVisibility(View.VISIBLE);
            }
        });

        jumpOverImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //已经第一次打开了app
                sp.addAttribute("isFirstOpenGuide", "Y");
                finish();
            }
        });

        closeGuideImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //已经第一次打开了app
                sp.addAttribute("isFirstOpenGuide", "Y");
                finish();
            }
        });
    }

    //禁止按返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes KEYCODE_BACK, so pressing back neither finishes the guide
            // nor stores the flag; other keys get the default handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
