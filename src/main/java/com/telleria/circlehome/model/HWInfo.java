/*
 * Mutable record of a hardware unit's state: identifier, firmware version, network and hotspot
 * details, signal strength, and online and compatibility flags. The online flag is mirrored into a
 * LiveData that is created lazily, either by getLiveDataIsOnline, which seeds it with the stored
 * flag, or by setIsOnline, which posts each new value. That LiveData is transient, so after
 * deserialization it is rebuilt from the stored flag on first request.
 */
package com.telleria.circlehome.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.io.Serializable;

public class HWInfo implements Serializable{
	private static final long serialVersionUID = 571831344451L;
	private boolean mEnabled = false;
	private String mFWVersion = null;
	private String mCUUID = null;
	private String mNetStatus = null;
	private String mHotspotSSID = null;
	private String mHotspotPW = null;
	private String mPairedSSID = null;
	/**
	 * Starts at -1000 until setRSSI supplies a reading.
	 */
	private double mRSSI = -1000;
	private boolean mIsOnline = false;
	private transient MutableLiveData<Boolean> onlineLiveData;
	private boolean mCompatibleMode = false;

	public String getCUUID() {
		return mCUUID;
	}

	public boolean getEnabled() {
		return mEnabled;
	}

	public String getFWVersion() {
		return mFWVersion;
	}

	public String getHotspotPW() {
		return mHotspotPW;
	}

	public String getHotspotSSID() {
		return mHotspotSSID;
	}

	public boolean getIsCompatibleMode() {
		return mCompatibleMode;
	}

	public boolean getIsOnline() {
		return mIsOnline;
	}

	public LiveData<Boolean> getLiveDataIsOnline() {
		if (onlineLiveData == null) {
			onlineLiveData = new MutableLiveData<>();
			onlineLiveData.postValue(mIsOnline);
		}
		return onlineLiveData;
	}

	public String getNetworkStatus() {
		return mNetStatus;
	}

	public String getPairedSSID() {
		return mPairedSSID;
	}

	public double getRSSI() {
		return mRSSI;
	}

	public void setCUUID(String cuuid) {
		this.mCUUID = cuuid;
	}

	public void setCompatibleMode(boolean value) {
		this.mCompatibleMode = value;
	}

	public void setEnabled(boolean enabled) {
		this.mEnabled = enabled;
	}

	public void setFWVersion(String data) {
		mFWVersion = data;
	}

	public void setHotspotPW(String hotspotPW) {
		this.mHotspotPW = hotspotPW;
	}

	public void setHotspotSSID(String hotspotSSID) {
		this.mHotspotSSID = hotspotSSID;
	}

	public void setIsOnline(boolean isOnline) {
		this.mIsOnline = isOnline;
		if (onlineLiveData == null) {
			onlineLiveData = new MutableLiveData<>();
		}
		// postValue delivers asynchronously on the main thread, so observers see the change later
		// than getIsOnline does.
		onlineLiveData.postValue(isOnline);
	}

	public void setNetworkStatus(String netStatus) {
		this.mNetStatus = netStatus;
	}

	public void setPairedSSID(String pairedSSID) {
		this.mPairedSSID = pairedSSID;
	}

	public void setRSSI(double rssi) {
		this.mRSSI = rssi;
	}

	@Override
	public String toString() {
		// Only the CUUID is printed; the other fields, including the hotspot password, are left
		// out of the string.
		return "HWInfo: cuuid=" + mCUUID;
	}
}
