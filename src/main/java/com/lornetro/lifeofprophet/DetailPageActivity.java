/*
 * Hosts a ViewPager of detail pages backed by the tblDetails table, with a title, a footer holding
 * bookmark and share icons, and a banner ad area. onCreate binds the views, the pager adapter and
 * the listeners. PageChangeListener then keeps selectedPosition and the title in step with the
 * pager, and the bookmark and share methods query or update the row whose Id equals
 * selectedPosition. Each database method builds its own DatabaseHandler, opens it, runs SQL
 * through the static DatabaseHandler.mDatabase and closes it again. Several views and the activity
 * itself sit in static fields so other classes can reach them, and GlobalClass static flags carry
 * the footer state between calls.
 */
package com.lornetro.lifeofprophet;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.lornetro.adapters.DetailPager;
import com.lornetro.ads.GoogleAds;
import com.lornetro.ads.InterstitialAdSingleton;
import com.lornetro.database.DatabaseHandler;
import com.lornetro.notifications.GlobalClass;
import com.lornetro.preferences.CustomSharedPrefrences;

public class DetailPageActivity extends ActionBarActivity {

    //InterstitialAdSingleton class object
    InterstitialAdSingleton mInterstitialAdSingleton;
    public static Context dContext;
    AdView adview;
    //creating an object of application class
    GlobalClass mGlobal;
    String titleChap;
    GoogleAds googleAds;
    RelativeLayout relativeAd;
    /**
     * Screen name passed to AppAnalytics by PageChangeListener each time a scroll callback reports
     * a zero pixel offset.
     */
    String detailScreen="Details Screen";
    String Description;
    static int vari = 0;
    int bookMark;
    /**
     * Last answer of checkIsBookMark, kept between calls, so a Check value other than 0 or 1
     * returns the previous answer.
     */
    boolean bookMarked;
    LinearLayout linearLayout;
    DatabaseHandler mDatabaseHandler;
    String selectChapter;
    public View fragmentView;
    /**
     * Assigned to the current instance in onCreate, giving static access to the live activity.
     */
    public static DetailPageActivity DPage;
    Cursor cursor;
    /**
     * Static so ShareClickListener can disable it; reassigned to the new view on each onCreate.
     */
    public static ImageView shareTextIcon;
    public static RelativeLayout relViewPager;
    /**
     * Pager position of the current page, used directly as the tblDetails Id in every query here.
     * PageChangeListener writes it on scroll and on selection; before that it is 0.
     */
    int selectedPosition;
    /**
     * The only toast BookMarkClickListener shows, kept so it can be cancelled before the next one.
     */
    Toast toastBookMark;
    TextView counter;
    CustomSharedPrefrences prefs;

    int count;

    String valueReturn;
    TextView txtBody;
    TextView txtTitle;
    /**
     * Check column parsed from the last row read by checkIsBookMark.
     */
    int checkValue;
    public static ImageView bookMarkIcon;
    public  ViewPager mPager;
    public static Toolbar toolbar;
    /**
     * Bound in onCreate to the same view as btmIcons (footer_relative_layout_ad).
     */
    public static RelativeLayout realFooter;
    Typeface customFont;
    RelativeLayout btmIcons;

    /**
     * Both listeners are built during field initialisation, but they only touch the activity's
     * views when clicked, after onCreate has bound them.
     */
    private View.OnClickListener bookMarkListener = new BookMarkClickListener(this);
    private View.OnClickListener shareTextListener = new ShareClickListener(this);


    /**
     * Hides the banner and hands it to a GoogleAds instance, which onResume, onPause and onDestroy
     * then drive. It must run in onCreate before those callbacks.
     */
    public void InitiliazeAds(){


        // Look up the AdView as a resource and hand it to GoogleAds.
        adview=(AdView) findViewById(R.id.adView);
        adview.setVisibility(View.GONE);

        googleAds=new GoogleAds(this,adview);

    }

    //checking if bookmark is present or not
    public boolean checkIsBookMark() {

        try {
            DatabaseHandler handler = new DatabaseHandler(this);

            // Check is quoted because CHECK is an SQL keyword. The Id is the pager position, e.g.
            // position 12 reads the row with Id 12.
            String selectCheck = "  Select \"Check\" from tblDetails  WHERE Id = " + selectedPosition;

            handler.openDataBase();

            Cursor checkCursor = DatabaseHandler.mDatabase.rawQuery(selectCheck, null);

            if (checkCursor != null) {

                checkCursor.moveToFirst();

                // The body runs once before moveToNext is tested, so the row for selectedPosition
                // must exist; if several rows match, the last one wins.
                do {

                    checkValue = Integer.parseInt(checkCursor.getString(checkCursor.getColumnIndex("Check")));

                } while (checkCursor.moveToNext());
            }
            checkCursor.close();
            handler.close();

            // Only 0 and 1 change bookMarked.
            if (checkValue == 0) {

                bookMarked = false;
            } else if (checkValue == 1) {

                bookMarked = true;
            }

        } finally {

        }

        return bookMarked;
    }

