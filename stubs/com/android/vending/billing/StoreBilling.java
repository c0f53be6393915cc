package com.android.vending.billing;

import android.util.Log;

/**
 * Stand-in for the store's billing service, which is not here: every purchase answers unpaid.
 * Only a test's own call to setPaidForTest makes it answer paid.
 */
public class StoreBilling {

    private static boolean paid;

    public static void setPaidForTest(boolean value) {
        paid = value;
    }

    public boolean purchase(String productId) {
        Log.i("BillingStandIn", productId + (paid ? " paid" : " unpaid"));
        return paid;
    }
}
