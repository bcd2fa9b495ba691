/*
 * A process-wide singleton that starts and stops services and keeps a repeating AlarmManager
 * schedule that starts LockService again every minute. init has to be called first, because every
 * other method uses the context it stores. Setting and cancelling the alarm both build an equal
 * PendingIntent, so cancel finds the alarm that was set before.
 */
package com.evladex.applock.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * Starts and stops services, and the repeating alarm that starts LockService again.
 */
public class BackgroundManager {

    /**
     * 60 seconds, used both as the first delay and as the repeat period.
     */
    private static final long ALARM_INTERVAL = 60 * 1000L;
    private static final BackgroundManager INSTANCE = new BackgroundManager();
    private Context context;

    public static BackgroundManager getInstance() {
        return INSTANCE;
    }

    public BackgroundManager init(Context context) {
        // The application context is stored, so the long-lived singleton does not keep an activity
        // alive.
        this.context = context.getApplicationContext();
        return this;
    }

    public void startService(Class<?> service) {
        context.startService(new Intent(context, service));
    }

    public void stopService(Class<?> service) {
        context.stopService(new Intent(context, service));
    }

    public void startAlarmManager() {
        // The first start comes one interval after now on the elapsed-realtime clock, then repeats
        // every 60000 ms, and wakes the device if it is asleep.
        alarmManager().setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + ALARM_INTERVAL, ALARM_INTERVAL, lockServiceIntent());
    }

    public void stopAlarmManager() {
        alarmManager().cancel(lockServiceIntent());
    }

    private AlarmManager alarmManager() {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    private PendingIntent lockServiceIntent() {
        // The same context, request code 0 and target intent give an equal PendingIntent on every
        // call, and that is what lets stopAlarmManager cancel the alarm set by startAlarmManager.
        return PendingIntent.getService(context, 0, new Intent(context, LockService.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
