/*
 * Singleton receiver whose only own behaviour is mapping ACTION_STARTBEDTIME to
 * BedTimeSummaryActivity in the inherited mActionMap. Handling of received intents comes from
 * AbsFeatureStartReceiver.
 */
package com.telleria.circlehome.logic;

import com.telleria.circlehome.logic.features.AbsFeatureStartReceiver;
import com.telleria.circlehome.ui.BedTimeSummaryActivity;

public class FeatureBedTimeStartReceiver extends AbsFeatureStartReceiver {
	
	private static FeatureBedTimeStartReceiver instance;

	/**
	 * Private, so getInstance is the only way to obtain the object.
	 */
	private FeatureBedTimeStartReceiver() {
		// Singleton
	}
	
	public static FeatureBedTimeStartReceiver getInstance() {
		if (instance == null) {
			instance = new FeatureBedTimeStartReceiver();
		}
		return instance;
	}
	
	@Override
	public void initActionMap() {
		mActionMap.put("com.telleria.circlehome.ACTION_STARTBEDTIME", BedTimeSummaryActivity.class);
	}
	
}
