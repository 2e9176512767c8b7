/*
 * Holds one network device record (id, address, names, maker, mode, flags, list view type and
 * classification) that is read and edited through plain getters and setters. Two records are
 * treated as the same device when their uid strings match after colons are dropped and case is
 * ignored, and hashCode follows the same rule. A single process-wide editable record is shared
 * through the static methods, and each of them passes the current record and a context to
 * CacheMediator. A lazily created LiveData of Boolean is also shared statically.
 */
package com.telleria.circlehome.model.devices;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.dallenia.safepath.family.core.data.model.Classification;
import com.telleria.circlehome.model.CacheMediator;
import com.tornevan.core.util.Validation;

import java.io.Serializable;
import java.util.Locale;

public class DeviceInfo implements Serializable {
    private static final long serialVersionUID = 3999509772163816288L;
    /**
     * Consecutive row kinds 0, 1, 2 and 3 that setViewType stores for list display; a new record
     * starts as a device row.
     */
    public static final int VIEWTYPE_DEVICE = 0;
    public static final int VIEWTYPE_EMPTY_DEVICE = VIEWTYPE_DEVICE + 1;
    public static final int VIEWTYPE_TOGGLE = VIEWTYPE_EMPTY_DEVICE + 1;
    public static final int VIEWYTPE_DEVICE_HEADER = VIEWTYPE_TOGGLE + 1;
    /**
     * Shared editable record; it stays null until one of the static accessors below creates or
     * sets it.
     */
    private static DeviceInfo editableInstance = null;
    private static transient MutableLiveData<Boolean> liveIosDevices = null;

    private String mHeader = null;
    private String mUid = null;
    private String mIp = null;
    private String mHostname = null;
    private String mDisplayName = null;
    private String mManufacturer = null;
    private String mMode = null;
    private String mAlias = null;
    private boolean mChecked = false;
    private boolean mIsGo = false;
    private boolean mIsRemoved = false;
    private String mType = null;
    private boolean mIsNewlyAdded = false;
    private boolean mIsAwol;

    private int mViewType = VIEWTYPE_DEVICE;
    private Classification mClassification = null;

    /**
     * Only the first call creates a record. Every call, even when the record already exists,
     * passes it to CacheMediator.updateDeviceToRestore with the given context.
     */
    public static DeviceInfo getEditableInstance(Context context) {
        if (editableInstance == null) {
            editableInstance = new DeviceInfo();
        }
        CacheMediator.getInstance().updateDeviceToRestore(editableInstance, context);
        return editableInstance;
    }

    /**
     * Unlike getEditableInstance, this always replaces the shared record with a blank one, so
     * earlier edits are dropped before the new record is handed to CacheMediator.
     */
    public static DeviceInfo resetEditableInstance(Context context) {
        editableInstance = new DeviceInfo();
        CacheMediator.getInstance().updateDeviceToRestore(editableInstance, context);
        return editableInstance;
    }

    /**
     * The first call creates an empty LiveData with no value posted, and later calls return that
     * same object.
     */
    public static MutableLiveData<Boolean> getLiveIosDevices() {
        if (liveIosDevices == null) {
            liveIosDevices = new MutableLiveData<>();
        }
        return liveIosDevices;
    }

    /**
     * Stores the caller's object as given, including null, then passes it to CacheMediator.
     */
    public static void setEditableInstance(DeviceInfo editableInstance, Context context) {
        DeviceInfo.editableInstance = editableInstance;
        CacheMediator.getInstance().updateDeviceToRestore(DeviceInfo.editableInstance, context);
    }


