/*
 * Toggles the bookmark of the page shown in DetailPageActivity when its bookmark icon is tapped.
 * It reads the stored flag through checkIsBookMark, then flips the icon and the database flag and
 * shows a centred short toast. The activity's one toastBookMark field is shared across taps.
 */
package com.lornetro.lifeofprophet;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

class BookMarkClickListener implements View.OnClickListener {

    final DetailPageActivity activity;

    BookMarkClickListener(DetailPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // checkIsBookMark reads the Check column for activity.selectedPosition, so the toggle acts
        // on whichever page the pager last reported.
        boolean boolChecked = activity.checkIsBookMark();

        if (boolChecked == true) {

            DetailPageActivity.bookMarkIcon.setImageResource(R.drawable.ic_action_bookmark_disable);
            activity.removeBookmark();

            // Cancelling the previous toast first keeps rapid taps from queuing messages one after
            // another.
            if(activity.toastBookMark!=null){

                activity.toastBookMark.cancel();
            }
            activity.toastBookMark=Toast.makeText(activity, "Bookmark Item is removed!", Toast.LENGTH_SHORT);

            activity.toastBookMark.setGravity(Gravity.CENTER, 0, 0);

            activity.toastBookMark.show();


        } else if (boolChecked == false) {

            DetailPageActivity.bookMarkIcon.setImageResource(R.drawable.ic_action_bookmark);
            activity.setBookMark();

            if(activity.toastBookMark!=null){

                activity.toastBookMark.cancel();
            }
            activity.toastBookMark=Toast.makeText(activity, "Bookmark Item is added!", Toast.LENGTH_SHORT);

            activity.toastBookMark.setGravity(Gravity.CENTER, 0, 0);

            activity.toastBookMark.show();

        }
    }
}