    /**
     * Picks the image from the enabled state. ShareClickListener disables the icon before sharing
     * and onResume enables it again, so the grey image shows until the activity resumes.
     */
    public void checkShareImage() {
        if (shareTextIcon.isEnabled()) {

            shareTextIcon.setImageResource(R.drawable.ic_action_share);
        } else {

            shareTextIcon.setImageResource(R.drawable.ic_action_share_disable);
        }
    }

    /**
     * Takes a View so it fits the signature of a layout onClick handler.
     */
    public void finishDetail(View view){
        finish();
    }

    /**
     * Only Wi-Fi decides the footer; mobile data is treated as no connection. PageChangeListener
     * calls this for users without a purchase on every scroll callback while the footer is shown.
     */
    public void getConnection() {

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // Mobile data does not count as connected, nor does a device without Wi-Fi, which has no
        // such info.
        NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // This test and the one below are exact complements, so exactly one layout is applied.
        // With no Wi-Fi, the icon footer sits flush at the bottom and the ad area is hidden; with
        // Wi-Fi, it is lifted by butomSpace and the ad area is shown.
        if (wifiNetworkInfo == null || !wifiNetworkInfo.isConnected()) {

            setFooterLayout();
            relativeAd.setVisibility(View.GONE);



        }
        if (wifiNetworkInfo != null && wifiNetworkInfo.isConnected()) {
            setFooterLayoutDisconnect();
            relativeAd.setVisibility(View.VISIBLE);

        }

        // Refreshes the bookmark icon for the current selectedPosition after each layout change.
        setBookMarkIcon();

        btmIcons.setVisibility(View.VISIBLE);
    }

    //getting description again that is used in share
    public String getShareDesc() {
        try {
            mDatabaseHandler = new DatabaseHandler(this);

            mDatabaseHandler.openDataBase();

            // Reads the same row the bookmark methods use, so the shared text belongs to the page
            // on screen.
            String selectDescription = "Select Description from tblDetails where id==" + selectedPosition;

            cursor = DatabaseHandler.mDatabase.rawQuery(selectDescription, null);

            if (cursor != null) {

                cursor.moveToFirst();

                do {

                    // Html.fromHtml turns the stored markup into displayed text, and
                    // String.valueOf flattens it to a plain string.
                    Description = String.valueOf(Html.fromHtml(cursor.getString(cursor.getColumnIndex("Description"))));

                } while (cursor.moveToNext());
            }
        } finally {
            // cursor and mDatabaseHandler are fields, so this closes whatever the current call
            // assigned to them.
            cursor.close();
            mDatabaseHandler.close();
        }

        return Description;
    }

