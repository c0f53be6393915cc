package com.lornetro.lifeofprophet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends AppTestBase {

    private MainActivity openSearch() {
        MainActivity main = startMain();
        main.findViewById(R.id.badge_search).performClick();
        return main;
    }

    private static void search(MainActivity main, String text) {
        ((TextView) main.findViewById(R.id.etSearch)).setText(text);
        main.findViewById(R.id.badge_search).performClick();
        idle();
    }

    private static List<String> rows(MainActivity main) {
        ListView list = (ListView) main.findViewById(R.id.searchResult);
        shadowOf(list).populateItems();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.item_txt_searchkey)).getText().toString());
        }
        return rows;
    }

    @Test
    public void searchIconOpensFieldThenListsMatchingSectionsAndTapOpensOne() {
        MainActivity main = openSearch();
        assertTrue(shown(main.findViewById(R.id.etSearch)));
        assertFalse(shown(main.findViewById(R.id.tool_barTitle)));
        search(main, "Thawr");
        assertFalse(shown(main.findViewById(R.id.lvExp)));
        assertEquals(Arrays.asList("Life Event Four", "Friends Part Six"), rows(main));
        ListView list = (ListView) main.findViewById(R.id.searchResult);
        list.performItemClick(list.getChildAt(1), 1, 0);
        assertEquals(78, nextStarted(main).getIntExtra("detailID", -1));
    }

    @Test
    public void ignoredWordsAreDroppedAndSeveralWordsMergeWithoutRepeats() {
        MainActivity main = openSearch();
        search(main, " the Khadija of  Badr and ");
        assertEquals(Arrays.asList("Life Event Eight", "Wives Part Two", "Life Event Eleven", "Miracle Four"), rows(main));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyOrUnmatchedTextToastsAndShowsIndexAndBackClosesResults() {
        MainActivity main = openSearch();
        search(main, "");
        assertEquals("No word Entered!!", ShadowToast.getTextOfLatestToast());
        search(main, "");
        assertEquals("No word Entered!", ShadowToast.getTextOfLatestToast());
        search(main, "Zebra");
        assertEquals("Enter a Name. Eg. Khadija, Thawr or Badr.!", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(main.findViewById(R.id.lvExp)));
        assertFalse(shown(main.findViewById(R.id.searchResult)));
        search(main, "Badr");
        assertEquals(3, rows(main).size());
        main.onBackPressed();
        idle();
        assertTrue(shown(main.findViewById(R.id.lvExp)));
        assertFalse(shown(main.findViewById(R.id.searchResult)));
        assertFalse(shown(main.findViewById(R.id.etSearch)));
        assertTrue(shown(main.findViewById(R.id.tool_barTitle)));
        assertNull(nextStarted(main));
    }
}
