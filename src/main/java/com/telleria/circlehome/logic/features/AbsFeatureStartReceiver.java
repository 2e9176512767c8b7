/*
 * Routes broadcasts to activities. On every delivery, onReceive asks the subclass to fill
 * mActionMap through initActionMap. If the intent's action is a key in the map, the same intent is
 * pointed at the mapped activity class and started.
 */
package com.telleria.circlehome.logic.features;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telleria.circlehome.utils.Logger2;

import java.io.Serializable;
import java.util.HashMap;

public abstract class AbsFeatureStartReceiver extends BroadcastReceiver implements Serializable {

	private static final String TAG = AbsFeatureStartReceiver.class.getCanonicalName();;
	
	protected HashMap<String, Class> mActionMap = new HashMap<String, Class>();

	public AbsFeatureStartReceiver() {}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();
		Logger2.d(TAG, "onReceive action="+action);		
		initActionMap();
		if (action != null && mActionMap.containsKey(action)) {
			// FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an activity.
			// The received intent is reused, so its action and extras reach the started activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setClass(context, mActionMap.get(action));
			context.startActivity(intent);
		}
	}
	
	public abstract void initActionMap();
	
}
