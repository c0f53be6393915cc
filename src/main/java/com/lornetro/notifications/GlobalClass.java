/*
 * Application object holding process-wide static flags and counters that other classes read and
 * write, plus per-instance purchase and ad state. onCreate reads the stored purchase flag and,
 * only when nothing was purchased, starts the first interstitial ad load. theHack switches the
 * reading screen between full-screen and normal. It does this by hiding or showing
 * DetailPageActivity's toolbar, footer and icons and re-anchoring its pager.
 */
package com.lornetro.notifications;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.lornetro.ads.InterstitialAdSingleton;
import com.lornetro.lifeofprophet.DetailPageActivity;
import com.lornetro.lifeofprophet.R;
import com.lornetro.preferences.InAppPreferences;

public class GlobalClass extends Application {

	Context gContext;
	/**
	 * Broadcast action that NotificationClass sends when a reading screen is already running.
	 */
	public static final String BroadcastActionNotification="daily_sunnah";
	/**
	 * Used by AlarmReceiver as both the PendingIntent request code and the notification id.
	 */
	public static int notifID=1212;
	public static boolean notification = true;
	public static boolean shareText=false;
	public static boolean searchTap=true;
	/**
	 * Current state of the reading screen's bars; theHack flips it on each call, and FooterState
	 * holds its opposite.
	 */
	public static boolean isLayoutVisible = true;
	public static boolean isGlossaryVisible = true;
	public static boolean alarmState = false;
	public static boolean bookMarkHover=false;
	public static boolean splashCall = false;
	public static boolean splashClick = false;
	public static boolean backFragment = false;
	public static int vari=0;
	public static int lazyCounter=0;
	public static boolean pageScrolled;
	public static boolean shareClicked=false;
	public static boolean FooterState=false;
	/**
	 * Set true by AlarmReceiver, and by NotificationClass when it launches MainActivity.
	 */
	public static boolean notificationCal=false;
	public static int thanksLazyCounter;
	private static final String PROPERTY_ID = "UA-00000000-0";
	// InApp Purchase Variables
	public InAppPreferences purchasePref = null;
	public boolean isPurchase = false;

	// ADs Variables
	public boolean firstTimeShow = true;
	public int occurenceCounter = 0;          // this variable uses to count occurence.....
	public boolean Exit = false;              // exit state of activity, for ads......



	public GlobalClass(){}

	/**
	 * The system creates the Application through the no-argument constructor; this one only
	 * records a Context in gContext.
	 */
	public GlobalClass(Context context){

		 super();
		 gContext=context;
	}

	public void onCreate() {

        super.onCreate();

       	purchasePref = new InAppPreferences(getApplicationContext());
       	// False when no purchase was ever stored.
       	isPurchase = purchasePref.getPurchased();
       	if(!isPurchase)  // if not purchased
	        InterstitialAdSingleton.getInstance(this).firstInterstitialLoad(); // load ad first time.....

   }


	public void theHack(View btn) {

		Animation AniFadeIn = AnimationUtils.loadAnimation(this, R.anim.slide_up);
		Animation AniFadeOut = AnimationUtils.loadAnimation(this, R.anim.slide_down);

		// Precondition: DetailPageActivity's static views must already be set, since each one is
		// dereferenced here.
		if (isLayoutVisible) {

			DetailPageActivity.toolbar.startAnimation(AniFadeOut);
			DetailPageActivity.realFooter.startAnimation(AniFadeOut);


			isLayoutVisible = false;
			// With the bars hidden, the pager stretches from below the toolbar down to layButtons.
			DetailPageActivity.toolbar.setVisibility(View.GONE);
			DetailPageActivity.realFooter.setVisibility(View.GONE);
			DetailPageActivity.bookMarkIcon.setVisibility(View.GONE);
			DetailPageActivity.shareTextIcon.setVisibility(View.GONE);
			FooterState=true;
			RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
			lp.addRule(RelativeLayout.ABOVE, R.id.layButtons);
			lp.addRule(RelativeLayout.BELOW,R.id.toolbar);
			DetailPageActivity.relViewPager.setLayoutParams(lp);

		}
		else {

			// Views are made visible before the slide-up starts, since a view that is gone is not
			// drawn and its animation would not be seen.
			DetailPageActivity.toolbar.setVisibility(View.VISIBLE);
			DetailPageActivity.realFooter.setVisibility(View.VISIBLE);
			DetailPageActivity.bookMarkIcon.setVisibility(View.VISIBLE);
			DetailPageActivity.shareTextIcon.setVisibility(View.VISIBLE);

			DetailPageActivity.toolbar.startAnimation(AniFadeIn);
			DetailPageActivity.realFooter.startAnimation(AniFadeIn);
			isLayoutVisible = true;
			FooterState=false;
			RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
			// With the bars shown, the pager ends above adIcon instead of layButtons.
			lp.addRule(RelativeLayout.ABOVE, R.id.adIcon);
			lp.addRule(RelativeLayout.BELOW,R.id.toolbar);
			DetailPageActivity.relViewPager.setLayoutParams(lp);

		}

	}
}
