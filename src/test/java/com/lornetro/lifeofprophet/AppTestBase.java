/*
 * Gives each Robolectric test a fresh app: before a test it fetches the application, blocks one
 * service action and puts static flags back to their launch values; after the test it clears
 * StoreBilling's paid flag. Helpers start activities and then run the main looper so posted work
 * finishes. Other helpers tap drawer rows or index entries as a finger would, laying out the list
 * first where rows exist only after layout.
 */
package com.lornetro.lifeofprophet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.android.vending.billing.StoreBilling;
import com.lornetro.notifications.GlobalClass;
import com.lornetro.rawfiles.DataItems;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Starts the app as a user does, on a phone without Google Play services, with its static state reset. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected GlobalClass app;

    @Before
    public void resetApp() {
        app = (GlobalClass) RuntimeEnvironment.getApplication();
        // Makes bindService for this action return false at once.
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        // Statics outlive a single test in the shared JVM, so each one an activity may change is
        // reset here; without this, a test would see what an earlier test left behind.
        GlobalClass.searchTap = true;
        GlobalClass.isLayoutVisible = true;
        GlobalClass.FooterState = false;
        GlobalClass.backFragment = false;
        GlobalClass.notification = true;
        GlobalClass.notificationCal = false;
        GlobalClass.alarmState = false;
        MainActivity.saveSettings = null;
        MainActivity.turnOnOff = null;
        MainActivity.modeText = null;
        MainActivity.fontSizeSeekBar = 0;
        MainActivity.fontStyleNumber = 0;
        DataItems.imgCheck = false;
        RemoveAdsActivity.Donate = false;
        DetailPageActivity.DPage = null;
    }

    @After
    public void unpaid() {
        // A paid flag left on would make later tests run without ads.
        StoreBilling.setPaidForTest(false);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible before the looper
        // is run.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    protected MainActivity startMain() {
        return start(MainActivity.class, new Intent(app, MainActivity.class));
    }

    protected DetailPageActivity openPage(int id) {
        return start(DetailPageActivity.class, new Intent(app, DetailPageActivity.class).putExtra("detailID", id));
    }

    protected <T extends Activity> ActivityController<T> launch(Class<T> type, int detailId) {
        // Returns the controller rather than the activity, so the test can drive pause, resume and
        // destroy itself.
        ActivityController<T> c = Robolectric.buildActivity(type, new Intent(app, type).putExtra("detailID", detailId)).setup();
        idle();
        return c;
    }

    /** The drawer's list laid out, its header at 0. */
    protected static RecyclerView drawer(MainActivity main) {
        RecyclerView list = (RecyclerView) main.findViewById(R.id.RecyclerView);
        // RecyclerView creates view holders only after measure and layout. The 600 by 2000 box
        // must hold every row, or findViewHolderForAdapterPosition returns null for rows outside
        // it.
        list.measure(0, 0);
        list.layout(0, 0, 600, 2000);
        return list;
    }

    protected static List<String> drawerTitles(MainActivity main) {
        RecyclerView list = drawer(main);
        List<String> titles = new ArrayList<>();
        // Each row from 1 onward must have a laid-out holder, or the chained call fails on null.
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.drawer_node_textview)).getText().toString());
        }
        return titles;
    }

    /** Taps drawer row n (0 is the header) and lets its delayed fragment swap run. */
    protected static void tapDrawer(MainActivity main, int row) {
        drawer(main).findViewHolderForAdapterPosition(row).itemView.performClick();
        // Advancing the clock by 400 ms lets the delayed swap run; plain idle() runs only tasks
        // already due.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
    }

    /** Taps group g of the index, or child c of it when c is not negative. */
    protected static void tap(ExpandableListView index, int g, int c) {
        // The flat position counts every group and visible child above the entry, so a child is
        // reachable only while its group is expanded.
        int flat = index.getFlatListPosition(c < 0 ? ExpandableListView.getPackedPositionForGroup(g)
                : ExpandableListView.getPackedPositionForChild(g, c));
        // populateItems makes the shadow create the child views. getChildAt indexes them from the
        // first visible position.
        shadowOf(index).populateItems();
        index.performItemClick(index.getChildAt(flat - index.getFirstVisiblePosition()), flat, 0);
        idle();
    }

    protected static void tapGroup(ExpandableListView index, int g) {
        tap(index, g, -1);
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
    }
}
