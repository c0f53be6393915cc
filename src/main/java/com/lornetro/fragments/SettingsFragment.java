/*
 * Shows the settings screen and applies the user's saved reading settings to it. onCreateView
 * binds the host toolbar and this layout's views, then calls getSettings, which loads the fonts
 * through setFontStyles and colors the sections through modeGet. Because of that, every view field
 * must be assigned before getSettings runs. The stored mode, size and typeface are copied into
 * static fields of MainActivity, DataItems and GlobalClass. The seek bar listener updates the
 * sample text size and MainActivity.fontSizeSeekBar as the slider moves.
 */
package com.lornetro.fragments;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lornetro.lifeofprophet.MainActivity;
import com.lornetro.lifeofprophet.R;
import com.lornetro.notifications.GlobalClass;
import com.lornetro.preferences.CustomSharedPrefrences;
import com.lornetro.preferences.SettingsSharedPref;
import com.lornetro.rawfiles.AppAnalytics;
import com.lornetro.rawfiles.DataItems;
import com.lornetro.rawfiles.SeekBarValues;

public class SettingsFragment extends Fragment
{
    /**
     * These three statics are reassigned on every onCreateView, so they point at the most recently
     * created screen's views.
     */
    public static SeekBar seekBar;
    public static TextView textView;
    public static ImageView imgNotification;
    ImageView img;
    TextView style1, style2, style3;
    RelativeLayout rel1, rel2, rel3, rel4, rel5;
    TextView txt1, txt2, txt3, txt4, txt5, txt6, txt7, txt8, txt9, txt10;
    /**
     * Holds the string returned by getPrefs(), matched against "small", "large" and "xlarge" to
     * pick a size table in SeekBarValues; "empty" makes the listener ignore slider moves.
     */
    String str;
    int value, anyValue;
    SeekBarValues sValues;
    View rootView;
    Activity settingActivity;
    Typeface font1, font2, font3;
    CustomSharedPrefrences prefs;
    /**
     * Screen name passed to AppAnalytics when the view is created.
     */
    String settingScreen = "Settings";
    Toolbar toolbar;
    TextView toolbarTitle;

    /**
     * The SeekBarValues tables are indexed by slider progress, from 0 upward.
     */
    public SettingsFragment()
    {
        sValues = new SeekBarValues();
    }

