package com.telleria.circlehome.billing;

import android.content.Intent;

/**
 * Stand-in for the in-app billing helper (the store's billing service is not rebuilt here): no
 * purchase flow is started, so no activity result belongs to it and nothing is bought.
 */
public class BillingHelper {

    /** Whether the result came from a purchase flow of this helper; never, here. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
