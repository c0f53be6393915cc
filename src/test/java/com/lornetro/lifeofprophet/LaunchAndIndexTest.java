/*
 * Checks what a user sees at launch. The database file is copied and later left as it is, and the
 * index shows 14 chapters as an expandable list with at most one group open. Tapping chapter one
 * or a section starts DetailPageActivity with the matching detailID after an interstitial is
 * logged.
 */
package com.lornetro.lifeofprophet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class LaunchAndIndexTest extends AppTestBase {

    @Test
    public void indexListsFourteenChaptersAndOpensOneSectionGroupAtATime() {
        MainActivity main = startMain();
        assertTrue(app.getDatabasePath("LifeOfMuhammad").exists());
        ExpandableListView index = (ExpandableListView) main.findViewById(R.id.lvExp);
        assertEquals(14, index.getExpandableListAdapter().getGroupCount());
        assertEquals("2-\tSeerah ", index.getExpandableListAdapter().getGroup(1));
        assertTrue(index.getExpandableListAdapter().getChildrenCount(1) > 1);
        tapGroup(index, 1);
        // Expanding group 2 must collapse group 1.
        tapGroup(index, 2);
        assertFalse(index.isGroupExpanded(1));
        assertTrue(index.isGroupExpanded(2));
        assertEquals("Life of the Prophet", ((TextView) main.findViewById(R.id.tool_barTitle)).getText().toString());
    }

    @Test
    public void databaseIsCopiedOnFirstStartAndKeptOnTheNext() {
        startMain();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("LifeOfMuhammad").getPath(), null, 0);
        // Marks row 7 as bookmarked; a second launch that copied the file again would lose this.
        db.execSQL("UPDATE tblDetails SET \"Check\" = 1 WHERE Id = ?", new Object[]{7});
        db.close();
        startMain();
        db = SQLiteDatabase.openDatabase(app.getDatabasePath("LifeOfMuhammad").getPath(), null, 0);
        Cursor kept = db.rawQuery("SELECT \"Check\" FROM tblDetails WHERE Id = ?", new String[]{"7"});
        kept.moveToFirst();
        assertEquals(1, kept.getInt(0));
        kept.close();
        db.close();
    }

    @Test
    public void tappingChapterOneOrASectionOpensItsPageWithAnInterstitial() {
        MainActivity main = startMain();
        ExpandableListView index = (ExpandableListView) main.findViewById(R.id.lvExp);
        // Chapter one opens its page straight from the group tap, with detailID 0.
        tapGroup(index, 0);
        Intent opened = nextStarted(main);
        assertEquals(DetailPageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(0, opened.getIntExtra("detailID", -1));
        // The interstitial is seen only through its log line under the AdStandIn tag.
        assertTrue(ShadowLog.getLogsForTag("AdStandIn").toString().contains("interstitial shown"));
        // Group 2 is expanded first so that its children are in the list and have flat positions.
        tapGroup(index, 2);
        tap(index, 2, 1);
        assertEquals(14, nextStarted(main).getIntExtra("detailID", -1));
    }
}
