package com.lornetro.lifeofprophet;

import android.app.Activity;
import android.os.Bundle;

import com.android.vending.billing.StoreBilling;
import com.lornetro.fragments.DailogueClass;
import com.lornetro.listners.DialogueButtonSelectionListener;
import com.lornetro.notifications.GlobalClass;
import com.lornetro.preferences.InAppPreferences;

/**
 * Shows the "Donate & Remove Ads" dialog; with the "donationAppeal" extra its second button exits
 * the app. Remove asks the store for the purchase, and only a paid answer records it.
 */
public class RemoveAdsActivity extends Activity implements DialogueButtonSelectionListener {

    public static boolean Donate;
    public static Activity removeContext;
    static final String PRODUCT_REMOVE_ADS = "remove_ads";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        removeContext = this;
        Donate = getIntent().getBooleanExtra("donationAppeal", false);
        new DailogueClass(this, DailogueClass.TITLE_REMOVE_ADS, DailogueClass.TEXT_MESSAGE_REMOVE_ADDS, null, 1, this,
                DailogueClass.TEXT_REMOVE, DailogueClass.TEXT_CANCEL).showDailog();
    }

    @Override
    public void onDailogButtonSelectionListner(String dialogueName, int btnPosition, boolean state) {
        if (state && new StoreBilling().purchase(PRODUCT_REMOVE_ADS)) {
            new InAppPreferences(this).setPurchased(true);
            ((GlobalClass) getApplicationContext()).isPurchase = true;
        }
        finish();
    }
}
