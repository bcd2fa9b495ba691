/*
 * An empty activity that the settings screen opens as a plain launch target.
 */
package com.evladex.applock.activities.introderselfie;

import android.app.Activity;

public class IntruderSeilfieActivity extends Activity {
}