    // applies the saved settings to the views
    public void getSettings()
    {

        // The fonts must exist before the typeface switch below. setFontStyles also writes to
        // style1..style3, so this method only works after onCreateView has bound them.
        setFontStyles();

        String onOff = new SettingsSharedPref(MainActivity.myContext).
                getOnOff();

        // prefs is rebuilt here and getPrefs() is called again before the getters; its result is
        // discarded, and str keeps the value set in onCreateView.
        prefs = new CustomSharedPrefrences(getActivity().getApplicationContext());
        prefs.getPrefs();

        String mode = prefs.getMode();
        int seekValue = prefs.getSeekValue();
        int typeFace = prefs.getTypeFace();
        // DataItems.imgCheck is true only for "night". Notifications count as on for any stored
        // string except "Off", including one that was never set.
        MainActivity.modeText = mode;
        MainActivity.fontSizeSeekBar = seekValue;
        MainActivity.fontStyleNumber = typeFace;
        DataItems.imgCheck = mode.equals("night");
        GlobalClass.notification = !onOff.equals("Off");

        // With "empty" the mode image and colors stay as inflated; any mode other than "night" is
        // treated as day.
        if (!mode.equals("empty"))
        {

            if (mode.equals("night"))
            {
                img.setImageResource(R.drawable.switch_mode_on);
            }
            else
            {
                img.setImageResource(R.drawable.mode_off);
            }

            // modeGet reads the mode from prefs again rather than reusing the local value.
            modeGet();
        }

        // 0 means no saved typeface; values outside 1 to 3 match no case and keep the layout's
        // font.
        if (typeFace != 0)
        {

            switch (typeFace)
            {
                case 1:
                    textView.setTypeface(font1);
                    break;

                case 2:
                    textView.setTypeface(font2);
                    break;

                case 3:
                    textView.setTypeface(font3);
                    break;


            }
        }


        // The stored size is 1-based, since the listener saves progress + 1, so 0 means unset. For
        // example, a stored 3 sets progress 2 and reads index 2 of the chosen table. A str outside
        // the three names leaves the text size unchanged.
        if (seekValue != 0)
        {
            seekBar.setProgress(seekValue - 1);

            if (str.equals("small"))
            {

                anyValue = sValues.fontSize_E_small[seekValue - 1];
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, anyValue);


            }
            else if (str.equals("large"))
            {

                anyValue = sValues.fontSize_E_med[seekValue - 1];
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, anyValue);


            }
            else if (str.equals("xlarge"))
            {
                anyValue = sValues.fontSize_E_large[seekValue - 1];
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, anyValue);

            }
        }


        // For any value other than "On" or "Off", the switch image is left as inflated and the
        // sample text falls back to font1, replacing any typeface applied above.
        if (onOff.equals("On"))
        {

            imgNotification.setImageResource(R.drawable.switch_on);

        }
        else if (onOff.equals("Off"))
        {

            imgNotification.setImageResource(R.drawable.switch_off);

        }
        else
        {
            textView.setTypeface(font1);
        }

    }

    /**
     * For "night", the five section backgrounds become black and the ten labels white; any other
     * non-"empty" mode gets the reverse. It needs prefs and all rel and txt fields to be set.
     */
    public void modeGet()
    {

        String mode = prefs.getMode();

        if (!mode.equals("empty"))
        {

            if (mode.equals("night"))
            {

                rel1.setBackgroundColor(getResources().getColor(R.color.black));
                rel2.setBackgroundColor(getResources().getColor(R.color.black));
                rel3.setBackgroundColor(getResources().getColor(R.color.black));
                rel4.setBackgroundColor(getResources().getColor(R.color.black));
                rel5.setBackgroundColor(getResources().getColor(R.color.black));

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
            }
            else
            {
                rel1.setBackgroundColor(getResources().getColor(R.color.white));
                rel2.setBackgroundColor(getResources().getColor(R.color.white));
                rel3.setBackgroundColor(getResources().getColor(R.color.white));
                rel4.setBackgroundColor(getResources().getColor(R.color.white));
                rel5.setBackgroundColor(getResources().getColor(R.color.white));
                txt1.setTextColor(getResources().getColor(R.color.black));
                txt2.setTextColor(getResources().getColor(R.color.black));
                txt3.setTextColor(getResources().getColor(R.color.black));
                txt4.setTextColor(getResources().getColor(R.color.black));
                txt5.setTextColor(getResources().getColor(R.color.black));
                txt6.setTextColor(getResources().getColor(R.color.black));
                txt7.setTextColor(getResources().getColor(R.color.black));
                txt8.setTextColor(getResources().getColor(R.color.black));
                txt9.setTextColor(getResources().getColor(R.color.black));
                txt10.setTextColor(getResources().getColor(R.color.black));
            }
        }


    }

    //on attach fragment
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // The activity is kept for the AppAnalytics call in onCreateView.
        settingActivity = activity;

    }

    /**
     * Sets the host toolbar title, hides the search icon, marks a fragment as showing and rebuilds
     * the options menu. It then inflates the layout, binds views, applies saved settings and
     * attaches the slider listener.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup
            container, @Nullable Bundle savedInstanceState)
    {
        // The host's views are looked up here, once its layout exists, not in the constructor.
        toolbar = (Toolbar) MainActivity.myContext.findViewById(R.id.toolbar);
        toolbarTitle = (TextView) MainActivity.myContext.findViewById(R.id.tool_barTitle);
        toolbarTitle.setText("Settings");
        MainActivity.imageSearch.setVisibility(View.INVISIBLE);

        MainActivity.isFragment = true;
        MainActivity.myContext.supportInvalidateOptionsMenu();
        setHasOptionsMenu(true);

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.settings_screen, container, false);

        // fields and views initialization

        imgNotification = (ImageView) rootView.findViewById(R.id.img_notification);

        // analytics method
        new AppAnalytics(settingActivity).sendAnalyticsData(settingScreen);

        style1 = (TextView) rootView.findViewById(R.id.y_font);
        style2 = (TextView) rootView.findViewById(R.id.serif_font);
        style3 = (TextView) rootView.findViewById(R.id.times_font);
        img = (ImageView) rootView.findViewById(R.id.img_frame);
        TextView saveSettingText = (TextView) rootView.findViewById(R.id.save_settings);
        // Copies the save button's label text, not a setting value, into
        // MainActivity.saveSettings.
        MainActivity.saveSettings = saveSettingText.getText().toString();

        rel1 = (RelativeLayout) rootView.findViewById(R.id.rel_font_style_screen);
        rel2 = (RelativeLayout) rootView.findViewById(R.id.rel_font_size_screen);
        rel3 = (RelativeLayout) rootView.findViewById(R.id.rel_textview_screen);
        rel4 = (RelativeLayout) rootView.findViewById(R.id.rel_notification_screen);
        rel5 = (RelativeLayout) rootView.findViewById(R.id.rel_save_settings_screen);

        txt1 = (TextView) rootView.findViewById(R.id.text_style);
        txt2 = (TextView) rootView.findViewById(R.id.font_size);
        txt3 = (TextView) rootView.findViewById(R.id.small_text);
        txt4 = (TextView) rootView.findViewById(R.id.text_views);
        txt5 = (TextView) rootView.findViewById(R.id.textview2);
        txt6 = (TextView) rootView.findViewById(R.id.small_textview);
        txt7 = (TextView) rootView.findViewById(R.id.y_font);
        txt8 = (TextView) rootView.findViewById(R.id.serif_font);
        txt9 = (TextView) rootView.findViewById(R.id.times_font);
        txt10 = (TextView) rootView.findViewById(R.id.text_notification);
        // This is the same view as txt4 (text_views), just as txt7..txt9 are the same views as
        // style1..style3. Color and font changes therefore land on one shared widget.
        textView = (TextView) rootView.findViewById(R.id.text_views);
        seekBar = (SeekBar) rootView.findViewById(R.id.font_size_seekbar);

        // get data from shared preferences
        prefs = new CustomSharedPrefrences(getActivity().getApplicationContext());
        // str is read once here, and both getSettings and the listener depend on it.
        str = prefs.getPrefs();

        // Saved settings are applied, and become the values that back saves, before the listener
        // is attached.
        getSettings();

        // font size operation
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            // Attached after getSettings, so the setProgress call made there does not reach this
            // listener. The progress value is used as the table index: progress 0 with "small"
            // uses fontSize_E_small[0].
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {

                {
                    if (!str.equals("empty"))
                    {

                        if (str.equals("small"))
                        {

                            //dimension for seek bar
                            anyValue = sValues.fontSize_E_small[progress];

                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, anyValue);


                        }
                        else if (str.equals("large"))
                        {

                            //dimension for seek bar
                            anyValue = sValues.fontSize_E_med[progress];

                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, anyValue);

                        }
                        else if (str.equals("xlarge"))
                        {

                            //dimension for seek bar
                            anyValue = sValues.fontSize_E_large[progress];

                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, anyValue);

                        }
                        // Stored 1-based so that 0 can mean unset. This runs for any str except
                        // "empty", even one that matches no table.
                        MainActivity.fontSizeSeekBar = (progress + 1);
                    }
                }

            }

            public void onStartTrackingTouch(SeekBar seekBar)
            {
            }

            public void onStopTrackingTouch(SeekBar seekBar)
            {

            }
        });

        return rootView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Set on every resume, including a return to this screen.
        GlobalClass.backFragment = true;
    }

    //setting font styles
    public void setFontStyles()
    {

        // The three typefaces are loaded from the app's assets on every call, so each getSettings
        // call creates new Typeface objects.
        font1 = Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "Roboto_Light.ttf");
        font2 = Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "GOTHICB.TTF");
        font3 = Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "pala.ttf");

        style1.setTypeface(font1);
        style2.setTypeface(font2);
        style3.setTypeface(font3);


    }


}
