/*
 * An empty activity that the change-password button starts for a result with request code 3.
 */
package com.evladex.applock.activities.lock;

import android.app.Activity;

public class GestureCreateActivity extends Activity {
}
