/*
 * Covers buying ad removal and the ads that depend on it, reading results from log lines under the
 * AdStandIn, BillingStandIn and AnalyticsStandIn tags. removeAds reaches the "Donate & Remove Ads"
 * dialog from drawer row 4 or from back on the index, then starts the requested activity itself.
 * Other tests follow the banner through the activity lifecycle, the interstitial count per
 * MainActivity and the analytics screen hits.
 */
package com.lornetro.lifeofprophet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.android.vending.billing.StoreBilling;
import com.facebook.FacebookSdk;
import com.lornetro.preferences.InAppPreferences;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PurchaseAndAdsTest extends AppTestBase {

    private static List<String> log(String tag, String prefix) {
        List<String> out = new ArrayList<>();
        // An empty prefix keeps every message of the tag.
        for (ShadowLog.LogItem i : ShadowLog.getLogsForTag(tag)) if (i.msg.startsWith(prefix)) out.add(i.msg);
        return out;
    }

    private AlertDialog removeAds(MainActivity main, boolean back) {
        if (back) main.onBackPressed(); else tapDrawer(main, 4);
        // The intent MainActivity asked for is started by hand, since Robolectric only records it.
        start(RemoveAdsActivity.class, nextStarted(main));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Donate & Remove Ads", shadowOf(d).getTitle().toString());
        return d;
    }

    private static void press(AlertDialog d, int button) {
        d.getButton(button).performClick();
        idle();
    }

    @Test
    public void removeAdsGoesToTheStoreAndKeepsAdsWhenUnpaid() {
        MainActivity main = startMain();
        AlertDialog d = removeAds(main, false);
        assertEquals("Cancel", d.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        press(d, AlertDialog.BUTTON_POSITIVE);
        assertTrue(RemoveAdsActivity.removeContext.isFinishing());
        assertEquals(Arrays.asList("remove_ads unpaid"), log("BillingStandIn", ""));
        // An unpaid answer leaves both the stored flag and GlobalClass.isPurchase false, and the
        // banner visible.
        assertFalse(new InAppPreferences(app).getPurchased() || app.isPurchase);
        assertTrue(shown(main.findViewById(R.id.adView)));
    }

    @Test
    public void backOnTheIndexAppealsForADonationWhoseExitClosesTheApp() {
        MainActivity main = startMain();
        AlertDialog d = removeAds(main, true);
        assertEquals("Exit", d.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // With the appeal, the negative button reads Exit and finishes both the dialog activity
        // and MainActivity.
        press(d, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(RemoveAdsActivity.removeContext.isFinishing() && main.isFinishing());
    }

    @Test
    public void paidPurchaseOnlyByRemoveDropsAdsAndTheDrawerRowAndBackLeaves() {
        StoreBilling.setPaidForTest(true);
        MainActivity first = startMain();
        // Cancel on the drawer dialog never reaches the store: there is no billing log line and no
        // purchase.
        press(removeAds(first, false), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(log("BillingStandIn", "").isEmpty() && !app.isPurchase);
        press(removeAds(first, true), AlertDialog.BUTTON_POSITIVE);
        assertTrue(new InAppPreferences(app).getPurchased() && app.isPurchase);
        // Counts the ad log lines so far; a paid launch must add none.
        int ads = log("AdStandIn", "").size();
        ActivityController<MainActivity> c = launch(MainActivity.class, 0);
        MainActivity main = c.get();
        // The paid drawer has no row for removing ads.
        assertEquals(Arrays.asList("Index", "Bookmarks", "Settings", "Share App", "More Apps", "Rate Us", "About Us"), drawerTitles(main));
        tapGroup((ExpandableListView) main.findViewById(R.id.lvExp), 0);
        assertFalse(shown(main.findViewById(R.id.adView)) || shown(openPage(7).findViewById(R.id.adView)));
        c.pause().resume();
        assertEquals(ads, log("AdStandIn", "").size());
        // Takes the page intent queued by the group tap, so the check after back sees only what
        // back starts.
        nextStarted(main);
        main.onBackPressed();
        assertTrue(main.isFinishing());
        // For a paid user, back finishes MainActivity without the donation appeal.
        assertNull(nextStarted(main));
    }

    @Test
    public void bannerLivesWithMainAndDetailPages() {
        for (Class<? extends Activity> type : Arrays.asList(MainActivity.class, DetailPageActivity.class)) {
            int before = log("AdStandIn", "banner").size();
            ActivityController<? extends Activity> c = launch(type, 3);
            TextView ad = (TextView) c.get().findViewById(R.id.adView);
            assertTrue(shown(ad) && ad.getText().toString().equals("Ad"));
            // Pause, resume, pause, stop and destroy map to loaded on the first resume, then
            // paused, resumed, paused and destroyed.
            c.pause().resume().pause().stop().destroy();
            List<String> banner = log("AdStandIn", "banner");
            // subList from the earlier count keeps only this activity's banner lines.
            assertEquals(type.getName(), Arrays.asList("banner loaded", "banner paused", "banner resumed", "banner paused", "banner destroyed"),
                    banner.subList(before, banner.size()));
        }
    }

    @Test
    public void interstitialShowsOncePerMainActivity() {
        ActivityController<MainActivity> c = launch(MainActivity.class, 0);
        ExpandableListView index = (ExpandableListView) c.get().findViewById(R.id.lvExp);
        tapGroup(index, 0);
        c.pause().resume();
        // A second tap on the same MainActivity shows nothing.
        tapGroup(index, 9);
        assertEquals(1, log("AdStandIn", "interstitial").size());
        c.pause().stop().destroy();
        tapGroup((ExpandableListView) startMain().findViewById(R.id.lvExp), 0);
        assertEquals(2, log("AdStandIn", "interstitial").size());
        // Each shown interstitial raises the counter stored as the ad count, here 2.
        assertEquals(2, new InAppPreferences(app).getAdCount());
    }

    @Test
    public void screensSendAnalyticsHitsAndFacebookEventsRun() {
        ActivityController<MainActivity> c = launch(MainActivity.class, 0);
        assertTrue(FacebookSdk.isInitialized());
        c.pause().resume();
        // Rows 2, 3 and 8 are Bookmarks, Settings and About Us in the unpaid drawer.
        for (int row : new int[]{2, 3, 8}) tapDrawer(c.get(), row);
        DetailPageActivity page = openPage(20);
        List<String> hits = log("AnalyticsStandIn", "");
        for (String screen : new String[]{"Index Screen", "Book Marks", "Settings", "About Us", "Details Screen"})
            assertTrue(screen + hits, hits.contains("UA-XXXXXXXX-X screenview: " + screen));
        String detail = "UA-XXXXXXXX-X screenview: Details Screen";
        // Opening the page sends one Details Screen hit.
        assertEquals(1, log("AnalyticsStandIn", detail).size());
        page.mPager.beginFakeDrag();
        // Five 20 px drags to the left pull toward the next page; after a second of idle and
        // computeScroll the pager settles on 21.
        for (int i = 0; i < 5; i++) page.mPager.fakeDragBy(-20);
        page.mPager.endFakeDrag();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.mPager.computeScroll();
        assertEquals(21, page.mPager.getCurrentItem());
        // Landing on a new page sends a second hit.
        assertEquals(2, log("AnalyticsStandIn", detail).size());
    }
}
