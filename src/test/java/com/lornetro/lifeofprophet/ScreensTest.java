package com.lornetro.lifeofprophet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.lornetro.database.DatabaseHandler;
import com.lornetro.preferences.CustomSharedPrefrences;
import com.lornetro.preferences.SettingsSharedPref;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ScreensTest extends AppTestBase {

    private static TextView tv(MainActivity main, int id) {
        return (TextView) main.findViewById(id);
    }

    private static String text(MainActivity main, int id) {
        return tv(main, id).getText().toString();
    }

    private static int image(MainActivity main, int id) {
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        idle();
    }

    private static void back(MainActivity main) {
        main.onBackPressed();
        idle();
        assertTrue(shown(main.findViewById(R.id.lvExp)));
        assertEquals("Life of the Prophet", text(main, R.id.tool_barTitle));
    }

    private static ListView bookmarks(MainActivity main) {
        ListView list = (ListView) main.findViewById(R.id.bookmarklist);
        shadowOf(list).populateItems();
        return list;
    }

    private static View cross(MainActivity main) {
        return bookmarks(main).getChildAt(0).findViewById(R.id.imageView1);
    }

    private static List<String> names(MainActivity main) {
        ListView list = bookmarks(main);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.txtNames)).getText().toString());
        }
        return names;
    }

    private static AlertDialog answer(View asker, int button) {
        asker.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        idle();
        return dialog;
    }

    private static SeekBar seek(MainActivity main) {
        return (SeekBar) main.findViewById(R.id.font_size_seekbar);
    }

    private float previewSp(MainActivity main) {
        return tv(main, R.id.text_views).getTextSize() / app.getResources().getDisplayMetrics().scaledDensity;
    }

    private void assertSaved(String mode, int size, int style, String turn) {
        CustomSharedPrefrences p = new CustomSharedPrefrences(app);
        assertEquals(Arrays.asList(mode, size, style, turn),
                Arrays.asList(p.getMode(), p.getSeekValue(), p.getTypeFace(), new SettingsSharedPref(app).getOnOff()));
    }

    @Test
    public void drawerListsEightOptionsUnderTheHeaderAndKeepsSavedOff() {
        new SettingsSharedPref(app).turnOnOff("Off");
        MainActivity main = startMain();
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        idle();
        assertEquals("Off", new SettingsSharedPref(app).getOnOff());
        assertEquals(Arrays.asList("Index", "Bookmarks", "Settings", "Remove Ads", "Share App", "More Apps",
                "Rate Us", "About Us"), drawerTitles(main));
    }

    @Test
    public void pageBookmarkedOnItsIconIsListedAndOpensFromBookmarks() {
        MainActivity main = startMain();
        openPage(20).findViewById(R.id.bookMark_icon).performClick();
        assertEquals("Bookmark Item is added!", ShadowToast.getTextOfLatestToast());
        tapDrawer(main, 2);
        assertEquals("BookMarks", text(main, R.id.tool_barTitle));
        assertEquals(Arrays.asList("Life Event Eight"), names(main));
        ListView list = bookmarks(main);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(20, nextStarted(main).getIntExtra("detailID", -1));
        back(main);
    }

    @Test
    public void crossAsksThenRemovesAndRefreshesDownToTheEmptyTextAndBackToTheList() {
        ActivityController<MainActivity> c = launch(MainActivity.class, 0);
        MainActivity main = c.get();
        DatabaseHandler db = new DatabaseHandler(app);
        db.openDataBase();
        DatabaseHandler.mDatabase.execSQL("Update tblDetails SET \"Check\"=1 WHERE Id IN (?, ?)", new Object[] {20, 99});
        db.close();
        tapDrawer(main, 2);
        AlertDialog dialog = answer(cross(main), AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Are you sure you want to delete this entry?", shadowOf(dialog).getMessage().toString());
        assertEquals(2, bookmarks(main).getChildCount());
        answer(cross(main), AlertDialog.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("Miracle Four"), names(main));
        answer(cross(main), AlertDialog.BUTTON_POSITIVE);
        assertFalse(shown(main.findViewById(R.id.bookmarklist)));
        assertTrue(shown(main.findViewById(R.id.checkBook)));
        assertTrue(text(main, R.id.checkBook).startsWith("No bookmarks yet."));
        openPage(20).findViewById(R.id.bookMark_icon).performClick();
        c.pause().resume();
        assertTrue(shown(main.findViewById(R.id.bookmarklist)) && !shown(main.findViewById(R.id.checkBook)));
        assertEquals(Arrays.asList("Life Event Eight"), names(main));
    }

    @Test
    public void bookmarksSettingsAndAboutUsKeepTheirTitleWhenTheActivityIsRecreated() {
        for (int row : new int[] {2, 3, 8}) {
            ActivityController<MainActivity> c = launch(MainActivity.class, 0);
            tapDrawer(c.get(), row);
            String title = text(c.get(), R.id.tool_barTitle);
            c.recreate();
            idle();
            assertEquals(title, text(c.get(), R.id.tool_barTitle));
            assertFalse(shown(c.get().findViewById(R.id.badge_search)));
            back(c.get());
        }
    }

    @Test
    public void settingsChangeTheScreenAndBackSavesThem() {
        MainActivity main = startMain();
        tapDrawer(main, 3);
        assertEquals("Settings", text(main, R.id.tool_barTitle));
        click(main, R.id.img_frame);
        assertEquals(R.drawable.night_img, image(main, R.id.img_frame));
        click(main, R.id.serif_font);
        assertEquals(tv(main, R.id.serif_font).getTypeface(), tv(main, R.id.text_views).getTypeface());
        seek(main).setProgress(3);
        assertEquals(24, previewSp(main), 0.01f);
        click(main, R.id.img_notification);
        assertEquals(R.drawable.off, image(main, R.id.img_notification));
        back(main);
        assertSaved("night", 4, 2, "Off");
    }

    @Test
    public void resetAllAsksThenRestoresDefaultsAndTogglesStillFlip() {
        MainActivity main = startMain();
        tapDrawer(main, 3);
        click(main, R.id.img_frame);
        click(main, R.id.times_font);
        seek(main).setProgress(5);
        click(main, R.id.img_notification);
        ArrayList<View> found = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(found, "Reset all", View.FIND_VIEWS_WITH_TEXT);
        AlertDialog dialog = answer(found.get(0), AlertDialog.BUTTON_POSITIVE);
        assertEquals("Are you sure you want to Reset all settings ?", shadowOf(dialog).getMessage().toString());
        assertEquals(R.drawable.day_img, image(main, R.id.img_frame));
        assertEquals(R.drawable.on, image(main, R.id.img_notification));
        assertEquals(0, seek(main).getProgress());
        assertEquals(18, previewSp(main), 0.01f);
        click(main, R.id.img_frame);
        click(main, R.id.img_notification);
        assertEquals(R.drawable.night_img, image(main, R.id.img_frame));
        assertEquals(R.drawable.off, image(main, R.id.img_notification));
        back(main);
        assertSaved("night", 0, 0, "Off");
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void reopenedSettingsShowWhatWasSavedAndBackKeepsWhatWasNotChanged() {
        new CustomSharedPrefrences(app).saveSettings("night", 4, 2);
        new SettingsSharedPref(app).turnOnOff("Off");
        MainActivity main = startMain();
        tapDrawer(main, 3);
        assertEquals(R.drawable.switch_mode_on, image(main, R.id.img_frame));
        assertEquals(R.drawable.switch_off, image(main, R.id.img_notification));
        assertEquals(3, seek(main).getProgress());
        assertEquals(40, previewSp(main), 0.01f);
        click(main, R.id.img_frame);
        assertEquals(R.drawable.day_img, image(main, R.id.img_frame));
        back(main);
        assertSaved("day", 4, 2, "Off");
    }

    @Test
    public void aboutUsShowsTheAboutTexts() {
        MainActivity main = startMain();
        tapDrawer(main, 8);
        assertEquals("About Us", text(main, R.id.tool_barTitle));
        assertTrue(text(main, R.id.aboutdeveloper).startsWith("A short account of the life of the Prophet"));
        back(main);
        assertNull(nextStarted(main));
    }
}
