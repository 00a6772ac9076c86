/*
 * Robolectric test that the app, once started, has written "Y" for three SDK initialisations into
 * the new_config preferences and that the push manager's tags include "Android".
 */
package com.mimefen.lxlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;


import com.tencent.android.tpush.XGPushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LXLifeApplicationTest {

    @Test
    public void startUpInitialisesEverySdkAndRecordsTheirAnswers() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof LXLifeApplication);
        SharedPreferences sp = app.getSharedPreferences("new_config", Context.MODE_PRIVATE);
        // The empty default means a key never written fails the check, just as a value other than
        // "Y" does.
        assertEquals("Y", sp.getString("init_tb_sdk_status", ""));
        assertEquals("Y", sp.getString("init_jd_sdk_status", ""));
        assertEquals("Y", sp.getString("init_shanyan_sdk_status", ""));
        assertTrue(XGPushManager.tags.contains("Android"));
    }
}
