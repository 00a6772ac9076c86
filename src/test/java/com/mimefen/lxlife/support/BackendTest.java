package com.mimefen.lxlife.support;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Looper;


import backend.BackendServer;

import com.mimefen.lxlife.base.DataDictionary;
import com.mimefen.lxlife.base.util.OKHttpUtil;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONException;
import org.json.JSONObject;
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

    /** Lets the screens' background requests finish first, so none of them reaches the next test. */
    @After
    public void stopBackend() throws InterruptedException {
        CountDownLatch drained = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(drained::countDown);
        drained.await(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty(OKHttpUtil.BACKEND_PROPERTY);
        backend.stop();
    }

    /** The app's preferences file. */
    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("new_config", Context.MODE_PRIVATE);
    }

    /** Logs the seed user of that phone in, storing the stand-in's answer as the app's login does. */
    protected void logInAs(String phone) {
        try {
            DataDictionary.analysisUserInfo(new JSONObject(backend.session(phone)), RuntimeEnvironment.getApplication());
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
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
