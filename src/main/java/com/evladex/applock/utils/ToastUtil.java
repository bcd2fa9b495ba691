/*
 * Shows short toasts from anywhere, using a context that init stores once and that must be set
 * first.
 */
package com.evladex.applock.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context;
    }

    public static void showToast(String msg) {
        Toast.makeText(sContext, msg, Toast.LENGTH_SHORT).show();
    }
}
