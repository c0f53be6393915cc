/*
 * Handles a tap on the share icon: disables it before DetailPageActivity.shareText runs, so it
 * stays greyed until onResume.
 */
package com.lornetro.lifeofprophet;

import android.view.View;

class ShareClickListener implements View.OnClickListener {

    final DetailPageActivity activity;

    ShareClickListener(DetailPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DetailPageActivity.shareTextIcon.setEnabled(false);
        activity.shareText();
    }
}
