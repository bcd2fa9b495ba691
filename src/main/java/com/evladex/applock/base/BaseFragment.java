/*
 * Base fragment. onCreateView turns on the options menu when a menu id is given, calls the
 * initBefore hook, inflates getContentViewId without attaching it to the container, then passes
 * the view to init. Subclasses supply the layout and init, and may override initBefore or
 * getOptionsMenuId, where -1 means no menu. The inflated view is kept so findViewById can search
 * it.
 */
package com.evladex.applock.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 抽象类的Fragment扩展
 */
public abstract class BaseFragment extends Fragment {

    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without setHasOptionsMenu, onCreateOptionsMenu below would not be called for this
        // fragment.
        if (getOptionsMenuId() != -1) {
            setHasOptionsMenu(true);
        }
        initBefore(inflater, container, savedInstanceState);
        view = inflater.inflate(getContentViewId(), container, false);
        init(view);
        return view;
    }

    /**
     * Inflates the options menu when a menu id is provided
     *
     * @param menu     menu
     * @param inflater inflater
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, @NonNull MenuInflater inflater) {
        if (getOptionsMenuId() != -1) {
            inflater.inflate(getOptionsMenuId(), menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Rewrite findViewById, using view.findViewById directly
     *
     * @param id id
     */

    public View findViewById(int id) {
        // view is only set in onCreateView, so calling this earlier throws NullPointerException.
        return view.findViewById(id);
    }

    protected abstract int getContentViewId();

    protected abstract void init(View view);

    protected void initBefore(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected int getOptionsMenuId() {
        return -1;
    }


}