    /**
     * Reads the ChapterName for pager position vall and shapes it for the toolbar title. Id 184
     * gets a fixed title. Any other name has each character outside A-Z and a-z turned into a
     * space, e.g. "2-\tSeerah " becomes "   Seerah " with the same length.
     */
    public String getTitle(int vall) {

        try {
            mDatabaseHandler = new DatabaseHandler(this);

            mDatabaseHandler.openDataBase();

            selectChapter = "SELECT ChapterName from tblDetails where id==" + vall;

            cursor = DatabaseHandler.mDatabase.rawQuery(selectChapter, null);

            cursor.moveToFirst();

            // With no matching row, isFirst is false and titleChap keeps the previous call's
            // title.
            if (cursor.isFirst()) {

                do {

                    titleChap = cursor.getString(cursor.getColumnIndex("ChapterName"));
                } while (cursor.moveToNext());

                if (vall == 184) {

                    titleChap = "GLOSSARY & REFERENCES";

                } else {

                    titleChap = titleChap.replaceAll("[^A-Za-z]", " ");
                }


            }

        } finally {
            cursor.close();
            mDatabaseHandler.close();
        }

        return titleChap;
        
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    /**
     * Hides the calibration hint and stores false, so onCreate will not show it again.
     */
    public void onCalibrationClick(View view){
        linearLayout.setVisibility(View.GONE);
        prefs.calibrationValue(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_page);

        //initilaizing the application
        mGlobal = (GlobalClass) getApplicationContext();

        InitiliazeAds();

        // Keeps the screen on while this activity is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        prefs=new CustomSharedPrefrences(this);

        // The hint is hidden by default in the layout state and shown here only when the stored
        // preference is true.
        boolean calibrationValue=prefs.getCalibrationValue();
        btmIcons = (RelativeLayout) findViewById(R.id.footer_relative_layout_ad);
        linearLayout = (LinearLayout) findViewById(R.id.txtcalibration);
        relViewPager = (RelativeLayout) findViewById(R.id.pager_relative_layout);
        relativeAd = (RelativeLayout) findViewById(R.id.footer_relative_layout);

        if (calibrationValue){

            linearLayout.setVisibility(View.VISIBLE);
        }

        toolbar = (Toolbar) findViewById(R.id.custom_toolbar);

        setSupportActionBar(toolbar);

        customFont = Typeface.createFromAsset(getAssets(), "TrajanPro_Bold.otf");

        DPage = this;

        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setTitle(null);

        // The detailID extra sets both the adapter's start value and the first page shown; without
        // the extra both are 0.
        int startingId = getIntent().getIntExtra("detailID", 0);
        //initializing viewpager
        mPager = (ViewPager) findViewById(R.id.pager);
        txtTitle=(TextView)findViewById(R.id.txtTitle);
        mPager.setAdapter(new DetailPager(getSupportFragmentManager(), startingId,this));

        mPager.setCurrentItem(startingId);

        realFooter = (RelativeLayout) findViewById(R.id.footer_relative_layout_ad);
        //initialize the bookmark icon

         bookMarkIcon = (ImageView) findViewById(R.id.bookMark_icon);

        //initialize the share icon

        shareTextIcon = (ImageView) findViewById(R.id.share_text_icon);



        //view page change listener
        mPager.setOnPageChangeListener(new PageChangeListener(this));

        //body text
        txtBody=(TextView)findViewById(R.id.txtBody);



        // Listeners are attached only after bookMarkIcon and shareTextIcon are bound, because both
        // listeners use those static views.
        bookMarkIcon.setOnClickListener(bookMarkListener);

        shareTextIcon.setOnClickListener(shareTextListener);



    }

    @Override
    protected void  onDestroy() {
        // Ads are released only for non-purchasers, matching onResume, which only starts them in
        // that case.
        if (!((GlobalClass) this.getApplication()).isPurchase) {

                googleAds.destroyAds();
        }

        super.onDestroy();

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pauses ad calls only when no purchase is recorded, the same condition under which
        // onResume starts them.
        if (!((GlobalClass) this.getApplication()).isPurchase) {

            googleAds.stopAdsCall();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-enables sharing on return; ShareClickListener disabled the icon when tapped, and
        // checkShareImage then restores its normal image.
        shareTextIcon.setEnabled(true);
        checkShareImage();

        //if user have purchased the application so no need of banner ads
        if (mGlobal.isPurchase) {
            adview.setVisibility(View.GONE);

        } else {

            googleAds.startAdsCall();
        }

    }

    /**
     * Runs an UPDATE through rawQuery. The statement executes when the returned cursor is first
     * moved, which is why moveToFirst follows even though no rows come back.
     */
    public void removeBookmark() {
        try {
            mDatabaseHandler = new DatabaseHandler(this);

            // Sets Check to 0 for the current page; setBookMark writes 1 to the same row.
            String updateCheck = "Update tblDetails SET \"Check\"= 0 WHERE Id = " + selectedPosition;

            mDatabaseHandler.openDataBase();

            cursor = DatabaseHandler.mDatabase.rawQuery(updateCheck, null);
            cursor.moveToFirst();
        } finally {
            cursor.close();
            mDatabaseHandler.close();
        }
    }

    /**
     * Marks the current page as bookmarked by writing Check = 1; like removeBookmark, it relies on
     * moveToFirst to make the update run.
     */
    public void setBookMark() {
        try {
            mDatabaseHandler = new DatabaseHandler(this);

            String setCheck = "Update tblDetails SET \"Check\"= 1 WHERE Id = " + selectedPosition;

            mDatabaseHandler.openDataBase();

            cursor = DatabaseHandler.mDatabase.rawQuery(setCheck, null);
            cursor.moveToFirst();
        } finally {
            cursor.close();
            mDatabaseHandler.close();
        }

    }

    /**
     * Filled image for a bookmarked page, disabled image otherwise. BookMarkClickListener uses the
     * same pairing after toggling.
     */
    public void setBookMarkIcon() {

        boolean checkBool = checkIsBookMark();

        if (checkBool == true) {

            bookMarkIcon.setImageResource(R.drawable.ic_action_bookmark);

        } else if (checkBool == false) {

            bookMarkIcon.setImageResource(R.drawable.ic_action_bookmark_disable);
        }
    }

    /**
     * Pins the icon footer to the bottom at butomSpace height with no margin.
     * setFooterLayoutDisconnect differs only by a bottom margin of the same height.
     */
    public void setFooterLayout() {

        RelativeLayout footerLayout = (RelativeLayout) findViewById(R.id.footer_relative_layout_ad);


        RelativeLayout.LayoutParams footerLayoutParams = new
                RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,

                (int) getResources().getDimension(R.dimen.butomSpace));

        footerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        footerLayout.setLayoutParams(footerLayoutParams);

        // Draws the icon footer above its siblings in the same RelativeLayout, so the pager cannot
        // cover it after the resize.
        btmIcons.bringToFront();



    }

    public void setFooterLayoutDisconnect() {

        RelativeLayout footerLayout = (RelativeLayout) findViewById(R.id.footer_relative_layout_ad);


        RelativeLayout.LayoutParams footerLayoutParams = new
                RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,

                (int) getResources().getDimension(R.dimen.butomSpace));

        footerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        // The bottom margin equals the footer height, leaving a gap that size below the icons.
        footerLayoutParams.setMargins(0, 0, 0, (int) getResources().getDimension(R.dimen.butomSpace));

        footerLayout.setLayoutParams(footerLayoutParams);

        btmIcons.bringToFront();



    }

