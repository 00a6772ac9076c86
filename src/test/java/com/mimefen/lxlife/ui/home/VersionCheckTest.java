package com.mimefen.lxlife.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.PopupWindow;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.support.BackendTest;
import com.mimefen.lxlife.ui.base.MainActivity_;
import com.mimefen.lxlife.ui.base.VersionUpdateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The update check of the home page: closing the Taobao red-envelope pop-up asks
 * /app/getVersionInfo five seconds later, and a newer version than the installed one (the
 * manifest's versionCode 1) is offered in VersionUpdateDialog, whose button opens the download.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest extends BackendTest {

    @Test
    public void aNewerVersionIsOfferedAndItsButtonOpensTheDownload() {
        prefs().edit().putString("isAgreementUser", "Y").commit(); // consent given on an earlier run
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        HomeFragment_ home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment_) home = (HomeFragment_) f;
        }

        home.TBRedEnvelopeImg.performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.closeImg).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof VersionUpdateDialog);

        VersionUpdateDialog dialog = (VersionUpdateDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, prefs().getInt("systemVersionCode", 0));
        assertEquals("修复已知问题，优化使用体验", dialog.messageBodyTV.getText().toString());
        assertEquals(View.VISIBLE, dialog.exit_Btn.getVisibility()); // isCompel 0: the user may wait
        dialog.submitBtn.performClick();
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://app.example/download/lxlife.apk", browser.getDataString());
    }
}
