/*
 * Serializable snapshot of the Circle's settings as plain strings and flags, with a list of active
 * notification ids and a map of available notification titles. The mode is also published through
 * a transient LiveData, created lazily by setMode, which posts each new mode, or by
 * getLiveModeData, which seeds it with the stored mode, so observers keep working after
 * deserialization. The notification getters return the collections themselves, so callers' changes
 * go straight into this object's state.
 */
package com.telleria.circlehome.model;

import androidx.lifecycle.MutableLiveData;

import com.telleria.circlehome.utils.Logger2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Overall status of the Circle: mode, enabled/locked/debug flags, default
 * assigned profile, time zone, platforms DB version, COPPA state and notifications.
 */
public class OverallCircleStatus implements Serializable {
	/**
	 * Computed from the canonical class name's hash, so it stays fixed while the class name does.
	 */
	private static final long serialVersionUID = OverallCircleStatus.class.getCanonicalName().hashCode();
    private static final String TAG = OverallCircleStatus.class.getCanonicalName();

    private String mCircleName = null;

    /**
     * Observable copy of the Circle's mode; the mode is "Pause" when the Circle is paused.
     */
    private transient MutableLiveData<String> liveModeData;
    private String mMode = null;
    
    /**
     * Whether the Circle is enabled.
     */
    private String mEnabled = null;
    
    private String mLocked = null;
    
    /**
     * Whether the Circle is in debug mode.
     */
    private String mDebugEnabled = null;

    /**
     * Id of the profile assigned to unknown devices; 0 is the home circle.
     */
    private int mDefaultAssignedProfile = Integer.valueOf("1");

    /**
     * Circle’s time zone.
     */
    private String mTimezone = null;
    
    private String mPlatformsDbVersion = null;
    private String mCoppaState;
    
    private ArrayList<String> mActiveNotifications = new ArrayList<String>();
    private HashMap<String, String> mAvailableNotifications = new HashMap<String, String>();
    
	public String getMode() { return mMode; }
	public void setMode(String mode) {
		mMode = mode;
		if (liveModeData == null) {
			liveModeData = new MutableLiveData<>();
		}
		liveModeData.postValue(mode);
	}

	public void setEnabled(String enabled) { mEnabled = enabled;	}

	public Boolean isPaused() {
		// Case-insensitive match against "Pause"; a null mode gives false.
		return "Pause".equalsIgnoreCase(mMode);
	}

	public void setLocked(String locked) { mLocked = locked; }

	public void setDebugEnabled(String debug) { mDebugEnabled = debug; }

	public void setDefaultAssignedProfile(int profile) { mDefaultAssignedProfile = profile; }
	
	/**
	 * The Integer is unboxed, so this is a plain numeric test: true only when the id is 0, and
	 * false for the default of 1.
	 */
	public boolean isDefaultAssignedProfileHome() { return (mDefaultAssignedProfile == Integer.valueOf("0")); }

	public void setTimezone(String tz) { mTimezone = tz; }

	public ArrayList<String> getActiveNotifications() {
		return mActiveNotifications;
	}
	public HashMap<String, String> getAvailableNotifications() {
		return mAvailableNotifications;
	}
	
	public void addActiveNotificationId(String notification) {
		// Duplicate ids are ignored, so each id appears once, in insertion order.
		if (!mActiveNotifications.contains(notification))
			mActiveNotifications.add(notification);
	}

	public void clearActiveNotificationIds() {
		mActiveNotifications.clear();
	}

	public String getEnabled() { return mEnabled; }
	public String getLocked() { return mLocked; }
	public String getDebugEnabled() {
		// Null is replaced by "" in the field itself, so later calls and serialization see an
		// empty string.
		if (mDebugEnabled == null) mDebugEnabled = "";
		return mDebugEnabled;
	}

	public int getDefaultAssignedProfile() { return mDefaultAssignedProfile; }
	public String getTimezone() { return mTimezone; }

	public String getPlatformsDbVersion() {
		return mPlatformsDbVersion;
	}

	public void setPlatformsDbVersion(String version) {
		// Null or blank input is logged and ignored, and the previous version is kept.
		if (version == null || version.trim().isEmpty()) {
			Logger2.d(TAG, "setPlatformsDbVersion tried to set invalid version");
			return;
		}

		// Stored trimmed and lowercased, so " V12 " becomes "v12"; the literal text "null" in any
		// case is rejected after this step.
		version = version.trim().toLowerCase();

		if (version.equalsIgnoreCase("null")) {
			Logger2.d(TAG, "setPlatformsDbVersion tried to set invalid version=\"" + version + "\"");
			return;
		}

		mPlatformsDbVersion = version;
	}

	public void addAvailableNotificationId(String notificationId,
			String title) {
		// Keyed by notification id; adding an existing id replaces its title.
		mAvailableNotifications.put(notificationId, title);
	}
	public void clearAvailableNotificationIds() {
		mAvailableNotifications.clear();
	}
	
	public String getCircleName() { return mCircleName; }
	public void setCircleName(String name) { mCircleName = name; }
	public String getCoppaState() {
		return mCoppaState;
	}
	
	public boolean isCoppaComplete() {
		String state = getCoppaState();
		// True for "agreed_or_na" or "not_agreed" in any case, while isCoppaAgreed below accepts
		// only "agreed_or_na". Any other value, or null, counts as incomplete.
		return (state != null)
				&& ("agreed_or_na".equalsIgnoreCase(state) 
				|| "not_agreed".equalsIgnoreCase(state));
	}
	public boolean isCoppaAgreed() {
		String state = getCoppaState();
		return (state != null)
				&& ("agreed_or_na".equalsIgnoreCase(state));
	}
	public void setCoppaState(String state) {
		mCoppaState = state;
	}

	public MutableLiveData<String> getLiveModeData() {
		if (liveModeData == null) {
			liveModeData = new MutableLiveData<>();
			liveModeData.postValue(mMode);
		}
		return liveModeData;
	}
}
