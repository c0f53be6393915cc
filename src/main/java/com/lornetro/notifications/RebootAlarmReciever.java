/*
 * On any broadcast it receives, clears the daily alarm and schedules it again for the next 6:00
 * AM, so repeated deliveries leave a single alarm.
 */
package com.lornetro.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lornetro.preferences.SettingsSharedPref;

public class RebootAlarmReciever extends BroadcastReceiver {

	int alarmId = 1212;
	SettingsSharedPref settngPref;
	Context context;

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context=context;
		settngPref=new SettingsSharedPref(this.context);


		AlarmCalss.cancelAlarm(context);
			AlarmCalss.setAlarmTime(context);

	}

}
