/*
 * Shows a notification with one entry from the Revive a Sunnah chapter each time the alarm fires.
 * onReceive loads that chapter's sub-titles and descriptions from the database into two lists.
 * randInt then picks an index into them and stores it in SettingsSharedPref, and
 * showNamazNotification posts the entry at that index. Tapping the notification opens
 * NotificationClass. The lists are instance fields that start empty, so both loads must finish
 * before the index is used.
 */
package com.lornetro.notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.Html;
import android.util.Log;

import com.lornetro.database.DatabaseHandler;
import com.lornetro.lifeofprophet.R;
import com.lornetro.preferences.SettingsSharedPref;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AlarmReceiver extends BroadcastReceiver {

	Context context;
	/**
	 * Index chosen by randInt and read by showNamazNotification; always within 0..29.
	 */
	int sunnahPos;
	List  sunnahSubTitle=new ArrayList();
	List sunnahDescription=new ArrayList();
	DatabaseHandler mDatabaseHandler;
	SettingsSharedPref settngPref;
	GlobalClass mGlobal;
	int ayaNo;

	// Get Array of Hadis Description
	@SuppressWarnings("deprecation")
	public void getSunnahDescription() {
		mDatabaseHandler = new DatabaseHandler(context);
		mDatabaseHandler.openDataBase();
		String selectQuery="SELECT Description from tblDetails where ChapterName='12-\tRevive a Sunnah'";
		Cursor cursor = mDatabaseHandler.mDatabase.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			cursor.moveToFirst();
			for (int i = 0; i < cursor.getCount(); i++) {
				// Html.fromHtml turns stored markup into styled text, and String.valueOf keeps
				// only its plain characters.
				sunnahDescription.add(String.valueOf(Html.fromHtml(cursor.getString(cursor.getColumnIndex("Description")))));
				cursor.moveToNext();
			}
		}
		cursor.close();
		mDatabaseHandler.close();
	}

	// Get Array of Hadis Sub Titles
	@SuppressWarnings("deprecation")
	public void getSunnahSubTitle() {
		mDatabaseHandler = new DatabaseHandler(context);
		mDatabaseHandler.openDataBase();

		String selectQuery="SELECT chapterSubName from tblDetails where ChapterName='12-\tRevive a Sunnah'";
		Cursor cursor = mDatabaseHandler.mDatabase.rawQuery(selectQuery, null);
		if (cursor != null) {

			cursor.moveToFirst();
			do {
				sunnahSubTitle.add(cursor.getString(cursor.getColumnIndex("ChapterSubName")));
			} while (cursor.moveToNext());
			// The cursor and the database are closed inside the null check, after every row has
			// been read.
			cursor.close();
			mDatabaseHandler.close();
		}
	}


	@Override
	public void onReceive(Context context, Intent intent) {

		this.context=context;
		settngPref=new SettingsSharedPref(this.context);
		mGlobal= (GlobalClass) context.getApplicationContext();
		mGlobal.notificationCal = true;

		getSunnahSubTitle();
		getSunnahDescription();

		randInt();
		showNamazNotification(sunnahPos);

	}

	public void randInt()
	{

		int maximum = 30;
        int minimum = 0;
        int currentDay=Calendar.getInstance().get(Calendar.DAY_OF_WEEK);

        // pick a position different from the one shown last time
        do {
            // getSunnahDayNo ignores its argument and returns the stored position, or -1 before
            // the first alarm, so the first run always accepts its first pick.
            Log.d("Random No", "Generate");
            // Math.random() lies in [0,1), so 0 + (int)(r*30) gives 0..29; for example r=0.5 gives
            // 15.
            sunnahPos=  minimum + (int)(Math.random() * maximum);
        } while (sunnahPos == settngPref.getSunnahDayNo(sunnahPos));

		Log.i("Random No",String.valueOf(sunnahPos));
		// Stored so that the next alarm's loop can exclude it.
		settngPref.setSunahDayNo(sunnahPos);

	}

	public void showNamazNotification(int pos) {

		int notifID=mGlobal.notifID;
		// Reads the field sunnahPos set by randInt; both lists must hold more than sunnahPos rows
		// or get throws IndexOutOfBoundsException.
		String tickerText = sunnahSubTitle.get(sunnahPos).toString();
		
		Intent intent = new Intent(context,NotificationClass.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// notifID is both the request code here and the notification id below, so each new alarm
		// replaces the previous notification rather than adding another.
		final PendingIntent resultPendingIntent = PendingIntent.getActivity(context, notifID, intent, 0);
		NotificationManager notificationManager;
		notificationManager = (NotificationManager)context.getSystemService(
		  Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification(R.drawable.ic_launcher,tickerText, System.currentTimeMillis());

		String shortContent=sunnahDescription.get(sunnahPos).toString();

        CharSequence contentTitle = "REVIVE A SUNNAH";
        CharSequence contentText = shortContent;


        notification.setLatestEventInfo(context, contentTitle, contentText, resultPendingIntent);
        // FLAG_AUTO_CANCEL removes the notification once it is tapped.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults = Notification.DEFAULT_SOUND|Notification.DEFAULT_VIBRATE;

        notificationManager.notify(notifID, notification);
	}

	 
	}
