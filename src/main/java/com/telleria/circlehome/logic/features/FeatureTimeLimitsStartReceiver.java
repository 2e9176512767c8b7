/*
 * Supplies the base receiver with two time-limits actions and the activity each one opens. A
 * lazily created, unsynchronized singleton hands callers one shared instance.
 */
package com.telleria.circlehome.logic.features;

import com.telleria.circlehome.ui.timelimits.SetTimeLimitActivity;
import com.telleria.circlehome.ui.timelimits.TimeLimitsActivity;

public class FeatureTimeLimitsStartReceiver extends AbsFeatureStartReceiver {

	private static FeatureTimeLimitsStartReceiver instance = null;
	
	private FeatureTimeLimitsStartReceiver() {}
	
	public static FeatureTimeLimitsStartReceiver getInstance() {
		if (instance == null) {
			instance = new FeatureTimeLimitsStartReceiver();
		}
		return instance;
	}
	
	@Override
	public void initActionMap() {
		mActionMap.put("com.telleria.circlehome.ACTION_START_TIMELIMITS_PROFILE",TimeLimitsActivity.class);
		mActionMap.put("com.telleria.circlehome.ACTION_START_TIMELIMITS_PLATFORM_OPTION",SetTimeLimitActivity.class);
	}

}
