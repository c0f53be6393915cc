/*
 * Schedules and cancels one repeating daily broadcast to AlarmReceiver. setAlarmTime works out the
 * next 6:00 AM and passes it to setAlarmEveryDay, while cancelAlarm rebuilds a matching
 * PendingIntent so AlarmManager can find and drop the alarm.
 */
package com.lornetro.notifications;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class AlarmCalss {

	/**
	 * Request code shared by schedule and cancel; both PendingIntents need it to refer to the same
	 * alarm.
	 */
	static int alarmId = 1313;

	public AlarmCalss()
	{

	}


	public static void cancelAlarm(Context context)
	{

		Intent myIntent = new Intent(context, AlarmReceiver.class);
		myIntent.putExtra("ID", String.valueOf(alarmId));

		// PendingIntent matching ignores extras, so the same component and request code are enough
		// to find the scheduled alarm.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
				alarmId, myIntent, PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(pendingIntent);
		pendingIntent.cancel();

	}

	private static void setAlarmEveryDay(Context context, Calendar calendar)
	{

		Intent myIntent = new Intent(context, AlarmReceiver.class);
		myIntent.putExtra("ID", String.valueOf(alarmId));

		PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
				alarmId, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
				calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY,
				pendingIntent);
	}

	public static void setAlarmTime(Context context) {

		Calendar calendar = Calendar.getInstance();
		// HOUR is the 12-hour field, so the AM_PM set below is what pins the time to 6:00:00.000
		// in the morning.
		calendar.set(Calendar.HOUR, 6);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		calendar.set(Calendar.AM_PM, Calendar.AM);

		// Example: at 9:30 today's 6:00 has passed, so the first trigger moves 24 hours on to
		// tomorrow's 6:00.
		if (System.currentTimeMillis() > calendar.getTimeInMillis()) {
			// 6 AM already passed today, start from tomorrow
			calendar.setTimeInMillis(calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY);
		}

		setAlarmEveryDay(context, calendar);
	}

}
