/*
 * Holds a named feature's on/off flag and, optionally, a broadcast receiver with the intent action
 * strings it is started for. Constructors taking a Constants.FEATURE use that constant's
 * toString() as the name, and constructors without a receiver leave the actions array null.
 */
package com.telleria.circlehome.model;

import android.content.BroadcastReceiver;

import com.telleria.circlehome.Constants;

import java.io.Serializable;

public class FeatureInfo implements Serializable{
	private String mName;
	private boolean mIsEnabled;
	private String[] mActions;
	/**
	 * Transient, so it is not serialized and is null after the object is deserialized, while the
	 * name, flag and actions are kept.
	 */
	private transient BroadcastReceiver startReceiver;

	public FeatureInfo(Constants.FEATURE f, boolean isEnabled) {
		mName = f.toString();
		mIsEnabled = isEnabled;
	}
	
	public FeatureInfo(Constants.FEATURE f, boolean isEnabled, BroadcastReceiver receiver, String ... actions) {
		this.startReceiver = receiver;
		mName = f.toString();
		mActions = actions;
		mIsEnabled = isEnabled;
	}
	
	public FeatureInfo(String name, boolean isEnabled) {
		mName = name;
		mIsEnabled = isEnabled;
	}

	public FeatureInfo(String name, boolean isEnabled, BroadcastReceiver receiver, String ... actions) {
		this.startReceiver = receiver;
		mName = name;
		mActions = actions;
		mIsEnabled = isEnabled;
	}
	
	public FeatureInfo(String name, BroadcastReceiver receiver, String ... actions) {
		this.startReceiver = receiver;
		mName = name;
		mActions = actions;
		mIsEnabled = false;
	}

	public boolean getIsEnabled() { return mIsEnabled; }
	public String getName() { return mName; }
	public String[] getStartActions() { return mActions; }
	public BroadcastReceiver getStartReceiver() { return startReceiver; }
	public void setEnabled(boolean val) { mIsEnabled = val; }
}
