package com.mimefen.lxlife.ui.farm;

import com.mimefen.lxlife.base.activity.NewBaseFragment;

/**
 * 农场: the main screen's third page. Its content is not part of this source tree, so the page
 * shows only its layout.
 */
public class FarmFragment extends NewBaseFragment {

    @Override
    public void init() {
    }
}
