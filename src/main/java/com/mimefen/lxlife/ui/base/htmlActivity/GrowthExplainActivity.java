/*
 * Screen whose setup makes the status bar fully transparent over white, and whose back action
 * simply finishes the activity.
 */
package com.mimefen.lxlife.ui.base.htmlActivity;

import android.widget.ImageButton;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;

public class GrowthExplainActivity  extends NewBaseActivity {

    public ImageButton leftBack;

    @Override
    public void init() {
        setStatusBarFullTransparent(R.color.white);

    }

    public void leftBack(){finish();}
}
