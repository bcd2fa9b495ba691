/*
 * An activity with no screen logic, whose static displayInterstitial hook does nothing when
 * called.
 */
package com.evladex.applock.activities.main;

import android.app.Activity;

/**
 * Stand-in: the interstitial-ad service is not rebuilt here, so displayInterstitial shows no ad.
 */
public class MainActivity extends Activity {

    public static void displayInterstitial() {
    }
}
