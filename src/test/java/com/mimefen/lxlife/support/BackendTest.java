package com.mimefen.lxlife.support;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;


import backend.BackendServer;

import com.mimefen.lxlife.base.util.OKHttpUtil;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the backend stand-in for each test and points the app's backend setting at it.
 */
public abstract class BackendTest {
    protected BackendServer backend;

    @Before
    public void startBackend() {
        backend = BackendServer.start();
        System.setProperty(OKHttpUtil.BACKEND_PROPERTY, backend.origin());
    }

    @After
    public void stopBackend() {
        System.clearProperty(OKHttpUtil.BACKEND_PROPERTY);
        backend.stop();
    }

    /** The app's preferences file. */
    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("new_config", Context.MODE_PRIVATE);
    }

    /** Runs the main looper until the condition holds: background requests post back to it. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
