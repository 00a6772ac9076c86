/*
 * Reads and writes the "new_config" preferences, the file OKHttpUtil reads the token from. Every
 * write calls commit, so the value is stored when the method returns. String reads default to ""
 * unless the caller gives another default.
 */
package com.mimefen.lxlife.base.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 系统配置: the preferences file "new_config", the one DataDictionary.analysisUserInfo writes.
 */
public class SharedPreferencesUtil {
    public SharedPreferences sharedPreferences;

    public SharedPreferencesUtil(Context context) {
        sharedPreferences = context.getSharedPreferences("new_config", Context.MODE_MULTI_PROCESS);
    }

    public void addAttribute(String key, String value) {
        // commit writes synchronously and blocks the calling thread until the value is saved.
        sharedPreferences.edit().putString(key, value).commit();
    }

    public void addAttribute(String key, int value) {
        sharedPreferences.edit().putInt(key, value).commit();
    }

    /**
     * "" when the key is missing.
     */
    public String getAttribute(String key) {
        return getAttribute(key, "");
    }

    public String getAttribute(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    public int getAttributeInt(String key, int defValue) {
        return sharedPreferences.getInt(key, defValue);
    }
}
