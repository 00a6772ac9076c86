// Stand-in for the Umeng analytics SDK (MobclickAgent), which no registry serves: records what it is told.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MobclickAgent {

    /** Event ids passed to onEvent, in call order. */
    public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    public static int resumeCount;
    public static int pauseCount;

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
        events.add(eventId);
    }

    public static synchronized void onResume(Context context) {
        resumeCount++;
    }

    public static synchronized void onPause(Context context) {
        pauseCount++;
    }

    /** Forgets everything recorded (for tests). */
    public static synchronized void reset() {
        events.clear();
        resumeCount = 0;
        pauseCount = 0;
    }
}
