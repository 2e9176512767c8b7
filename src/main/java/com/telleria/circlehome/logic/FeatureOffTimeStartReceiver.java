/*
 * Singleton receiver that maps ACTION_STARTOFFTIME to OffTimeSummaryActivity in the inherited
 * mActionMap. Its onReceive override only forwards to AbsFeatureStartReceiver, so behaviour is the
 * parent's.
 */
package com.telleria.circlehome.logic;

import android.content.Context;
import android.content.Intent;

import com.telleria.circlehome.logic.features.AbsFeatureStartReceiver;
import com.telleria.circlehome.ui.OffTimeSummaryActivity;

public class FeatureOffTimeStartReceiver extends AbsFeatureStartReceiver {
	
	private static FeatureOffTimeStartReceiver instance;

	private FeatureOffTimeStartReceiver() {
		// Singleton
	}
	
	/**
	 * Creates the instance on first call and returns the same object afterwards.
	 */
	public static FeatureOffTimeStartReceiver getInstance() {
		if (instance == null) {
			instance = new FeatureOffTimeStartReceiver();
		}
		return instance;
	}
	
	@Override
	public void initActionMap() {
		mActionMap.put("com.telleria.circlehome.ACTION_STARTOFFTIME", OffTimeSummaryActivity.class);
	}
	
	@Override
	public void onReceive(Context ctxIn, Intent i)
	{
		super.onReceive(ctxIn, i);
	}
}
