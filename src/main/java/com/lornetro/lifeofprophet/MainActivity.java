/*
 * Runs the app's index screen: a toolbar with a navigation drawer, a chapter index hosted by the
 * inner PlaceholderFragment, a word search over the details table, click handlers for the settings
 * screen, banner and interstitial ads, and a daily reminder receiver. onCreate loads the drawer
 * data, wires the views in initVariables and builds the index adapter. It keeps that adapter in a
 * static field, which the fragment attaches when it creates its view. Much state passes through
 * static fields in both directions: the fragment assigns the list views that the activity's search
 * code uses, and the activity assigns the search box and header that the fragment's click handlers
 * use. A search runs searchClickEvent, then splitString, filterSearch and searchWords, and fills
 * listSearch; tapping a result looks up its Id and opens DetailPageActivity. A pending reminder,
 * found at creation or received as a "daily_sunnah" broadcast, opens DetailPageActivity with the
 * stored day number plus 152.
 */
package com.lornetro.lifeofprophet;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdView;
import com.lornetro.adapters.ExpandListAdapter;
import com.lornetro.adapters.OptionsAdapter;
import com.lornetro.adapters.SearchListAdapter;
import com.lornetro.ads.GoogleAds;
import com.lornetro.ads.InterstitialAdSingleton;
import com.lornetro.database.DatabaseHandler;
import com.lornetro.fragments.SettingsFragment;
import com.lornetro.notifications.AlarmCalss;
import com.lornetro.notifications.GlobalClass;
import com.lornetro.preferences.CustomSharedPrefrences;
import com.lornetro.preferences.SettingsSharedPref;
import com.lornetro.rawfiles.AppAnalytics;
import com.lornetro.rawfiles.DataItems;
import com.lornetro.rawfiles.SeekBarValues;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends ActionBarActivity {

    private String name;
    DatabaseHandler mDatabaseHandler;
    /**
     * Static handle to the current host activity, set in onCreate and again in
     * PlaceholderFragment.onAttach; the fragment's listeners use it for database handlers, intents
     * and the application object.
     */
    public static FragmentActivity myContext;
    public static Context context;
    private Menu menu;
    String[] drawerOptions;
    public static String checkFragment;
    int[] drawerIcons;
    public static DrawerLayout Drawer;
    private ActionBarDrawerToggle mDrawerToggle;
    Cursor cursor;
    TextView txt1, txt2, txt3, txt4, txt5, txt6, txt7, txt8, txt9, txt10;
    RelativeLayout rel1, rel2, rel3, rel4, rel5;
    Typeface font1, font2, font3, custom_font;
    /**
     * Pending day or night choice: "night" or "day" from setMOde, or "empty" after resetAll; it is
     * saved with the font values only when saveSettings equals "back".
     */
    public static String modeText;
    AlertDialog.Builder builder;
    ImageView img;
    /******** recycler view **********/
    RecyclerView mRecyclerView;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    String[] purchaseOptions;
    int[] purchaseDrawerIcons;
    public static boolean shareTextOptions;

    private Toolbar toolbar;
    private TextView toolbarTitle;
    public static TextView toolHeader;
    public static TextView txtIndexTitle;
    public static ExpListData expListData;
    /**
     * These three statics are assigned only in PlaceholderFragment.onCreateView, so the search and
     * back handling below need the fragment's view to exist first.
     */
    static ExpandableListView expListView;
    static ExpandableListAdapter listAdapter;
    static ListView listSearch;
    public static ImageView imageSearch;
    public static EditText etSearch;
    /**
     * Set to true by splitString when the box held text; searchClickEvent runs searchWords only
     * while it is true and then clears it.
     */
    boolean notNull;
    String[] strSplit = new String[0];
    String searchText;
    boolean allowSearch;
    /**
     * Query words left after filterSearch removes the ignored words; searchWords runs one LIKE
     * query per entry.
     */
    List legalWords;
    /****
     * SEARCH RESULT
     **********************************/
    public static List chapterSubSearch;
    public static Activity mainContenxt;
    /**
     * One toast is kept so that a new message cancels the one still on screen instead of queueing
     * behind it.
     */
    Toast toastSearch;
    /**
     * Set by searchWords; searchClickEvent reads both to decide whether to show or hide the
     * keyboard.
     */
    boolean searchNotFound = false;
    boolean searchFound = false;
    int fontSizeValue;
    boolean redundant;
    /**
     * One-tap guards: each is set on the first tap that opens a detail page and cleared in
     * onResume, so repeated taps open only one page.
     */
    public static boolean dualSearchItemClicked;
    public static boolean doubleTapExp;
    public static boolean doubleTapChild;
    public static boolean isFragment = false;
    /*********************** ON OFF NOTIFICATION ******************/
    public static String turnOnOff;
    /**
     * When this equals "back", the drawer open and back press handlers save modeText,
     * fontSizeSeekBar and fontStyleNumber, then reset it to null.
     */
    public static String saveSettings;
    public static int fontSizeSeekBar;
    public static int fontStyleNumber;
    GoogleAds googleAds;
    AdView adview;
    GlobalClass mGlobal;
    /**
     * Lets onDestroy unregister the receiver only if onResume registered it; unregistering a
     * receiver that was never registered throws IllegalArgumentException.
     */
    boolean receiverRegistered;

    int detailId;



    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        // Set before super, which restores and attaches the fragments that reach the activity
        // through it.
        myContext = this;
        super.onCreate(savedInstanceState);

        // The Facebook SDK is set up only on API 11 and above; onResume and onPause guard the
        // matching activate and deactivate calls the same way.
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        if (currentapiVersion >= Build.VERSION_CODES.HONEYCOMB){

            FacebookSdk.sdkInitialize(getApplicationContext());
        }
        setContentView(R.layout.activity_main);
        new CustomSharedPrefrences(this, getString(R.string.size_class));
        mainContenxt = this;
        // The cast requires the application class to be GlobalClass; any other class throws
        // ClassCastException here.
        mGlobal=(GlobalClass)getApplicationContext();
        // Must run before onResume, which calls googleAds and hides adview.
        InitiliazeAds();
        toolHeader = (TextView) findViewById(R.id.tool_barTitle);
        SettingsSharedPref mPref = new SettingsSharedPref(this);
        // Seeding from storage means a drawer open or back press with no toggle writes back the
        // same value.
        turnOnOff = mPref.getOnOff();
        int mSunnahNumber = mPref.getSunnahDayNumber();
        // A stored day number other than -1 together with the app-wide notificationCal flag means
        // a reminder is pending. The index is built as usual and the detail page is opened on top,
        // e.g. stored 5 gives detailID 157.
        if(mSunnahNumber!=-1 && mGlobal.notificationCal){
            getDrawerData();
            initVariables();
            expListData = new ExpListData(this);
            expListData.populateLists();
            listAdapter = new ExpandListAdapter(this, expListData.indexTitles, expListData.indexSubTitles);
            // On recreation the fragment manager restores the existing fragment, so one is added
            // only on a fresh start; here the header is shown and the search box hidden.
            if (savedInstanceState == null) {
                toolHeader.setVisibility(View.VISIBLE);
                etSearch.setVisibility(View.GONE);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.overlaylayout, new PlaceholderFragment()).commit();
            }
            // Both the flag and the stored number (-1 below) are cleared, so a later creation does
            // not open the same page again.
            mGlobal.notificationCal = false;
            mSunnahNumber=mSunnahNumber+152;
            Intent i5=new Intent(this, DetailPageActivity.class);
            i5.putExtra("detailID", mSunnahNumber);
            startActivity(i5);
            mPref.setSunahDayNo(-1);
        }else{
            // Same set up as the reminder branch, without opening a detail page.
            getDrawerData();
            initVariables();
            expListData = new ExpListData(this);
            expListData.populateLists();
            listAdapter = new ExpandListAdapter(this, expListData.indexTitles, expListData.indexSubTitles);
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.overlaylayout, new PlaceholderFragment()).commit();
            }
        }


    }



    /**
     * Static so the fragment can hide the keyboard with its own context; it uses etSearch's window
     * token, so initVariables must have run.
     */
    public static void hideKeyPad1(Context context) {
        InputMethodManager inputManager = (InputMethodManager)
                context.getSystemService(INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
    }

    /**
     * this function is used to get data for drawer menu list inside the menu and initilze all the required variables inside
     * this function in current scope.
     */
    public void getDrawerData() {
        // Two option sets: the purchase set has 7 icons, and the other has 8, adding settings.
        // Icons pair with the string arrays by index, so the array resources must match these
        // lengths and orders.
        purchaseOptions = getResources().getStringArray(R.array.purchaseOptions);
        purchaseDrawerIcons = new int[]{R.drawable.search_icon, R.drawable.day, R.drawable.share, R.drawable.messageus,
                R.drawable.find_us, R.drawable.remove_ads, R.drawable.rate};
        drawerOptions = getResources().getStringArray(R.array.drawerList);
        drawerIcons = new int[]{R.drawable.search_icon, R.drawable.day, R.drawable.share, R.drawable.settings,
                R.drawable.messageus, R.drawable.find_us, R.drawable.remove_ads, R.drawable.rate};


    }

    /**
     * this function is used to find the type face of the texts that are used inside the application. this function is also used to
     * initilzie all the variables for all the objects that are used inside the application. this function also gets the width of the screen
     * and sets the width of the drawer recycler view to the screen width minus 56dp.
     */
    public void initVariables() {

        font1 = Typeface.createFromAsset(getAssets(), "Roboto_Light.ttf");
        font2 = Typeface.createFromAsset(getAssets(), "GOTHICB.TTF");
        font3 = Typeface.createFromAsset(getApplicationContext().getAssets(), "pala.ttf");
        custom_font = Typeface.createFromAsset(getAssets(), "TrajanPro_Bold.otf");

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbarTitle = (TextView) findViewById(R.id.tool_barTitle);
        // toolHeader is assigned in onCreate before this method is called; calling this earlier
        // would dereference null.
        toolHeader.setTypeface(custom_font);
        etSearch = (EditText) findViewById(R.id.etSearch);
        imageSearch = (ImageView) findViewById(R.id.badge_search);

        // Any failure while installing the toolbar as the action bar is swallowed, and the rest of
        // the set up still runs.
        try {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setTitle(null);
        } catch (Exception e) {
        }

        toolbarTitle.setText(R.string.app_name);
        toolbarTitle.setTypeface(custom_font);

        /*********************** Recycel View Layout ADapter **************/
        mRecyclerView = (RecyclerView) findViewById(R.id.RecyclerView);
        int width;
        int height;
        /*******************************************************/
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;
        Log.d("screen width = ", width + "");
        /*******************************************************/

        mRecyclerView = (RecyclerView) findViewById(R.id.RecyclerView);
        Resources r = getResources();
        DisplayMetrics metrics = r.getDisplayMetrics();
        // The drawer list takes the screen width minus 56dp. For example, at densityDpi 480 this
        // is 56 × 3 = 168 px, so a 1080 px wide screen gives a 912 px list.
        int borderInDips = 56;
        float px = borderInDips * (metrics.densityDpi / 160f);
        int pixels = (int) px;
        int calculatedWidth = width - pixels;
        float dp = calculatedWidth / (metrics.densityDpi / 160f);
        mRecyclerView.getLayoutParams().width = calculatedWidth;

        mRecyclerView.setHasFixedSize(true);
        // The adapter gets both option sets plus the header text and image; onDrawerOpened builds
        // an identical one every time the drawer opens.
        mAdapter = new OptionsAdapter(MainActivity.this, drawerIcons, drawerOptions, purchaseOptions, purchaseDrawerIcons, "Prophet Muhammad", R.drawable.dbimage);
        mRecyclerView.setAdapter(mAdapter);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        Drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's navigation button to the drawer; the two string resources
        // are its open and close accessibility descriptions.
        mDrawerToggle = new ActionBarDrawerToggle(this, Drawer, toolbar, R.string.app_name_home_beauty, R.string.app_name_home) {

            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                // Reads the value stored when the drawer opened: "Off" cancels the scheduled
                // alarm, "On" leaves it as is.
                String mAlarmState = new SettingsSharedPref(MainActivity.this).getOnOff();
                if (mAlarmState.equals("On")) {

                } else if (mAlarmState.equals("Off")) {
                    AlarmCalss.cancelAlarm(MainActivity.this);
                }
            }

            public void onDrawerOpened(View drawerView) {
                // Opening the drawer hides the keyboard and re-arms searchTap, so the next search
                // icon tap only reopens the search box.
                hideKeyPad();
                GlobalClass.searchTap = true;
                mAdapter = new OptionsAdapter(MainActivity.this, drawerIcons, drawerOptions, purchaseOptions, purchaseDrawerIcons, "Prophet Muhammad", R.drawable.dbimage);
                mRecyclerView.setAdapter(mAdapter);
                SettingsSharedPref mpref = new SettingsSharedPref(MainActivity.this);
                // Persists the pending switch, and the block below the pending display settings,
                // the same way onBackPressed does.
                mpref.turnOnOff(turnOnOff);
                if (saveSettings != null) {
                    if (saveSettings.equals("back")) {
                        CustomSharedPrefrences mCustomPref = new CustomSharedPrefrences(MainActivity.this);
                        mCustomPref.saveSettings(modeText, fontSizeSeekBar, fontStyleNumber);
                        saveSettings = null;
                    }
                }

                if (!etSearch.equals(null)) {
                    etSearch.setText(null);
                }
                super.onDrawerOpened(drawerView);
            }


        };

        // Set the drawer toggle as the DrawerListener
        Drawer.setDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
        // Finds the toolbar's navigation ImageButton among its children and centers it vertically
        // by changing its layout params in place.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                final Toolbar.LayoutParams params = (Toolbar.LayoutParams) toolbar.getChildAt(i).getLayoutParams();
                params.gravity = Gravity.CENTER_VERTICAL;
            }
        }


    }

    /*********************************************
     * TO initilze adds
     ********************************/
    public void InitiliazeAds() {

        adview = (AdView) findViewById(R.id.adView);
        // The banner starts hidden; onResume keeps it hidden for purchasers and otherwise calls
        // startAdsCall.
        adview.setVisibility(View.GONE);
        googleAds = new GoogleAds(this, adview);

    }


    /**
     * Looks up the chapter sub names whose description contains any of the legal search words and shows them in the search list.
     */
    private void searchWords() {
        try {

            // Builds one parameterized query and one pattern per word. The pattern puts a space on
            // each side of the word, e.g. "cave" becomes "% cave %", which matches "the cave of"
            // but not "cave," or a word at the very start of the text.
            String[] query = new String[legalWords.size()];
            String[] patterns = new String[legalWords.size()];
            for (int i = 0; i < legalWords.size(); i++) {

                query[i] = "SELECT ChapterSubName from tblDetails where Description like ? ";
                patterns[i] = "% " + legalWords.get(i) + " %";

            }
            searchText = etSearch.getText().toString();
            // Results are rebuilt from scratch on every search.
            chapterSubSearch = new ArrayList<String>();
            // A fresh handler is opened for each search; the finally block closes it.
            this.mDatabaseHandler = new DatabaseHandler(this);
            mDatabaseHandler.openDataBase();

            for (int i = 0; i < query.length; i++) {
                cursor = mDatabaseHandler.mDatabase.rawQuery(query[i], new String[]{patterns[i]});
                cursor.moveToFirst();

                int totalRowsReturned = cursor.getCount();

                // An empty result matters only for the first word: it shows the hint toast and
                // puts the index back. Empty results for later words are skipped, and those words
                // can still add names.
                if (cursor == null || totalRowsReturned == 0) {
                    if (totalRowsReturned == 0 && i == 0) {
                        if (toastSearch != null) {
                            toastSearch.cancel();
                            toastSearch = Toast.makeText(this, "Enter a Name. Eg. Khadija, Thawr or Badr.!", Toast.LENGTH_LONG);
                            toastSearch.setGravity(Gravity.CENTER, 0, 0);
                            toastSearch.show();
                            searchNotFound = true;
                        } else {
                            toastSearch = Toast.makeText(this, "Enter a Name. Eg. Khadija, Thawr or Badr.!", Toast.LENGTH_LONG);
                            toastSearch.setGravity(Gravity.CENTER, 0, 0);
                            toastSearch.show();
                            searchNotFound = true;
                        }
                        expListView.setVisibility(View.VISIBLE);
                        listSearch.setVisibility(View.GONE);
                    }
                } else {
                    // Every row of the first word is added; later words add a name only if
                    // checkRedundancy finds it absent. For example, if words A and B both match
                    // "X", then X appears once.
                    do {
                        if (i != 0) {
                            Boolean check = checkRedundancy(cursor.getString(cursor.getColumnIndex("ChapterSubName")));
                            if (check == false) {
                                chapterSubSearch.add(cursor.getString(cursor.getColumnIndex("ChapterSubName")));
                            }

                        } else {
                            chapterSubSearch.add(cursor.getString(cursor.getColumnIndex("ChapterSubName")));
                        }


                    } while (cursor.moveToNext());
                    // The result list replaces the index, and the adapter is rebuilt after each
                    // word that returns rows, so it shows the list as it grows.
                    expListView.setVisibility(View.GONE);
                    listSearch.setVisibility(View.VISIBLE);
                    SearchListAdapter adapter = new SearchListAdapter(this, chapterSubSearch);
                    listSearch.setAdapter(adapter);
                    searchFound = true;


                }
                cursor.close();


            }
        } finally {
            // Closes the last cursor and the database even when a query throws. When legalWords is
            // empty, no query runs and the list is left empty and unshown.
            if (cursor != null) {
                cursor.close();
            }
            mDatabaseHandler.close();
        }
    }


    /**
     * This function is used to initilize all the variables for the setting changes in the application.
     */
    final void initSettingVariables() {

        // findViewById returns null for ids outside the current view tree, so this needs the
        // settings views to be on screen before setMOde or resetAll use them.
        rel1 = (RelativeLayout) findViewById(R.id.rel_font_style_screen);
        rel2 = (RelativeLayout) findViewById(R.id.rel_font_size_screen);
        rel3 = (RelativeLayout) findViewById(R.id.rel_textview_screen);
        rel4 = (RelativeLayout) findViewById(R.id.rel_notification_screen);
        rel5 = (RelativeLayout) findViewById(R.id.rel_save_settings_screen);
        txt1 = (TextView) findViewById(R.id.text_style);
        txt2 = (TextView) findViewById(R.id.font_size);
        txt3 = (TextView) findViewById(R.id.small_text);
        txt4 = (TextView) findViewById(R.id.text_views);
        txt5 = (TextView) findViewById(R.id.textview2);
        txt6 = (TextView) findViewById(R.id.small_textview);
        txt7 = (TextView) findViewById(R.id.y_font);
        txt8 = (TextView) findViewById(R.id.serif_font);
        txt9 = (TextView) findViewById(R.id.times_font);
        txt10 = (TextView) findViewById(R.id.text_notification);
        img = (ImageView) findViewById(R.id.img_frame);

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        // Returning false keeps the options menu from being shown; onPrepareOptionsMenu does the
        // same.
        return false;
    }

    /**
     * Keeps only the search words that are not in the list of ignored words.
     */
    private void filterSearch(String[] str) {

        // A word is dropped when it exactly equals an ignored entry (the match is case-sensitive);
        // allowSearch ends false on that match. For example, with "the" ignored, ["the", "cave"]
        // keeps ["cave"].
        legalWords = new ArrayList<String>();
        String illegalWords[] = getResources().getStringArray(R.array.misc);
        for (int i = 0; i < str.length; i++) {
            for (int j = 0; j < illegalWords.length; j++) {
                if (str[i].equals(illegalWords[j])) {
                    allowSearch = false;
                    break;
                } else {
                    allowSearch = true;
                }
            }
            if (allowSearch) {
                legalWords.add(str[i]);
            }
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);

    }


    /**
     * Checks whether the chapter sub name is already in the search result list.
     *
     * @param chapterSubName
     * @return
     */
    public boolean checkRedundancy(String chapterSubName) {
        // A linear scan over the current results that stops at the first equal entry; the field
        // holds the last answer.
        redundant = false;
        for (int i = 0; i < chapterSubSearch.size(); i++) {
            if (chapterSubName.equals(chapterSubSearch.get(i))) {
                redundant = true;
                break;
            } else {
                redundant = false;
            }
        }
        return redundant;
    }




    @Override
    protected void onResume() {

        super.onResume();
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        if (currentapiVersion >= Build.VERSION_CODES.HONEYCOMB){
            // Paired with deactivateApp in onPause, under the same API check.
            AppEventsLogger.activateApp(this);
        }
        // Every resume re-arms the tap guards, so after returning from DetailPageActivity a new
        // tap opens a page again.
        shareTextOptions = true;
        MainActivity.doubleTapExp = false;
        MainActivity.doubleTapChild = false;
        GlobalClass.searchTap = true;
        dualSearchItemClicked = false;
        // Purchasers get no banner; everyone else starts ad calls here, and onPause stops them.
        if(mGlobal.isPurchase){

            adview.setVisibility(View.GONE);
        }else{

            googleAds.startAdsCall();
        }
        SettingsSharedPref mpref = new SettingsSharedPref(this);
        String mNotification = mpref.getOnOff();
        // With notifications on, the alarm is scheduled again on every resume and the receiver
        // listens for the "daily_sunnah" action; alarmState mirrors the stored switch.
        if (mNotification.equals("On")) {
            AlarmCalss.setAlarmTime(this);
            IntentFilter intent = new IntentFilter("daily_sunnah");
            // Registered once per activity, so a tap is handled once however often it resumed.
            if (!receiverRegistered) {
                registerReceiver(dailySurahNotification, intent);
                receiverRegistered = true;
            }

            GlobalClass.alarmState = true;

        } else {
            GlobalClass.alarmState = false;

        }
    }

    /**
     * On a reminder broadcast, this closes any detail page already open and opens a new one for
     * the stored day number plus 152 (stored 2 opens 154). It then sets the stored number back to
     * -1.
     */
    private BroadcastReceiver dailySurahNotification = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (DetailPageActivity.DPage != null) {
                DetailPageActivity.DPage.finish();
            }
            SettingsSharedPref mPref = new SettingsSharedPref(getApplicationContext());
            int mSunnahNumber = mPref.getSunnahDayNumber();
            mSunnahNumber = mSunnahNumber + 152;
            Intent i5 = new Intent(getApplicationContext(), DetailPageActivity.class);
            i5.putExtra("detailID", mSunnahNumber);
            startActivity(i5);
            mPref.setSunahDayNo(-1);

        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        if (currentapiVersion >= Build.VERSION_CODES.HONEYCOMB){
            AppEventsLogger.deactivateApp(this);
        }

        // Purchasers never started ad calls in onResume, so there is nothing to stop.
        if(((GlobalClass) getApplication()).isPurchase){

        }else{

            googleAds.stopAdsCall();
        }


    }

    @Override
    protected void onDestroy() {
        SettingsSharedPref mPref = new SettingsSharedPref(this);

        // Clears any stored day number when the activity is destroyed.
        mPref.setSunahDayNo(-1);
        if(!((GlobalClass) getApplication()).isPurchase){
            googleAds.destroyAds();
        }
        // Unregisters only what onResume registered.
        if (receiverRegistered) {
            unregisterReceiver(dailySurahNotification);
        }

        super.onDestroy();
        mGlobal.firstTimeShow=true;

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        return false;
    }

    /**
     * Saves the pending settings, then closes the search results if they are shown; otherwise closes the drawer and either
     * shows the remove ads page or leaves the app.
     */
    @Override
    public void onBackPressed() {
        // Back first persists the pending notification switch and display settings, as the drawer
        // opening does.
        mGlobal.notificationCal = false;
        SettingsSharedPref mpref = new SettingsSharedPref(MainActivity.this);
        mpref.turnOnOff(turnOnOff);
        if (saveSettings != null) {
            if (saveSettings.equals("back")) {
                CustomSharedPrefrences mCustomPref = new CustomSharedPrefrences(MainActivity.this);
                mCustomPref.saveSettings(modeText, fontSizeSeekBar, fontStyleNumber);
                saveSettings = null;
            }
        }
        // backFragment set means another screen is showing in the overlay; it is replaced with a
        // fresh index fragment and the search icon comes back.
        if (GlobalClass.backFragment) {
            imageSearch.setVisibility(View.VISIBLE);
            Drawer.closeDrawers();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.overlaylayout, new PlaceholderFragment()).commit();
        }
        // While search results are shown, back only returns to the index and re-arms searchTap.
        if (listSearch.getVisibility() == View.VISIBLE) {
            expListView.setVisibility(View.VISIBLE);
            etSearch.setText(null);
            GlobalClass.searchTap = true;
            listSearch.setVisibility(View.GONE);
            etSearch.setVisibility(View.GONE);
            toolHeader.setVisibility(View.VISIBLE);
            imageSearch.setVisibility(View.VISIBLE);
        } else {
            if (!GlobalClass.backFragment) {
                Drawer.closeDrawers();
                etSearch.setVisibility(View.GONE);
                toolHeader.setVisibility(View.VISIBLE);
                imageSearch.setVisibility(View.VISIBLE);
                // Otherwise non-purchasers are sent to RemoveAdsActivity with the donationAppeal
                // extra instead of leaving; purchasers get the default back, which finishes the
                // activity.
                if (!mGlobal.isPurchase) {
                    Intent removeAds=new Intent(this,RemoveAdsActivity.class);
                    removeAds.putExtra("donationAppeal",true);
                    startActivity(removeAds);
                } else {
                    super.onBackPressed();
                }
            }
            GlobalClass.backFragment = false;
        }

    }

    /**
     * Asks for confirmation; "Yes" restores the day look, notification "On", the first font size
     * for the stored screen class, font1 and seek bar 0. These are held only in the pending fields
     * until a save block in onBackPressed or the drawer listener writes them.
     */
    public void resetAll(View v) {
        builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to Reset all settings ?");
        builder.setCancelable(true);
        builder.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        turnOnOff = "On";
                        SettingsFragment.imgNotification.setImageResource(R.drawable.on);
                        initSettingVariables();
                        SeekBarValues mSeekBar_values = new SeekBarValues();
                        img.setImageResource(R.drawable.day_img);
                        img.setImageResource(R.drawable.day_img);
                        rel1.setBackgroundColor(getResources().getColor(R.color.white));
                        rel2.setBackgroundColor(getResources().getColor(R.color.white));
                        rel3.setBackgroundColor(getResources().getColor(R.color.white));
                        rel4.setBackgroundColor(getResources().getColor(R.color.white));
                        rel5.setBackgroundColor(getResources().getColor(R.color.white));
                        txt1.setTextColor(getResources().getColor(R.color.grey));
                        txt2.setTextColor(getResources().getColor(R.color.grey));
                        txt3.setTextColor(getResources().getColor(R.color.grey));
                        txt4.setTextColor(getResources().getColor(R.color.grey));
                        txt5.setTextColor(getResources().getColor(R.color.grey));
                        txt6.setTextColor(getResources().getColor(R.color.grey));
                        txt7.setTextColor(getResources().getColor(R.color.grey));
                        txt8.setTextColor(getResources().getColor(R.color.grey));
                        txt9.setTextColor(getResources().getColor(R.color.grey));
                        txt10.setTextColor(getResources().getColor(R.color.grey));
                        /**** for seek bar text view *******/
                        CustomSharedPrefrences mPreferenceSettings = new CustomSharedPrefrences(MainActivity.this);
                        String resultArray = mPreferenceSettings.getPrefs();
                        // The size class "small", "large" or "xlarge" picks the first entry of the
                        // matching array; any other value leaves fontSizeValue unchanged.
                        if (resultArray.equals("small")) {
                            fontSizeValue = mSeekBar_values.fontSize_E_small[0];
                        } else if (resultArray.equals("large")) {
                            fontSizeValue = mSeekBar_values.fontSize_E_med[0];
                        } else if (resultArray.equals("xlarge")) {
                            fontSizeValue = mSeekBar_values.fontSize_E_large[0];
                        }
                        SettingsFragment.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeValue);
                        SettingsFragment.textView.setTypeface(font1);

                        SettingsFragment.seekBar.setProgress(0);
                        modeText = "empty";
                        fontSizeSeekBar = 0;
                        fontStyleNumber = 0;
                        DataItems.imgCheck = false;
                        GlobalClass.notification = true;

                    }
                });
        builder.setNegativeButton(
                "No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();

                    }
                });
        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    /**
     * Trims the text and splits it on runs of whitespace, e.g. " cave  of hira " gives ["cave",
     * "of", "hira"], then filters out ignored words. Empty text shows a toast, returns to the
     * index and leaves notNull false.
     */
    public void splitString() {

        searchText = etSearch.getText().toString();
        if (!searchText.isEmpty()) {

            searchText = searchText.trim();
            strSplit = searchText.split("\\s+");
            notNull = true;
            filterSearch(strSplit);

        } else if (searchText.isEmpty()) {
            /**** use for toast. . . *****/
            if (toastSearch != null) {
                toastSearch.cancel();
                toastSearch = Toast.makeText(this, "No word Entered!", Toast.LENGTH_LONG);
                toastSearch.setGravity(Gravity.CENTER, 0, 0);
                toastSearch.show();

            } else {
                toastSearch = Toast.makeText(this, "No word Entered!!", Toast.LENGTH_LONG);
                toastSearch.setGravity(Gravity.CENTER, 0, 0);
                toastSearch.show();
            }
            expListView.setVisibility(View.VISIBLE);
            listSearch.setVisibility(View.GONE);
            notNull = false;
        }
    }

    /**
     * The first tap after searchTap was re-armed only opens the search box with the keyboard and
     * consumes the tap. The next tap splits the text and searches.
     */
    public void searchClickEvent(View v) {
        toolHeader.setVisibility(View.GONE);
        etSearch.setVisibility(View.VISIBLE);
        etSearch.requestFocus();

        // The keyboard also appears when no search has run yet in this activity.
        if (!searchFound && !searchNotFound) {
            showKeyPad();
        }
        if (GlobalClass.searchTap) {
            showKeyPad();
            GlobalClass.searchTap = false;
        }else{

            splitString();
        }

        String searched = etSearch.getText().toString().trim();
        // Text made only of spaces passes splitString but is stopped here by the trim.
        if (notNull && !searched.isEmpty()) {
            searchWords();
            // After a search the keyboard is hidden unless a search has failed and none has ever
            // succeeded.
            if (!searchNotFound) {
                hideKeyPad();
            }

            if (searchFound) {
                hideKeyPad();
            }
            notNull = false;
        }
    }


    public void showKeyPad() {
        InputMethodManager inputMgr = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard as an implicit request, not a forced one.
        inputMgr.showSoftInput(etSearch, InputMethodManager.SHOW_IMPLICIT);

    }

    public void hideKeyPad() {
        InputMethodManager inputManager = (InputMethodManager)
                this.getSystemService(INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
    }

    /**
     * Below function is used to change the mode of day and night and text form dark to light and vice versa.
     *
     * @param v
     */
    public void setMOde(View v) {
        // Toggles on the shared DataItems.imgCheck flag. False switches to the night look, sets
        // "night" and sets the flag; true switches to the day look, sets "day" and clears the
        // flag.
        initSettingVariables();
        if (!DataItems.imgCheck) {
            ImageView img = (ImageView) findViewById(R.id.img_frame);
            img.setImageResource(R.drawable.night_img);
            modeText = "night";
            DataItems.imgCheck = true;
            rel1.setBackgroundColor(getResources().getColor(R.color.grey));
            rel2.setBackgroundColor(getResources().getColor(R.color.grey));
            rel3.setBackgroundColor(getResources().getColor(R.color.grey));
            rel4.setBackgroundResource(R.drawable.slider_bg);
            rel5.setBackgroundColor(getResources().getColor(R.color.grey));
            txt1.setTextColor(getResources().getColor(R.color.white));
            txt2.setTextColor(getResources().getColor(R.color.white));
            txt3.setTextColor(getResources().getColor(R.color.white));
            txt4.setTextColor(getResources().getColor(R.color.white));
            txt5.setTextColor(getResources().getColor(R.color.white));
            txt6.setTextColor(getResources().getColor(R.color.white));
            txt7.setTextColor(getResources().getColor(R.color.white));
            txt8.setTextColor(getResources().getColor(R.color.white));
            txt9.setTextColor(getResources().getColor(R.color.white));
            txt10.setTextColor(getResources().getColor(R.color.white));
        } else {
            img.setImageResource(R.drawable.day_img);
            rel1.setBackgroundColor(getResources().getColor(R.color.white));
            rel2.setBackgroundColor(getResources().getColor(R.color.white));
            rel3.setBackgroundColor(getResources().getColor(R.color.white));
            rel4.setBackgroundColor(getResources().getColor(R.color.white));
            rel5.setBackgroundColor(getResources().getColor(R.color.white));
            txt1.setTextColor(getResources().getColor(R.color.grey));
            txt2.setTextColor(getResources().getColor(R.color.grey));
            txt3.setTextColor(getResources().getColor(R.color.grey));
            txt4.setTextColor(getResources().getColor(R.color.grey));
            txt5.setTextColor(getResources().getColor(R.color.grey));
            txt6.setTextColor(getResources().getColor(R.color.grey));
            txt7.setTextColor(getResources().getColor(R.color.grey));
            txt8.setTextColor(getResources().getColor(R.color.grey));
            txt9.setTextColor(getResources().getColor(R.color.grey));
            txt10.setTextColor(getResources().getColor(R.color.grey));
            modeText = "day";
            DataItems.imgCheck = false;
        }

    }

    /**
     * Below Function is used to change the font style of the settings preview text
     *
     * @param v
     */


    public void changeFontStyle(View v) {
        // The clicked view's tag must be a number; a tag that is not numeric throws
        // NumberFormatException. Values 1 to 3 pick font1 to font3, and any other number is stored
        // without changing the preview.
        String result = v.getTag().toString();

        int pos = Integer.parseInt(result);
        fontStyleNumber=pos;
        switch (pos) {
            case 1:
                SettingsFragment.textView.setTypeface(font1);
                break;
            case 2:
                SettingsFragment.textView.setTypeface(font2);
                break;
            case 3:
                SettingsFragment.textView.setTypeface(font3);
                break;
        }

    }


    /**
     * Switching off cancels the alarm at once. Switching on only updates the pending value and
     * icon; onResume schedules the alarm once the stored value reads "On".
     */
    public void turnOnOff(View v) {
        if (GlobalClass.notification) {
            turnOnOff = "Off";
            SettingsFragment.imgNotification.setImageResource(R.drawable.off);
            AlarmCalss.cancelAlarm(MainActivity.this);
            GlobalClass.notification = false;
        } else if (!GlobalClass.notification) {
            turnOnOff = "On";
            SettingsFragment.imgNotification.setImageResource(R.drawable.on);
            GlobalClass.notification = true;
        }
    }

    /**********/
    public static class PlaceholderFragment extends Fragment {
        /**
         * Created in onCreateView; each click opens it, runs one lookup and closes it.
         */
        DatabaseHandler mDatabaseHandler;
        int detailId;
        Typeface font;
        String itemText;
        TextView txtIndexTitle;
        String screenName="Index Screen";


        /**
         * Assigned only for non-purchasers; the click listeners check the same purchase flag
         * before using it.
         */
        InterstitialAdSingleton mInterstitialAdSingleton;

        private AdapterView.OnItemClickListener searchListener = new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position indexes chapterSubSearch, which backs the search list adapter.
                if (!dualSearchItemClicked) {
                    dualSearchItemClicked = true;
                    String temp = chapterSubSearch.get(position).toString();

                    detailId = searchAndCall(temp);
                    Intent i = new Intent(MainActivity.myContext, DetailPageActivity.class);
                    i.putExtra("detailID", detailId);
                    startActivity(i);
                    GlobalClass.searchTap=true;
                }

            }
        };

        /**
         * Uses its own handler so it does not touch the fragment's. It walks every row, so when
         * several rows share the name, the Id of the last row is returned.
         */
        public int searchAndCall(String tempSub) {


            DatabaseHandler mDatabaseHandler1 = new DatabaseHandler(MainActivity.myContext);
            mDatabaseHandler1.openDataBase();
            String query = "Select Id from tblDetails where ChapterSubName==? ";
            Cursor cursor = mDatabaseHandler1.mDatabase.rawQuery(query, new String[]{tempSub});
            if (!cursor.equals(null)){
                cursor.moveToFirst();
                do {
                    detailId = (Integer.parseInt(cursor.getString(cursor.getColumnIndex("Id"))));
                } while (cursor.moveToNext());
                cursor.close();
                mDatabaseHandler1.close();
            }

            return detailId;
        }


        /**
         * Sets the title of the last clicked group, captured in groupListener, back to the
         * fragment's regular font.
         */
        private ExpandableListView.OnGroupCollapseListener collapseListener = new ExpandableListView.OnGroupCollapseListener() {

            public void onGroupCollapse(int groupPosition) {

                txtIndexTitle.setTypeface(font);
            }
        };
        private ExpandableListView.OnChildClickListener childListener = new ExpandableListView.OnChildClickListener() {


            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
                                        long id) {

                toolHeader.setVisibility(View.VISIBLE);
                etSearch.setText(null);
                etSearch.setVisibility(View.GONE);
                // The query is limited to 1 row, so the loop reads a single Id. An interstitial
                // follows the detail page for non-purchasers, and returning true marks the click
                // as handled.
                if (!doubleTapChild) {
                    TextView sliderText = (TextView) v.findViewById(R.id.indxTitle);
                    itemText = sliderText.getText().toString();
                    expListData = new ExpListData(myContext);
                    mDatabaseHandler.openDataBase();
                    String query = "Select Id from tblDetails where ChapterSubName == ? limit 1";
                    Cursor cursor = mDatabaseHandler.mDatabase.rawQuery(query, new String[]{itemText});
                    if (cursor != null) {
                        cursor.moveToFirst();
                        do {
                            detailId = Integer.parseInt(cursor.getString(0));
                        } while (cursor.moveToNext());
                        cursor.close();
                        mDatabaseHandler.close();
                    }
                    doubleTapChild = true;
                    Intent i = new Intent(myContext, DetailPageActivity.class);
                    i.putExtra("detailID", detailId);
                    startActivity(i);
                    if(!((GlobalClass)myContext.getApplicationContext()).isPurchase){
                        mInterstitialAdSingleton.showInterstitial();
                    }
                }
                return true;
            }
        };

        private ExpandableListView.OnGroupClickListener groupListener = new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                hideKeyPad1(getActivity());
                txtIndexTitle = (TextView) v.findViewById(R.id.indxSub);
                toolHeader.setVisibility(View.VISIBLE);
                toolHeader.setVisibility(View.VISIBLE);
                etSearch.setText(null);
                etSearch.setVisibility(View.GONE);
                // Only groups 0 and 9 to 13 open a detail page directly, looked up by ChapterName;
                // every group still returns false, so the list's normal expand handling runs too.
                if (groupPosition != 0 && groupPosition != 9 && groupPosition != 10 && groupPosition != 11 && groupPosition != 12 && groupPosition != 13) {
                    return false;
                } else if (!doubleTapExp) {
                    TextView sliderText = (TextView) v.findViewById(R.id.indxSub);
                    itemText = sliderText.getText().toString();
                    expListData = new ExpListData(myContext);
                    mDatabaseHandler.openDataBase();
                    String queryNew = "Select Id from tblDetails where ChapterName == ? limit 1";
                    Cursor cursor = mDatabaseHandler.mDatabase.rawQuery(queryNew, new String[]{itemText});
                    if (cursor != null) {
                        cursor.moveToFirst();
                        do {
                            detailId = Integer.parseInt(cursor.getString(0));
                        } while (cursor.moveToNext());
                        cursor.close();
                        mDatabaseHandler.close();
                    }
                    doubleTapExp = true;
                    Intent i = new Intent(myContext, DetailPageActivity.class);
                    i.putExtra("detailID", detailId);
                    startActivity(i);
                    if(!((GlobalClass)myContext.getApplicationContext()).isPurchase){
                        mInterstitialAdSingleton.showInterstitial();
                    }

                }
                return false;
            }
        };

        /**
         * Keeps only one group expanded at a time.
         */

        private ExpandableListView.OnGroupExpandListener expandListener = new ExpandableListView.OnGroupExpandListener() {
            // Remembers the last expanded group; expanding 2 and then 5 collapses 2, so only one
            // group stays open.
            int previousItem = -1;

            public void onGroupExpand(int groupPosition) {
                if (groupPosition != previousItem) {
                    expListView.collapseGroup(previousItem);
                    previousItem = groupPosition;
                }
            }
        };

        @Override
        public void onAttach(Activity activity) {
            // Set before super so that after recreation the static handle points at the new host
            // activity.
            MainActivity.myContext = (FragmentActivity) activity;
            super.onAttach(activity);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

            Toolbar toolBar = (Toolbar)getActivity().findViewById(R.id.tool_bar);
            TextView toolTitle=(TextView)getActivity().findViewById(R.id.tool_barTitle);
            font = Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(),"TrajanPro_Regular.otf");
            toolTitle.setText(R.string.app_name);


            View rootView = inflater.inflate(R.layout.fragment_main,
                    container, false);
            // These statics are what the activity's search and back handling operate on.
            MainActivity.isFragment = false;
            MainActivity.imageSearch.setVisibility(View.VISIBLE);
            MainActivity.listSearch = (ListView) rootView
                    .findViewById(R.id.searchResult);
            expListView = (ExpandableListView) rootView.findViewById(R.id.lvExp);

            // listAdapter is built in onCreate before the fragment is added.
            expListView.setAdapter(listAdapter);
            expListView.setOnChildClickListener(childListener);
            expListView.setOnGroupClickListener(groupListener);
            expListView.setOnGroupExpandListener(expandListener);
            expListView.setOnGroupCollapseListener(collapseListener);
            listSearch
                    .setOnItemClickListener(searchListener);
            setBoundForlvExp();

            mDatabaseHandler = new DatabaseHandler(myContext);
            AppAnalytics mAppActality=new AppAnalytics(myContext);
            mAppActality.sendAnalyticsData(screenName);
            // Interstitials are prepared only for non-purchasers.
            if(!((GlobalClass)myContext.getApplicationContext()).isPurchase){

                mInterstitialAdSingleton = InterstitialAdSingleton.getInstance(myContext);
            }
            return rootView;
        }

        /**
         * Places the group indicator of the expandable list near the right edge of the screen.
         */
        public void setBoundForlvExp() {
            int width;
            int height;
            /*******************************************************/
            DisplayMetrics displayMetrics = new DisplayMetrics();
            myContext.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            height = displayMetrics.heightPixels;
            width = displayMetrics.widthPixels;
            // Puts the group indicator between width − 50dp and width − 10dp, rounded to pixels.
            // At density 3 on a 1080 px screen, that is 930 to 1050 px. From API 18 on, the
            // relative variant is used.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                expListView.setIndicatorBounds(width - GetPixelFromDips(50), width - GetPixelFromDips(10));
            } else {
                expListView.setIndicatorBoundsRelative(width - GetPixelFromDips(50), width - GetPixelFromDips(10));
            }
        }

        /**
         * This change the FRom DP to Pixel for seting boundry in setBoundForlvExp
         */
        public int GetPixelFromDips(float pixels) {
            // Get the screen's density scale
            final float scale = getResources().getDisplayMetrics().density;
            // Convert the dps to pixels, based on density scale
            return (int) (pixels * scale + 0.5f);
        }

    }


}
