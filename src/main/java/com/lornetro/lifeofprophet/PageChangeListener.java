package com.lornetro.lifeofprophet;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.lornetro.notifications.GlobalClass;
import com.lornetro.rawfiles.AppAnalytics;

/**
 * Keeps the title, selectedPosition and footer in step with the pager. The page position doubles
 * as the tblDetails Id.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

    final DetailPageActivity activity;

    PageChangeListener(DetailPageActivity activity) {
        this.activity = activity;
    }

    /**
     * This is called on every scroll frame. Each call runs a title query and may run a bookmark
     * query; analytics are sent once the page has settled.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

              //set text title on each view page and page title

                activity.txtTitle.setText(activity.getTitle(position));
                activity.txtTitle.setTypeface(activity.customFont);

                //passing the position of selected value
                activity.selectedPosition = position;
                // Skipped in full-screen mode, because getConnection would make the hidden icon
                // bar visible again.
                if (!GlobalClass.FooterState) {

                    //if user have purchased the application i.e put extra check
                    if (((GlobalClass) activity.getApplication()).isPurchase) {

                        //setting bookMarkIcon
                        activity.setBookMarkIcon();
                        activity.btmIcons.setVisibility(View.VISIBLE);
                        activity.relativeAd.setVisibility(View.GONE);
                        activity.setFooterLayout();

                    }else{

                        //getting connection of service

                      activity.getConnection();
                    }
                }
                if (positionOffsetPixels == 0) {
                    new AppAnalytics(activity).sendAnalyticsData(activity.detailScreen);
                }

    }

    @Override
    public void onPageSelected(int position) {
        //setting title and setting it when user slide a page

        activity.txtTitle.setText(activity.getTitle(position));
        activity.txtTitle.setTypeface(activity.customFont);
        activity.selectedPosition = position;

        //setting page scrolled to false after being swiped
        GlobalClass.pageScrolled = false;

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
