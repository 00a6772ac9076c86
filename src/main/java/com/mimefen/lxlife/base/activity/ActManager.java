/*
 * Keeps a single, lazily created stack of activities that screens add themselves to.
 */
package com.mimefen.lxlife.base.activity;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of open activities.
 */
public class ActManager {
    public static ActManager instance;
    public Stack<Activity> activityStack = new Stack<>();

    public static ActManager getAppManager() {
        if (instance == null) {
            instance = new ActManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // Pushes on top; the same activity added twice is held twice.
        activityStack.add(activity);
    }
}