    /**
     * Builds a plain-text ACTION_SEND and opens a chooser. Positions 104 to 143 and 152 to 182
     * share the page's description plus a closing line; any other position shares a fixed
     * invitation. E.g. selectedPosition 120 takes the first branch, while 144 and 183 fall through
     * to the generic text.
     */
    public void shareText() {

        // ShareClickListener has just disabled the icon, so this shows the disabled image.
        checkShareImage();

        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // Marks the launched chooser to be cleared from the task when the task is reset.
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        if (selectedPosition > 103 && selectedPosition < 144) {

            String shareDesc = getShareDesc();
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Sunnah Of The Day");
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareDesc + "\n\n" + "Learn more Hadiths from this amazing app Prophet Muhammad (PBUH)" +
                    " \n" + "https://play.google.com/store/apps/details?id=com.lornetro.lifeofprophet&hl");

        } else if (selectedPosition > 151 && selectedPosition < 183) {

            String shareDesc = getShareDesc();
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Sunnah Of The Day");
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareDesc + "\n" + "Learn more Sunnah from this amazing app  " + "" +
                    "Prophet Muhammad (PBUH) " + " \n" + "https://play.google.com/store/apps/details?id=com.lornetro.lifeofprophet&hl");

        } else {
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Prophet Muhammad(PBUH)");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Read everything about Prophet Muhammad (PBUH)" + " from this app" + ":\n" + "https://play.google.com/store/apps/details?id=com.lornetro.lifeofprophet&hl");
        }

        startActivity(Intent.createChooser(sendIntent, "Share Text"));

}
    /**
     * Toggles full-screen reading. GlobalClass.isLayoutVisible decides which way each tap goes,
     * and FooterState true stops PageChangeListener from re-laying the footer while it is hidden.
     */
    public void startTheHack(View view) {

        Animation downBtmToTop = AnimationUtils.loadAnimation(this, R.anim.move_up);
        Animation topToDwnBottom = AnimationUtils.loadAnimation(this, R.anim.move_down);

        if (GlobalClass.isLayoutVisible) {

            // Hiding plays move_down on the toolbar and footer, then sets them and both icons to
            // GONE.
            toolbar.startAnimation(topToDwnBottom);
            realFooter.startAnimation(topToDwnBottom);

            //this is used to check if layout is visible on top or not
            //using True and False

            GlobalClass.isLayoutVisible = false;

            toolbar.setVisibility(View.GONE);

            realFooter.setVisibility(View.GONE);

            bookMarkIcon.setVisibility(View.GONE);
            shareTextIcon.setVisibility(View.GONE);

            GlobalClass.FooterState = true;

            // While hidden, the pager fills the space between the toolbar and the ad footer
            // (footer_relative_layout).
            RelativeLayout.LayoutParams createViewLayParam=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            createViewLayParam.addRule(RelativeLayout.ABOVE,R.id.footer_relative_layout);
            createViewLayParam.addRule(RelativeLayout.BELOW,R.id.custom_toolbar);
            relViewPager.setLayoutParams(createViewLayParam);

        } else {

            // Views are made visible before the move_up animation starts on them.
            toolbar.setVisibility(View.VISIBLE);

            realFooter.setVisibility(View.VISIBLE);

            bookMarkIcon.setVisibility(View.VISIBLE);
            shareTextIcon.setVisibility(View.VISIBLE);

            toolbar.startAnimation(downBtmToTop);

            realFooter.startAnimation(downBtmToTop);
            GlobalClass.isLayoutVisible = true;

            GlobalClass.FooterState = false;

            RelativeLayout.LayoutParams createViewLayParam=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

            // When shown, the pager stops above the icon footer so the icons do not cover its
            // text.
            createViewLayParam.addRule(RelativeLayout.ABOVE,R.id.footer_relative_layout_ad);
            createViewLayParam.addRule(RelativeLayout.BELOW,R.id.custom_toolbar);
            relViewPager.setLayoutParams(createViewLayParam);

        }

    }


}
