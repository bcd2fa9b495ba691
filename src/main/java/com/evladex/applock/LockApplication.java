/*
 * Runs once when the process starts and initialises the shared preferences singleton and the toast
 * helper before any screen can use them.
 */
package com.evladex.applock;

import android.app.Application;

import com.evladex.applock.utils.SpUtil;
import com.evladex.applock.utils.ToastUtil;

/**
 * Hands the application context to SpUtil and ToastUtil at start.
 */
public class LockApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SpUtil.getInstance().init(this);
        ToastUtil.init(this);
    }
}
