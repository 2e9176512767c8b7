package com.telleria.circlehome.logic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telleria.circlehome.dashboard.DashboardActivity;
import com.telleria.circlehome.ui.CircleHomeApplication;
import com.telleria.circlehome.utils.Logger2;
import lib.common.client.util.AppStateHelper;

/**
 * Registers for push notifications: the kid registration when a go token
 * is stored, the regular one otherwise.
 */
public class BootReceiver extends BroadcastReceiver {
	
	/**
	 * Runs for every broadcast it receives; the action is only logged.
	 */
	private final String tag = BootReceiver.class.getCanonicalName();
    
	@Override
	public void onReceive(Context ctx, Intent intent) {
		
		Logger2.d(tag, "onReceive action="+intent.getAction());
		// A stored go token selects the kid push registration instead of the regular one.
		if (AppStateHelper.hasGoToken(ctx)) {
			DashboardActivity.registerForKidPush(ctx);
		} else {
			CircleHomeApplication.registerForPushNotifications(ctx);
		}
	}
}
