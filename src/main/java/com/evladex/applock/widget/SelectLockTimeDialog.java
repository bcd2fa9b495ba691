/*
 * A plain platform dialog that only sets the title it is given at construction.
 */
package com.evladex.applock.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * 时常选择对话框
 */
public class SelectLockTimeDialog extends Dialog {

    public SelectLockTimeDialog(Context context, String title) {
        super(context);
        setTitle(title);
    }
}
