/*
 * A template for activities: subclasses supply a layout id and three setup hooks, and onCreate
 * calls all of them once.
 */
package com.evladex.applock.base;

import android.app.Activity;
import android.os.Bundle;

/**
 * Sets the layout, then runs initViews, initData and initAction, in that order.
 */
public abstract class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be in place before initViews runs, so that subclasses can find their
        // views there.
        setContentView(getLayoutId());
        initViews(savedInstanceState);
        initData();
        initAction();
    }

    public abstract int getLayoutId();

    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void initAction();
}
