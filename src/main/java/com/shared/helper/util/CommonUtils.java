/*
 * Static helpers with no shared state: one colours the status bar and returns a new
 * SharedPreferencesUtil, one parses JSON with a fresh Gson, and the rest build text by
 * concatenation or StringBuilder appends.
 */
package com.shared.helper.util;

import android.content.Context;

import com.google.gson.Gson;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;

/**
 * Screen set-up, JSON and text-building helpers.
 */
public class CommonUtils {

    /**
     * Status bar of the given colour, then the app's preferences.
     */
    public static SharedPreferencesUtil initPreferences(NewBaseActivity activity, int colorRes, Context context) {
        activity.setStatusBarFullTransparent(colorRes);
        return new SharedPreferencesUtil(context);
    }

    public static <T> T parseJson(String json, Class<T> clazz) {
        return new Gson().fromJson(json, clazz);
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static String concat(String a, String b, String c) {
        // Concatenation writes a null argument as "null", e.g. concat("a", null, "c") gives
        // "anullc".
        return a + b + c;
    }

    public static String concatFive(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    public static StringBuilder joinToBuilder(String a, String b) {
        return new StringBuilder(a).append(b);
    }

    public static String appendAndBuild(StringBuilder builder, String a, String b) {
        // Appends to the caller's builder, so the builder keeps the added text after the call.
        return builder.append(a).append(b).toString();
    }
}
