/*
 * Builds the About Us screen: onCreateView updates the host MainActivity's toolbar title and hides
 * its search image, inflates the layout, styles seven text views with two asset fonts and one
 * shared color, and sends a screen-view event through AppAnalytics. The analytics call uses the
 * activity saved in onAttach, which the fragment lifecycle runs before onCreateView. onResume
 * raises GlobalClass.backFragment each time the screen comes back into view.
 */
package com.lornetro.fragments;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornetro.lifeofprophet.MainActivity;
import com.lornetro.lifeofprophet.R;
import com.lornetro.notifications.GlobalClass;
import com.lornetro.rawfiles.AppAnalytics;

public class AboutUsFragment extends Fragment {


    /**
     * Host activity saved in onAttach and passed as the context for AppAnalytics in onCreateView.
     */
    Activity aboutActivity;

    TextView txt1, txt2, txt3, txt4, txt5, txt6, txt7;
    /**
     * Screen name sent to analytics; the toolbar title is set from its own literal, so changing
     * one does not change the other.
     */
    String aboutUs = "About Us";
    Typeface font1;
    Typeface font_Roboto_Light;
    Toolbar toolbar;
    TextView toolbarTitle;

    //Default Constructor
    public AboutUsFragment() {
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        aboutActivity = activity;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The host's views are looked up here, once its layout exists, not in the constructor.
        toolbar = (Toolbar) MainActivity.myContext.findViewById(R.id.toolbar);
        toolbarTitle = (TextView) MainActivity.myContext.findViewById(R.id.tool_barTitle);
        toolbarTitle.setText("About Us");
        // Both fonts are loaded from assets on every view creation; the file names must exist in
        // the assets folder or createFromAsset throws.
        font1 = Typeface.createFromAsset(MainActivity.myContext.getAssets(), "TrajanPro_Regular.otf");
        font_Roboto_Light = Typeface.createFromAsset(MainActivity.myContext.getAssets(), "Roboto_Light.ttf");
        MainActivity.imageSearch.setVisibility(View.INVISIBLE);
        final View rootView;
        // Inflated with a null parent, so layout parameters declared on the layout's root element
        // are not applied.
        rootView = inflater.inflate(R.layout.layout_aboutus, null);
        MainActivity.isFragment = true;
        setHasOptionsMenu(true);
        txt1 = (TextView) rootView.findViewById(R.id.aboutus);
        txt2 = (TextView) rootView.findViewById(R.id.contributors);
        txt3 = (TextView) rootView.findViewById(R.id.Credits);
        txt4 = (TextView) rootView.findViewById(R.id.Feedback);
        txt5 = (TextView) rootView.findViewById(R.id.feedback);
        txt6 = (TextView) rootView.findViewById(R.id.share_app);
        txt7 = (TextView) rootView.findViewById(R.id.aboutdeveloper);
        // The first three views (aboutus, contributors, Credits) get the Trajan font; the last
        // four (Feedback, feedback, share_app, aboutdeveloper) get Roboto Light.
        txt1.setTypeface(font1);
        txt2.setTypeface(font1);
        txt3.setTypeface(font1);
        txt4.setTypeface(font_Roboto_Light);
        txt5.setTypeface(font_Roboto_Light);
        txt6.setTypeface(font_Roboto_Light);
        txt7.setTypeface(font_Roboto_Light);
        txt1.setTextColor(MainActivity.myContext.getResources().getColor(R.color.sidemenu));
        txt2.setTextColor(MainActivity.myContext.getResources().getColor(R.color.sidemenu));
        txt3.setTextColor(MainActivity.myContext.getResources().getColor(R.color.sidemenu));
        txt4.setTextColor(MainActivity.myContext.getResources().getColor(R.color.sidemenu));
        txt5.setTextColor(MainActivity.myContext.getResources().getColor(R.color.sidemenu));
        txt6.setTextColor(MainActivity.myContext.getResources().getColor(R.color.sidemenu));
        txt7.setTextColor(MainActivity.myContext.getResources().getColor(R.color.sidemenu));

        //Analytics
        AppAnalytics appAnalytics = new AppAnalytics(aboutActivity);
        appAnalytics.sendAnalyticsData(aboutUs);
        return rootView;
    }




    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume, including a return from another screen, not only on first display.
        GlobalClass.backFragment = true;
    }
}
