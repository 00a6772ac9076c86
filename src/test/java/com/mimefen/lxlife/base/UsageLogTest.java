/*
 * Drives one screen's saveDotInfo through a logged-out call, five logged-in calls and a sixth,
 * checking after each stage the buffer file on the SD card marked mounted and the logs the backend
 * holds for the user. The buffer's path is built from the user id the same way the tool names it,
 * so the test can look for it before any action is saved.
 */
package com.mimefen.lxlife.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.google.gson.JsonArray;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.activity.WebViewCommenActivity_;
import com.mimefen.lxlife.base.util.DotInfoTool;
import com.mimefen.lxlife.base.util.FileUtils;
import com.mimefen.lxlife.support.BackendTest;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Usage analytics: a screen's saveDotInfo buffers the logged-in user's actions in a file on the
 * SD card and posts them to /userLog/addLogs six at a time.
 */
@RunWith(RobolectricTestRunner.class)
public class UsageLogTest extends BackendTest {
    static final String PHONE = "13800138000";

    @Test
    public void sixActionsOfALoggedInUserAreSentAsOneBatch() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the phone's SD card
        // Dropping it makes the tool start again under this test's mounted storage instead of
        // reusing state from an earlier test.
        DotInfoTool.instance = null; // the app's singleton lives for one process
        NewBaseActivity screen = Robolectric.buildActivity(WebViewCommenActivity_.class, NewBaseActivity.h5Intent(
                RuntimeEnvironment.getApplication(), "", "https://api.app.example/index/hide.html", "Y")).setup().get();

        String userId = backend.user(PHONE).get("userId").getAsString();
        File buffer = new File(FileUtils.getCacheFile(), DotInfoTool.md5(userId + "dotInfo") + ".txt");
        screen.saveDotInfo(screen, "TJ", DotInfoVariable.PUBLIC_SOUSUO);
        assertFalse(buffer.exists()); // logged out: nothing is recorded

        logInAs(PHONE);
        // Ids PUBLIC_SOUSUO to PUBLIC_SOUSUO + 4: five actions, one short of a batch, so the file
        // exists but nothing is posted yet.
        for (int id = DotInfoVariable.PUBLIC_SOUSUO; id < DotInfoVariable.PUBLIC_SOUSUO + 5; id++) {
            screen.saveDotInfo(screen, "TJ", id);
        }
        assertTrue(buffer.exists());
        assertFalse(backend.user(PHONE).has("logs"));

        screen.saveDotInfo(screen, "TJ", DotInfoVariable.PUBLIC_SOUSUO + 5);
        // The upload can finish after saveDotInfo returns, so the test waits on the backend's
        // state rather than asserting at once.
        await(() -> backend.user(PHONE).has("logs"));
        JsonArray logs = backend.user(PHONE).getAsJsonArray("logs");
        assertEquals(6, logs.size());
        for (int i = 0; i < 6; i++) {
            assertEquals("TJ", logs.get(i).getAsJsonObject().get("type").getAsString());
            assertEquals(DotInfoVariable.PUBLIC_SOUSUO + i, logs.get(i).getAsJsonObject().get("actionId").getAsInt());
        }
        // A sent batch removes the buffer file.
        assertFalse(buffer.exists());
    }
}
