/*
 * Drives the daily sunnah notification through alarm, receiver, notification and tap. MainActivity
 * schedules a repeating alarm, which the test fires by hand into the matching receivers. The test
 * then reads the posted notification and follows its content intent through NotificationClass to
 * the page. The chosen sunnah number is read from SettingsSharedPref, and turning notifications
 * off or rebooting is checked against the alarm list.
 */
package com.lornetro.lifeofprophet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.Html;
import android.view.Gravity;

import com.lornetro.notifications.GlobalClass;
import com.lornetro.notifications.NotificationClass;
import com.lornetro.preferences.SettingsSharedPref;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class NotificationTest extends AppTestBase {

    private List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        return shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms();
    }

    private void deliver(Intent intent) throws Exception {
        // Robolectric records alarms but does not fire them, so each receiver declared for the
        // intent is built by reflection and called directly; this needs a public no-argument
        // constructor.
        for (ResolveInfo r : app.getPackageManager().queryBroadcastReceivers(intent, 0))
            ((BroadcastReceiver) Class.forName(r.activityInfo.name).newInstance()).onReceive(app, intent);
        idle();
    }

    private Notification fireAlarm() throws Exception {
        // The saved intent is the one the alarm's PendingIntent would broadcast.
        deliver(shadowOf(alarms().get(0).operation).getSavedIntent());
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(GlobalClass.notifID);
    }

    private int sunnah() {
        return new SettingsSharedPref(app).getSunnahDayNumber();
    }

    private Intent tap(Notification n) throws Exception {
        n.contentIntent.send();
        idle();
        // Sending the content intent starts NotificationClass; starting that activity for real
        // yields the next intent it launched.
        return nextStarted(start(NotificationClass.class, shadowOf(app).getNextStartedActivity()));
    }

    private void assertDailyAlarmAtSix() {
        assertEquals(1, alarms().size());
        ShadowAlarmManager.ScheduledAlarm a = alarms().get(0);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(a.triggerAtTime);
        // Expects an RTC_WAKEUP alarm repeating every 86400000 ms, one day, at 06:00:00.
        assertEquals(Arrays.<Object>asList(AlarmManager.RTC_WAKEUP, 86400000L, 6, 0, 0),
                Arrays.<Object>asList(a.type, a.interval, at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE), at.get(Calendar.SECOND)));
        long ahead = a.triggerAtTime - System.currentTimeMillis();
        // The trigger must lie within the next day, so once six has passed it falls tomorrow.
        assertTrue("" + ahead, ahead > 0 && ahead <= 86400000L);
    }

    @Test
    public void dailySunnahNotificationOpensItsPage() throws Exception {
        ActivityController<MainActivity> first = launch(MainActivity.class, 0);
        assertDailyAlarmAtSix();
        // MainActivity is destroyed so that the tap has to start the app from scratch.
        first.pause().stop().destroy();
        Notification n = fireAlarm();
        int pos = sunnah();
        assertEquals("REVIVE A SUNNAH", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Sunnah rows begin at Id 152, so picked number pos selects row 152 + pos.
        Cursor c = SQLiteDatabase.openDatabase(app.getDatabasePath("LifeOfMuhammad").getPath(), null, 0)
                .rawQuery("SELECT ChapterName, ChapterSubName, Description FROM tblDetails WHERE Id = ?", new String[]{"" + (152 + pos)});
        c.moveToFirst();
        // Title, ticker and text must be the chapter name, the sub-name and the description
        // stripped of HTML.
        assertEquals(Arrays.asList("12-\tRevive a Sunnah", c.getString(1), Html.fromHtml(c.getString(2)).toString()),
                Arrays.asList(c.getString(0), n.tickerText.toString(), n.extras.getCharSequence(Notification.EXTRA_TEXT).toString()));
        c.close();
        Intent main = tap(n);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Intent page = nextStarted(start(MainActivity.class, main));
        assertEquals(DetailPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(152 + pos, page.getIntExtra("detailID", -1));
        // Opening the page resets the stored number to -1.
        assertEquals(-1, sunnah());
    }

    @Test
    public void tapWhileTheAppRunsOpensThePageOnceThroughTheBroadcast() throws Exception {
        ActivityController<MainActivity> c = launch(MainActivity.class, 0);
        c.pause().resume();
        DetailPageActivity open = openPage(10);
        Notification n = fireAlarm();
        int pos = sunnah();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = task.topActivity = new ComponentName(app, MainActivity.class);
        // A faked task with MainActivity on top makes the app look as if it is running.
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Arrays.asList(task));
        assertEquals(152 + pos, tap(n).getIntExtra("detailID", -1));
        // The page already open is finished, and MainActivity itself starts nothing.
        assertTrue(open.isFinishing());
        assertNull(nextStarted(c.get()));
    }

    @Test
    public void pickerStaysInRangeAndNeverRepeatsTheLastSunnah() throws Exception {
        launch(MainActivity.class, 0);
        int last = -1;
        for (int i = 0; i < 60; i++) {
            fireAlarm();
            // Sixty firings each pick a number from 0 to 29 that differs from the one before.
            assertTrue(last + " " + sunnah(), sunnah() >= 0 && sunnah() < 30 && sunnah() != last);
            last = sunnah();
        }
    }

    @Test
    public void alarmIsSetOnlyWhileNotificationsAreOn() {
        MainActivity main = startMain();
        assertDailyAlarmAtSix();
        // Row 3 is Settings; its notification switch takes the alarm away.
        tapDrawer(main, 3);
        main.findViewById(R.id.img_notification).performClick();
        assertEquals(0, alarms().size());
        new SettingsSharedPref(app).turnOnOff("Off");
        // The static is cleared so that the new MainActivity reads the Off value from preferences.
        MainActivity.turnOnOff = null;
        ActivityController<MainActivity> later = launch(MainActivity.class, 0);
        MainActivity.Drawer.openDrawer(Gravity.START, false);
        idle();
        // Opening the drawer and resuming must not arm the alarm again.
        later.pause().resume();
        assertEquals(0, alarms().size());
    }

    @Test
    public void bootSetsTheDailyAlarmAgain() throws Exception {
        // Delivering BOOT_COMPLETED to the declared receivers must restore the daily alarm.
        deliver(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertDailyAlarmAtSix();
    }
}
