/*
 * Routes the two cards of an onboarding choice screen. The first card opens the admin intro screen
 * and logs a parent app-mode selection. The second card calls startKidAppFlow.
 */
package com.telleria.circlehome.ui.ob;

import android.content.Intent;

import com.telleria.circlehome.AppMode;
import com.telleria.circlehome.model.analytics.events.AnalyticsTracker;
import com.telleria.circlehome.ui.ob.admin.login.TMOIntroActivity;

public class CrossroadsActivity extends NetworkUtils2 {
    private void startAdminActivity() {
        Intent adminIntent = new Intent();
        adminIntent.setClass(this, TMOIntroActivity.class);
        startActivity(adminIntent);
    }

    @Override
    protected void handleCard1Click() {
        // The activity is started before the analytics event is logged. Both steps run on every
        // tap of the first card.
        startAdminActivity();
        AnalyticsTracker.analytics.logAppModeSelectedEvent(this, AppMode.PARENT);
    }

    @Override
    protected void handleCard2Click() {
        startKidAppFlow();
    }
}
