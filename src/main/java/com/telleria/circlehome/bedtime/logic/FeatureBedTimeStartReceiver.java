/*
 * Maps one intent action string to the bed time summary activity class in the inherited action
 * map, and exposes the receiver as a single lazily created instance.
 */
package com.telleria.circlehome.bedtime.logic;

import com.telleria.circlehome.bedtime.ui.BedTimeSummaryActivity;
import com.telleria.circlehome.logic.features.AbsFeatureStartReceiver;

public class FeatureBedTimeStartReceiver extends AbsFeatureStartReceiver {

	private final static String CLASS_NAME = FeatureBedTimeStartReceiver.class.getCanonicalName();

	// singleton stuff
	private static FeatureBedTimeStartReceiver sInstance = null;

	private FeatureBedTimeStartReceiver() {
		super();
	}

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static FeatureBedTimeStartReceiver getInstance() {
		if (sInstance == null)
			sInstance = new FeatureBedTimeStartReceiver();
		return sInstance;
	}

	@Override
	public void initActionMap() {
		mActionMap.put("com.telleria.circlehome.ACTION_STARTBEDTIME", BedTimeSummaryActivity.class);
	}
}