    @Override
    public int hashCode() {
        // Example: the uids "AA:BB:CC" and "aabbcc" both hash as "aabbcc", which keeps hashing in
        // line with equals. A record with a null uid hashes to 0.
        int result = 0;
        if (getUid() != null) {
            result = getUid().replace(":", "").toLowerCase(Locale.ROOT).hashCode();
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DeviceInfo)) {
            return false;
        }
        DeviceInfo se = (DeviceInfo) o;
        // A record with a null uid only ever equals itself, through the identity check above.
        if (getUid() == null || se.getUid() == null) {
            return false;
        }
        // Example: "AA:BB" equals "aabb", because colons are removed and letter case is ignored.
        return getUid().replace(":", "").equalsIgnoreCase(se.getUid().replace(":", ""));
    }

    public String getAlias() {
        return mAlias;
    }

    public boolean getChecked() {
        return mChecked;
    }

    public Classification getClassification() {
        return mClassification;
    }

    /**
     * Falls back in the order display name, hostname, manufacturer, and takes the first that
     * passes Validation.isNotNullOrEmpty. If none of them passes, it returns the literal
     * "Unknown".
     */
    public String getDisplayName() {
        if (Validation.isNotNullOrEmpty(mDisplayName)) {
            return mDisplayName;
        } else if (Validation.isNotNullOrEmpty(mHostname)) {
            return mHostname;
        } else if (Validation.isNotNullOrEmpty(mManufacturer)) {
            return mManufacturer;
        } else {
            return "Unknown";
        }
    }

    public String getHeader() {
        return mHeader;
    }

    public String getHostname() {
        return mHostname;
    }

    public String getIp() {
        return mIp;
    }

    public boolean getIsGo() {
        return mIsGo;
    }

    public boolean getIsNewlyAdded() {
        return mIsNewlyAdded;
    }

    public String getManufacturer() {
        // Only null becomes "Unknown"; an empty string is returned unchanged.
        return (null != mManufacturer) ? mManufacturer : "Unknown";
    }

    public String getMode() {
        return mMode;
    }

    public String getType() {
        return mType;
    }

    public String getUid() {
        return mUid;
    }

    public void setClassification(Classification classification) {
        this.mClassification = classification;
    }

    public void setAlias(String alias) {
        mAlias = alias;
    }

    public void setChecked(boolean check) {
        mChecked = check;
    }

    public void setDisplayName(String displayName) {
        mDisplayName = displayName;
    }

    public void setHeader(String header) {
        mHeader = header;
    }

    public void setHostname(String hostname) {
        mHostname = hostname;
    }

    public void setIp(String ip) {
        mIp = ip;
    }

    public void setIsGo(boolean isGo) {
        mIsGo = isGo;
    }

    public void setIsNewlyAdded(boolean newlyAdded) {
        mIsNewlyAdded = newlyAdded;
    }

    public void setManufacturer(String manufacturer) {
        mManufacturer = manufacturer;
    }

    public void setMode(String mode) {
        mMode = mode;
    }

    public void setType(String type) {
        mType = type;
    }

    public void setUid(String uid) {
        mUid = uid;
    }

    /**
     * Retrieve a formatted information string
     */
    public String getInfo() {
        StringBuilder sb = new StringBuilder();
        // The seven raw fields are written in this fixed order, so a null field appears as the
        // text "null" rather than being skipped.
        String[] items = {mUid, mIp, mHostname, mDisplayName, mManufacturer, mMode, mAlias};
        for (String s : items) {
            sb.append(s).append(", ");
        }
        sb.append("isGo=").append(getIsGo()).append(", ");
        sb.append("isChecked=").append(getChecked()).append(", ");
        sb.append("isRemoved=").append(isRemoved()).append(", ");
        sb.append("isPaused=").append(isPaused()).append(", ");
        sb.append("alias=").append(getAlias());
        return sb.toString();
    }


    @Override
    public String toString() {
        return getInfo();
    }

    /**
     * Returns true when the manufacturer is "Apple" in any case. Otherwise the derived display
     * name must contain "iPhone" exactly. Example: with no display name and no manufacturer, the
     * hostname "my-iPhone" is used and gives true.
     */
    public boolean isIOSDevice() {
        String dname = getDisplayName();
        String manufacturer = this.getManufacturer();
        if (Validation.isNotNullOrEmpty(manufacturer) && "Apple".equalsIgnoreCase(manufacturer)) {
            return true;
        } else {
            return (Validation.isNotNullOrEmpty(dname) && dname.contains("iPhone"));
        }
    }

    public boolean isPaused() {
        // Only the mode "Pause", in any case, counts as paused; a null mode gives false.
        return "Pause".equalsIgnoreCase(this.getMode());
    }

    public boolean isRemoved() {
        return mIsRemoved;
    }

    public void setRemoved(boolean removed) {
        this.mIsRemoved = removed;
    }

    public int getViewType() {
        return mViewType;
    }

    /**
     * Expects one of the VIEWTYPE constants, and the value is stored without a range check.
     */
    public void setViewType(int deviceState) {
        this.mViewType = deviceState;
    }

}
