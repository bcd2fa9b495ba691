/*
 * Robolectric tests for the lock settings screen. They drive it through clicks, activity results
 * and broadcasts, then check what it writes to the default preferences and to the app_lock file.
 * They also check which services, alarms and activities it starts and which toasts it shows. Each
 * test builds a new activity through open and keeps its controller, so a test can destroy it. The
 * fields read the same stores and alarm shadow that the screen writes to, so the assertions see
 * its effects directly.
 */
package com.evladex.applock.activities.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CheckBox;

import com.evladex.applock.R;
import com.evladex.applock.activities.introderselfie.IntruderSeilfieActivity;
import com.evladex.applock.activities.lock.GestureCreateActivity;
import com.evladex.applock.model.LockAutoTime;
import com.evladex.applock.services.LockService;
import com.evladex.applock.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LockSettingActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    /**
     * Uses the same file name and mode as SpUtil, so this handle sees values written through
     * SpUtil.
     */
    private final SharedPreferences sp = app.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
    /**
     * A shadow of the application's AlarmManager, used to check whether the screen left an alarm
     * scheduled.
     */
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    /**
     * Set by open and kept for tests that need to take the lifecycle further, such as destroying
     * the activity.
     */
    private ActivityController<LockSettingActivity> controller;

    private LockSettingActivity open() {
        // setup runs create, start and resume, so the views and any receivers registered on the
        // way exist before the test acts.
        controller = Robolectric.buildActivity(LockSettingActivity.class).setup();
        return controller.get();
    }

    private Intent clickAndGetStarted(int id) {
        open().findViewById(id).performClick();
        // Returns null when the click started nothing, and the privacy policy test relies on that.
        return shadowOf(app).getNextStartedActivity();
    }

    private void sendItemClick(Intent intent) {
        // The screen reacts to this action, and the extras carry the chosen LockAutoTime under
        // "info" and the isLast flag.
        app.sendBroadcast(intent.setAction(LockSettingActivity.ON_ITEM_CLICK_ACTION));
        // The receiver runs on the main looper, so the queue has to be drained before the prefs
        // are checked.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void openShowsStoredStateWithoutSideEffects() {
        // commit writes synchronously, so the values are in place before the activity reads them.
        prefs.edit().putBoolean("isFinger", true).putBoolean("isHide", true).commit();
        SpUtil.getInstance().putBoolean("app_lock_state", true);
        LockSettingActivity activity = open();

        assertTrue(((CheckBox) activity.findViewById(R.id.checkbox_app_lock_on_off)).isChecked());
        assertTrue(((CheckBox) activity.findViewById(R.id.checkbox_show_hide_pattern)).isChecked());
        assertTrue(((CheckBox) activity.findViewById(R.id.checkbox_show_fingerprint)).isChecked());
        assertFalse(sp.contains("lock_is_hide_line"));
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(alarms.getNextScheduledAlarm());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void appLockSwitchStartsAndStopsLockServiceAndAlarm() {
        CheckBox lockSwitch = open().findViewById(R.id.checkbox_app_lock_on_off);

        lockSwitch.performClick();
        assertTrue(SpUtil.getInstance().getBoolean("app_lock_state"));
        assertEquals(LockService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(LockService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertNotNull(alarms.getNextScheduledAlarm());

        lockSwitch.performClick();
        // The default is true, so a false result proves that false was written and the key is not
        // just missing.
        assertFalse(SpUtil.getInstance().getBoolean("app_lock_state", true));
        assertEquals(LockService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(alarms.getNextScheduledAlarm());
    }

    @Test
    public void hidePatternSwitchIsSavedInBothStores() {
        CheckBox hide = open().findViewById(R.id.checkbox_show_hide_pattern);

        hide.performClick();
        assertTrue(SpUtil.getInstance().getBoolean("lock_is_hide_line"));
        assertTrue(prefs.getBoolean("isHide", false));

        hide.performClick();
        // The default is true here, so a false result proves that false was written to app_lock
        // and the key is not just missing.
        assertFalse(SpUtil.getInstance().getBoolean("lock_is_hide_line", true));
        assertFalse(prefs.getBoolean("isHide", true));
    }

    @Test
    public void fingerprintSwitchIsSavedAndToasted() {
        CheckBox finger = open().findViewById(R.id.checkbox_show_fingerprint);

        finger.performClick();
        assertTrue(prefs.getBoolean("isFinger", false));
        assertEquals("Fingerprint enable", ShadowToast.getTextOfLatestToast());

        finger.performClick();
        assertFalse(prefs.getBoolean("isFinger", true));
        assertEquals("Fingerprint not enable", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changePasswordToastsOnlyOnSuccess() {
        LockSettingActivity activity = open();
        activity.findViewById(R.id.btn_change_pwd).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(3, started.requestCode);
        assertEquals(GestureCreateActivity.class.getName(), started.intent.getComponent().getClassName());

        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertNull(ShadowToast.getLatestToast());
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertEquals("Password reset succeeded", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void intruderSelfieOpensItsScreen() {
        Intent started = clickAndGetStarted(R.id.btn_intruder_selfie);
        assertEquals(IntruderSeilfieActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void rateUsOpensStorePage() {
        Intent started = clickAndGetStarted(R.id.btn_rate_us);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.evladex.applock", started.getDataString());
    }

    @Test
    public void privacyPolicyOpensAddressAndSurvivesNoViewer() {
        Intent started = clickAndGetStarted(R.id.btn_privacy_policy);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(app.getString(R.string.policy), started.getDataString());

        shadowOf(app).checkActivities(true);
        assertNull(clickAndGetStarted(R.id.btn_privacy_policy));
    }

    @Test
    public void shareAppSendsStoreAddress() {
        Intent started = clickAndGetStarted(R.id.btn_share_app);
        assertEquals(Intent.ACTION_SEND, started.getAction());
        assertEquals("text/plain", started.getType());
        assertTrue(started.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.evladex.applock"));
    }

    @Test
    public void lockTimeBroadcastSavesChoice() {
        open();
        sendItemClick(new Intent().putExtra("isLast", false));
        assertFalse(sp.contains("lock_apart_title"));

        sendItemClick(new Intent().putExtra("info", new LockAutoTime("5 minutes", 300000L)).putExtra("isLast", false));
        assertEquals("5 minutes", sp.getString("lock_apart_title", null));
        assertEquals(300000L, sp.getLong("lock_apart_milliseconds", 0L));
        assertTrue(sp.getBoolean("lock_auto_screen_time", false));

        sendItemClick(new Intent().putExtra("info", new LockAutoTime("Immediately", 1000L)));
        assertEquals("Immediately", sp.getString("lock_apart_title", null));
        // The default of -1 proves that 0 was written and the key was not just left unset.
        assertEquals(0L, sp.getLong("lock_apart_milliseconds", -1L));
        assertFalse(sp.getBoolean("lock_auto_screen_time", true));
    }

    @Test
    public void lockTimeBroadcastIsIgnoredAfterDestroy() {
        open();
        controller.destroy();
        sendItemClick(new Intent().putExtra("info", new LockAutoTime("5 minutes", 300000L)).putExtra("isLast", false));
        assertFalse(sp.contains("lock_apart_title"));
    }
}
