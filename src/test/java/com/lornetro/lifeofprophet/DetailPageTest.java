/*
 * Checks the detail pager against the copied database: chapter pages, the names, picture and
 * glossary pages with their counters, pinch zoom on the picture, saved display settings, bookmarks
 * written to the Check column, sharing, hiding the bars and the calibration hint. Each test starts
 * MainActivity first, opens pages by detailID and then sets the pager item directly. page() reads
 * the views of the fragment at the current item, and row() reads the same database file to compare
 * what the app stored or shows.
 */
package com.lornetro.lifeofprophet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lornetro.preferences.CustomSharedPrefrences;
import com.lornetro.rawfiles.TouchImageView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

public class DetailPageTest extends AppTestBase {

    private static View page(DetailPageActivity a) {
        // Expects instantiateItem to hand back the fragment the pager already holds for the
        // current item, so the page on screen is read.
        return ((Fragment) a.mPager.getAdapter().instantiateItem(a.mPager, a.mPager.getCurrentItem())).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String title(DetailPageActivity a) {
        return text(a.findViewById(android.R.id.content), R.id.txtTitle);
    }

    private static void swipe(DetailPageActivity a, int to) {
        a.mPager.setCurrentItem(to, false);
        idle();
    }

    private static int icon(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    private String row(String column, int id) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("LifeOfMuhammad").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // Check is quoted because CHECK is an SQL keyword, and the id is bound as a string
        // argument. The first row's value comes back as text, so a bookmark reads "1".
        try (Cursor c = db.rawQuery("SELECT \"" + column + "\" FROM tblDetails WHERE Id = ?", new String[] {"" + id})) {
            c.moveToFirst();
            return c.getString(0);
        } finally {
            db.close();
        }
    }

    private static String shared(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, whose EXTRA_TEXT is the shared
        // text.
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void pageShowsTitleSectionDescriptionAndCounterAndSwipesToTheNext() {
        startMain();
        DetailPageActivity a = openPage(0);
        assertEquals("   Introduction", title(a));
        assertEquals("Introduction", text(page(a), R.id.txtSubTitle));
        assertTrue(text(page(a), R.id.txtDescription).startsWith("This is placeholder text of the Introduction chapter, section Introduction."));
        // The counter is the pager position plus one over the page total: position 0 shows 1/185
        // and position 1 shows 2/185.
        assertEquals("1/185", text(page(a), R.id.txt_steps_counter));
        swipe(a, 1);
        assertEquals("   Seerah ", title(a));
        assertEquals("Overview", text(page(a), R.id.txtSubTitle));
        assertEquals("2/185", text(page(a), R.id.txt_steps_counter));
    }

    @Test
    public void specialPagesShowNamesPictureAndGlossaryWithTheirTitlesAndCounters() {
        startMain();
        DetailPageActivity a = openPage(184);
        assertEquals("GLOSSARY & REFERENCES", title(a));
        assertEquals("185/185", text(page(a), R.id.glossary_counter));
        ListAdapter glossary = ((ListView) page(a).findViewById(R.id.glossarylist)).getAdapter();
        int n = glossary.getCount();
        // Two rows follow the glossary terms: at n-2 a "References" heading, and at n-1 the
        // references string.
        assertEquals(app.getResources().getStringArray(R.array.glosossary_arr).length + 2, n);
        assertEquals("Term 1", text(glossary.getView(0, null, null), R.id.txtWords));
        assertEquals("References", text(glossary.getView(n - 2, null, null), R.id.txtMeanings));
        assertEquals(app.getString(R.string.references), text(glossary.getView(n - 1, null, null), R.id.txtMeanings));

        swipe(a, 183);
        assertEquals("    Picture", title(a));
        assertEquals("184/185", text(page(a), R.id.txtsubTitleGhaibiInfo));
        TouchImageView picture = (TouchImageView) page(a).findViewById(R.id.imgTalwar);
        assertNotNull(picture.getDrawable());
        // fit is the scale that fitting the picture to the view produced, which zoom 1 stands for.
        float fit = scale(picture);
        // Spans 200, 300, 3000 and 6000 give step factors 1, 1.5, 10 and 2. With the cap at four
        // that this asserts, zoom goes 1, 1.5, then 4 (10 is cut to 4/1.5), and the last step is
        // cut to 1.
        pinch(picture, 200, 300, 3000, 6000);
        assertEquals(4 * fit, scale(picture), 0.001f);
        // From span 3000 to 2000 to 400 the factors are 1, 2/3 and 0.2. Zoom 4 becomes 2.67, then
        // 0.2 is raised to 1/2.67, so zoom lands back at 1, the fitted scale.
        pinch(picture, 3000, 2000, 400);
        assertEquals(fit, scale(picture), 0.001f);

        swipe(a, 4);
        assertEquals("   Seerah ", title(a));
        assertEquals("5/185", text(page(a), R.id.asmaa_counter));
        ListAdapter names = ((ListView) page(a).findViewById(R.id.nameList)).getAdapter();
        // The list has 102 rows. The first and last are checked against the English names array
        // and against drawables m_0 and m_101, found by name.
        assertEquals(102, names.getCount());
        String[] en = app.getResources().getStringArray(R.array.names_en_arr);
        for (int i : new int[] {0, 101}) {
            View r = names.getView(i, null, null);
            assertEquals(en[i], text(r, R.id.txtEngName));
            assertEquals(app.getResources().getIdentifier("m_" + i, "drawable", app.getPackageName()),
                    icon((ImageView) r.findViewById(R.id.imgNames)));
        }
    }

    private static float scale(ImageView v) {
        float[] m = new float[9];
        v.getImageMatrix().getValues(m);
        return m[Matrix.MSCALE_X];
    }

    /** Two fingers on a horizontal line, their distance going through the given spans. */
    private static void pinch(View v, int... spans) {
        // Every event shares the down time t, so the detector sees a single gesture; moves are 20
        // ms apart.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(touch(t, MotionEvent.ACTION_DOWN, 1, spans[0]));
        // Pointer index 1 is shifted into the action so that the second finger goes down; the same
        // is done later to lift it.
        v.dispatchTouchEvent(touch(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, spans[0]));
        for (int s : spans) {
            v.dispatchTouchEvent(touch(t += 20, MotionEvent.ACTION_MOVE, 2, s));
        }
        v.dispatchTouchEvent(touch(t, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, spans[spans.length - 1]));
        v.dispatchTouchEvent(touch(t, MotionEvent.ACTION_UP, 1, spans[spans.length - 1]));
    }

    private static MotionEvent touch(long t, int action, int fingers, int span) {
        MotionEvent.PointerProperties[] p = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] c = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            p[i] = new MotionEvent.PointerProperties();
            p[i].id = i;
            p[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            c[i] = new MotionEvent.PointerCoords();
            // The fingers sit symmetrically about x 4000 on y 100, so their distance equals span:
            // span 200 puts them at 3900 and 4100.
            c[i].x = 4000 + (i == 0 ? -span : span) / 2f;
            c[i].y = 100;
        }
        // After the pointers come: no meta or button state, precision 1 on both axes, and device
        // id, edge flags, source and flags all 0.
        return MotionEvent.obtain(t, t, action, fingers, p, c, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    @Config(qualifiers = "large")
    public void savedModeFontAndSizeAreAppliedToTheDescription() {
        startMain();
        // Settings are saved after MainActivity starts and before the page opens. The assertions
        // expect the new page to apply the night colour, font file and size from them.
        new CustomSharedPrefrences(app).saveSettings("night", 6, 2);
        TextView d = (TextView) page(openPage(1)).findViewById(R.id.txtDescription);
        assertEquals(app.getResources().getColor(R.color.white), d.getCurrentTextColor());
        assertEquals("GOTHICB.TTF", shadowOf(d.getTypeface()).getFontDescription().getFamilyName());
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 44, app.getResources().getDisplayMetrics()), d.getTextSize(), 0.01f);
    }

    @Test
    public void bookmarkIconAddsTheBookmark() {
        startMain();
        openPage(2);
        // bookMarkIcon is static, so after openPage it is the icon of the newest page.
        assertEquals(R.drawable.ic_action_bookmark_disable, icon(DetailPageActivity.bookMarkIcon));
        DetailPageActivity.bookMarkIcon.performClick();
        assertEquals("Bookmark Item is added!", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_action_bookmark, icon(DetailPageActivity.bookMarkIcon));
        assertEquals("1", row("Check", 2));
    }

    @Test
    public void bookmarkFollowsThePageAndASecondTapRemovesIt() {
        startMain();
        DetailPageActivity a = openPage(2);
        DetailPageActivity.bookMarkIcon.performClick();
        swipe(a, 3);
        // Swiping away and back shows that the icon follows the current page's stored state.
        assertEquals(R.drawable.ic_action_bookmark_disable, icon(DetailPageActivity.bookMarkIcon));
        swipe(a, 2);
        assertEquals(R.drawable.ic_action_bookmark, icon(DetailPageActivity.bookMarkIcon));
        DetailPageActivity.bookMarkIcon.performClick();
        assertEquals("Bookmark Item is removed!", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_action_bookmark_disable, icon(DetailPageActivity.bookMarkIcon));
        assertEquals("0", row("Check", 2));
    }

    @Test
    public void shareIconOpensAChooserWithThePageText() {
        startMain();
        DetailPageActivity a = openPage(104);
        DetailPageActivity.shareTextIcon.performClick();
        String text = shared(nextStarted(a));
        assertTrue(text, text.startsWith("Hadith 1: Kindness: placeholder wording of a saying"));
        // The icon stays disabled after a share until the activity resumes, which the next test
        // relies on.
        assertFalse(DetailPageActivity.shareTextIcon.isEnabled());
    }

    @Test
    public void shareSendsThePageTextOnlyForHadithAndSunnahPages() {
        startMain();
        ActivityController<DetailPageActivity> c = launch(DetailPageActivity.class, 103);
        // The ids straddle each edge of the two ranges, 104 to 143 and 152 to 182, whose pages
        // share their own text. Other pages share a fixed line about the app.
        for (int id : new int[] {103, 104, 143, 144, 151, 152, 182, 183}) {
            swipe(c.get(), id);
            DetailPageActivity.shareTextIcon.performClick();
            String text = shared(nextStarted(c.get()));
            boolean own = id >= 104 && id <= 143 || id >= 152 && id <= 182;
            // Html.fromHtml strips the stored markup, so the shared text is compared as plain
            // text.
            String expected = own ? Html.fromHtml(row("Description", id)).toString() : "Read everything about Prophet Muhammad (PBUH)";
            assertTrue(id + ": " + text, text.startsWith(expected));
            // Pausing and resuming enables the icon again for the next tap.
            c.pause().resume();
            assertTrue(DetailPageActivity.shareTextIcon.isEnabled());
        }
    }

    @Test
    public void tappingAPageHidesTheBarsUntilTheNextTap() {
        startMain();
        DetailPageActivity a = openPage(1);
        page(a).findViewById(R.id.txtDescription).performClick();
        assertFalse(shown(DetailPageActivity.toolbar) || shown(DetailPageActivity.realFooter) || shown(DetailPageActivity.shareTextIcon));
        swipe(a, 2);
        assertFalse(shown(DetailPageActivity.toolbar) || shown(DetailPageActivity.realFooter));
        page(a).findViewById(R.id.txtDescription).performClick();
        assertTrue(shown(DetailPageActivity.toolbar) && shown(DetailPageActivity.realFooter) && shown(DetailPageActivity.bookMarkIcon));
    }

    @Test
    public void calibrationHintShowsUntilTappedThenNeverAgain() {
        startMain();
        assertTrue(shown(openPage(1).findViewById(R.id.txtcalibration)));
        View hint = openPage(2).findViewById(R.id.txtcalibration);
        assertTrue(shown(hint));
        hint.performClick();
        assertFalse(shown(hint));
        // The tap is remembered, so a page in a new activity keeps the hint hidden.
        assertFalse(shown(openPage(3).findViewById(R.id.txtcalibration)));
    }
}
