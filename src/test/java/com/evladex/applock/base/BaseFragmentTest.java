/*
 * Checks BaseFragment through a small subclass hosted in a plain FragmentActivity. The test
 * expects the layout from getContentViewId to be inflated and handed to init as the fragment's
 * root view. That view must also be searchable through findViewById, and no options menu may be
 * requested.
 */
package com.evladex.applock.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.evladex.applock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    public static class SettingFragment extends BaseFragment {
        /**
         * Records the view that init receives, so the test can compare it with getView.
         */
        View initView;

        @Override
        protected int getContentViewId() {
            return R.layout.activity_setting;
        }

        @Override
        protected void init(View view) {
            initView = view;
        }
    }

    @Test
    public void inflatesLayoutInFragmentHost() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SettingFragment fragment = new SettingFragment();
        // commitNow runs the fragment lifecycle synchronously, so the view exists when the
        // assertions run.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        assertSame(fragment.getView(), fragment.initView);
        assertNotNull(fragment.findViewById(R.id.btn_share_app));
        assertFalse(fragment.hasOptionsMenu());
    }
}
