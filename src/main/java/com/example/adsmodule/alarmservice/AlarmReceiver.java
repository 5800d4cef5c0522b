/*
 * Schedules, receives and cancels one repeating broadcast that comes back to this receiver, and
 * each delivery adds one to the notification counter kept by Utils. setAlarm and cancelAlarm build
 * the same PendingIntent, so a cancel removes the alarm that setAlarm set.
 */
package com.example.adsmodule.alarmservice;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.example.adsmodule.utils.Constant;
import com.example.adsmodule.utils.Utils;

/**
 * The repeating notification alarm: set for a day ahead at a random daytime hour, repeating every
 * Constant.Repeat_Notification_Call ms; each alarm counts a notification.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Utils.incrementNotificationCounter(context);
    }

    public void setAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, Utils.getFirestUpdateAlarmTime(1),
                Constant.Repeat_Notification_Call, pendingIntent(context));
    }

    public void cancelAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent(context));
    }

    private PendingIntent pendingIntent(Context context) {
        // Request code 0 with the same explicit intent makes each call yield the same
        // PendingIntent, which cancel needs to match; FLAG_UPDATE_CURRENT keeps that one instead
        // of making another.
        return PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
