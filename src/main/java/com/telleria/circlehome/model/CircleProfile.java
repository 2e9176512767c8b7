/*
 * Holds one family member's profile: pid, name, mode, age category, photo, devices, filter
 * category states, time limits, bedtimes, off times and their rewards. It turns that state into
 * CSV request values, daily counts and display text. One static editable instance is kept, and
 * each swap of it is reported to CacheMediator; the set and reset paths also update Profile's
 * current profile. Setters for name, mode, photo, off time dirty flag and AWOL status post to
 * transient LiveData that getters create on demand, so observers see changes. Bedtimes are a
 * weekday and a weekend entry, and setting one clears its days from the other; off times are a
 * list of a BedTimeInfo subtype and always follow the two bedtimes in request strings.
 */
package com.telleria.circlehome.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.lifecycle.MutableLiveData;

import com.telleria.circlehome.filter.model.CategoryInfo;
import com.telleria.circlehome.filter.model.FilterSetting;
import com.telleria.circlehome.logic.ProfileSyncLogic;
import com.telleria.circlehome.model.devices.DeviceInfo;
import com.telleria.circlehome.model.devices.GoDeviceInfo;
import com.telleria.circlehome.model.reward.OffTimeRewardInfo;
import com.telleria.circlehome.model.reward.TimeLimitRewardInfo;
import com.telleria.circlehome.model.timelimit.TimeLimitInfo;
import com.telleria.circlehome.net.config.CircleNetConfig;
import com.telleria.circlehome.ui.UiHelper;
import com.telleria.circlehome.ui.UiUtils;
import com.telleria.circlehome.utils.BedTimeUtils;
import com.telleria.circlehome.utils.Logger;
import com.telleria.circlehome.utils.TimeLimitUtils;
import com.valsaro.familycontrols.R;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Singleton;

/**
 * This is class contains the data for every profile, like kids, self, etc.
 * Allows access to information like name, status of the device, age level, and devices/pairings.
 */
@Singleton
public class CircleProfile extends CircleNetConfig implements Comparable<CircleProfile>, Serializable {

    private static final String TAG = CircleProfile.class.getCanonicalName();

    /**
     * The shared profile being edited. It stays null until first requested, and the static set and
     * reset methods replace it as a whole object rather than changing its fields.
     */
    private static CircleProfile editableInstance = null;
    

    /**
     * Creates the instance on the first call. Every call, not only the first, registers it again
     * with CacheMediator as the profile to restore, so that registration is current after any get.
     */
    public static CircleProfile getEditableInstance(Context context) {
        if (editableInstance == null)
            editableInstance = new CircleProfile();

        CacheMediator.getInstance().updateProfileToRestore(editableInstance,context);
        return editableInstance;
    }

    /**
     * refresh singleton circle profile
     * @param context
     */
    public static void refreshEditableInstance(Context context) {
        // Called first so there is an instance to read the pid from. The cached profile under that
        // pid then becomes the editable one; a null pid is looked up as the empty string that
        // getPid returns.
        CircleProfile cp = getEditableInstance(context);
        CacheMediator cm = CacheMediator.getInstance();
        setEditableInstance(cm.getCachedProfile(cp.getPid()), context);
    }

    public static CircleProfile resetEditableInstance(Context context) {
        // Replaces any earlier instance, so references held elsewhere keep the old object. The
        // fresh profile has a null pid, mode "Filter" and age category "None".
        editableInstance = new CircleProfile();

        CacheMediator.getInstance().updateProfileToRestore(editableInstance, context);
        // Profile's current profile is reset too, keeping it in step with the new, empty editable
        // instance.
        Profile.resetCurrentProfile(context);
        return editableInstance;
    }

    public static void setEditableInstance(CircleProfile cp, Context context) {
        editableInstance = cp; // editing instance = given instance
        // The same object goes to CacheMediator and to Profile, so later edits through any of
        // these references change one shared profile.
        CacheMediator.getInstance().updateProfileToRestore(editableInstance, context);
        Profile.setCurrentProfile(context, cp);
    }

    public static void setLastCreatedProfileInstance(Context context) {
      CacheMediator cm = CacheMediator.getInstance();
      // Created pids are taken in list order, so the last element counts as the newest. A null or
      // empty list returns early and leaves the editable instance unchanged.
      List<String> pids = cm.getCreatedProfilePids();
      if (pids == null || pids.isEmpty())
       return;
      setEditableInstance(cm.getCachedProfile(pids.get(pids.size() - 1)), context);
      return;
    }
    
    /**
     * Derived from the hash of the canonical class name. It changes only if the class is renamed
     * or moved, not when fields are added or removed, so streams written under another class name
     * no longer deserialize.
     */
    private static final long serialVersionUID = CircleProfile.class.getCanonicalName().hashCode();

    /**
     * Builds the days value for a bedtime request: the weekday entry first, then the weekend one,
     * with a comma only when both exist. Weekday A and weekend B give "A,B", only a weekend entry
     * gives "B", and neither gives an empty string.
     */
    public String getBedTimeDaysParamString() {
        String daysString = "";

        BedTimeInfo bedTimeWeekday = getBedTimeInfoWeekday();
        BedTimeInfo bedTimeWeekend = getBedTimeInfoWeekend();
        if (bedTimeWeekday != null) {
            daysString = daysString + bedTimeWeekday.getDaysIdxString();
        }
        if (bedTimeWeekend != null) {
            if (bedTimeWeekday != null)
                daysString = daysString +",";
            daysString = daysString + bedTimeWeekend.getDaysIdxString();
        }
        return daysString;
    }

    /**
     *
     * @return CSV ids string of the weekday and weekend bedtimes, or empty string if none
     */
    private String getBedTimeIdsParamString() {
        String idsString = "";

        BedTimeInfo bedTimeWeekday = getBedTimeInfoWeekday();
        BedTimeInfo bedTimeWeekend = getBedTimeInfoWeekend();
        // Uses the same weekday-then-weekend order as the other bedtime param strings, so the n-th
        // value in each CSV refers to the same bedtime.
        if (bedTimeWeekday != null) {
            idsString = idsString + bedTimeWeekday.getIdString();
        }
        if (bedTimeWeekend != null) {
            if (bedTimeWeekday != null)
                idsString = idsString + ",";
            idsString = idsString + bedTimeWeekend.getIdString();
        }
        return idsString;
    }
    
    /**
     * Start values are the bedtime strings of each entry. Their order matches the ids, days, end,
     * name and type strings, so they line up by position.
     */
    public String getBedTimeStartParamString() {
        String startString = "";

        BedTimeInfo bedTimeWeekday = getBedTimeInfoWeekday();
        BedTimeInfo bedTimeWeekend = getBedTimeInfoWeekend();
        if (bedTimeWeekday != null) {
            startString = startString + bedTimeWeekday.getBedTimeString();
        }
        if (bedTimeWeekend != null) {
            if (bedTimeWeekday != null)
                startString = startString +",";
            startString = startString + bedTimeWeekend.getBedTimeString();
        }
        return startString;

    }
    /**
     * End values come from each entry's awake time, again weekday first and joined with a comma
     * only when both entries exist.
     */
    public String getBedTimeEndParamString() {
        String endString = "";

        BedTimeInfo bedTimeWeekday = getBedTimeInfoWeekday();
        BedTimeInfo bedTimeWeekend = getBedTimeInfoWeekend();
        if (bedTimeWeekday != null) {
            endString = endString + bedTimeWeekday.getAwakeTimeString();
        }
        if (bedTimeWeekend != null) {
            if (bedTimeWeekday != null)
                endString = endString +",";
            endString = endString + bedTimeWeekend.getAwakeTimeString();
        }
        return endString;
    }
    /**
     * Joins the display names of the weekday and weekend bedtimes in the shared order; a missing
     * entry adds neither a name nor a comma.
     */
    public String getBedTimeNameParamString() {
        String nameString = "";

        BedTimeInfo bedTimeWeekday = getBedTimeInfoWeekday();
        BedTimeInfo bedTimeWeekend = getBedTimeInfoWeekend();
        if (bedTimeWeekday != null) {
            nameString = nameString + bedTimeWeekday.getName();
        }
        if (bedTimeWeekend != null) {
            if (bedTimeWeekday != null)
                nameString = nameString +",";
            nameString = nameString + bedTimeWeekend.getName();
        }
        return nameString;
    }
    /**
     * Joins the type of each bedtime entry in the same order, so the server can tell each
     * position's kind apart from the other CSV values.
     */
    public String getBedTimeTypeParamString() {
        String typeString = "";

        BedTimeInfo bedTimeWeekday = getBedTimeInfoWeekday();
        BedTimeInfo bedTimeWeekend = getBedTimeInfoWeekend();
        if (bedTimeWeekday != null) {
            typeString = typeString + bedTimeWeekday.getType();
        }
        if (bedTimeWeekend != null) {
            if (bedTimeWeekday != null)
                typeString = typeString +",";
            typeString = typeString + bedTimeWeekend.getType();
        }
        return typeString;
    }

    // The off time param strings append the off times to the bedtime CSV values.
    public String getOffTimeDaysParamString() {
        // Starts from the bedtime days CSV so off time days follow it in one list. Bedtimes giving
        // "A,B" plus two off times with C and D give "A,B,C,D".
        StringBuilder sb = new StringBuilder("");
        sb.append(getBedTimeDaysParamString());
        if (mOffTimeList != null && mOffTimeList.size() > 0) {
            // The comma is added only when bedtime text is already present, so with no bedtimes
            // and one off time the result has no leading comma. The size test repeats the outer
            // check.
            if (sb.length() > 0 && mOffTimeList.size() > 0)
                sb.append(",");
            // The single-entry and multi-entry branches both produce the same output as joining
            // every off time's value with commas, with no trailing comma after the last one.
            if (mOffTimeList.size() == 1) {
                sb.append(mOffTimeList.get(0).getDaysIdxString());
            } else if (mOffTimeList.size() > 1) {
                int last = mOffTimeList.size() - 1;
                for (int i = 0; i < last; i++) {
                    sb.append(mOffTimeList.get(i).getDaysIdxString());
                    sb.append(",");
                }
                sb.append(mOffTimeList.get(last).getDaysIdxString());
            }
        }
        String daysString = sb.toString();
        Logger.d(TAG, "getOffTimeDaysParamString " + daysString);
        return daysString;
    }

    public String getOffTimeEndParamString() {
        // Off time end values are their awake times, appended after the bedtime end CSV in list
        // order so they line up with the ids string.
        StringBuilder sb = new StringBuilder("");
        sb.append(getBedTimeEndParamString());
        if (mOffTimeList != null && mOffTimeList.size() > 0) {
            if (sb.length() > 0 && mOffTimeList.size() > 0)
                sb.append(",");
            if (mOffTimeList.size() == 1) {
                sb.append(mOffTimeList.get(0).getAwakeTimeString());
            } else if (mOffTimeList.size() > 1) {
                int last = mOffTimeList.size() - 1;
                for (int i = 0; i < last; i++) {
                    sb.append(mOffTimeList.get(i).getAwakeTimeString());
                    sb.append(",");
                }
                sb.append(mOffTimeList.get(last).getAwakeTimeString());
            }
        }
        String endString = sb.toString();
        Logger.d(TAG, "getOffTimeEndParamString " + endString);
        return endString;
    }

    public String getOffTimeIdString() {
        // Ids of the bedtimes, then the off times, in the same order as the other off time param
        // strings. Both return paths build the same string and differ only in what they log.
        StringBuilder sb = new StringBuilder("");
        sb.append(getBedTimeIdsParamString());
        if (mOffTimeList != null && mOffTimeList.size() > 0) {
            if (sb.length() > 0 && mOffTimeList.size() > 0)
                sb.append(",");
            if (mOffTimeList.size() == 1) {
                sb.append(mOffTimeList.get(0).getIdString());
            } else if (mOffTimeList.size() > 1) {
                int last = mOffTimeList.size() - 1;
                for (int i = 0; i < last; i++) {
                    sb.append(mOffTimeList.get(i).getIdString());
                    sb.append(",");
                }
                sb.append(mOffTimeList.get(last).getIdString());
            }
            String idsString = sb.toString();
            Logger.d(TAG, "getOffTimeIdString " + idsString + "mOfftimelist size: " + mOffTimeList.size());
            return idsString;
        }
        String idsString = sb.toString();
        Logger.d(TAG, "getOffTimeIdString " + idsString);
        return idsString;
    }

    public String getOffTimeNameParamString() {
        // Names follow the same bedtime-then-off-time order as the ids, so each name sits at the
        // position of its id.
        StringBuilder sb = new StringBuilder("");
        sb.append(getBedTimeNameParamString());
        if (mOffTimeList != null && mOffTimeList.size() > 0) {
            if (sb.length() > 0 && mOffTimeList.size() > 0)
                sb.append(",");
            if (mOffTimeList.size() == 1) {
                sb.append(mOffTimeList.get(0).getName());
            } else if (mOffTimeList.size() > 1) {
                int last = mOffTimeList.size() - 1;
                for (int i = 0; i < last; i++) {
                    sb.append(mOffTimeList.get(i).getName());
                    sb.append(",");
                }
                sb.append(mOffTimeList.get(last).getName());
            }
        }
        String nameString = sb.toString();
        Logger.d(TAG, "getOffTimeNameParamString " + nameString);
        return nameString;
    }

    public String getOffTimeStartParamString() {
        // Start values are each entry's bedtime string, bedtimes first and then off times in list
        // order.
        StringBuilder sb = new StringBuilder("");
        sb.append(getBedTimeStartParamString());
        if (mOffTimeList != null && mOffTimeList.size() > 0) {
            if (sb.length() > 0 && mOffTimeList.size() > 0)
                sb.append(",");
            if (mOffTimeList.size() == 1) {
                sb.append(mOffTimeList.get(0).getBedTimeString());
            } else if (mOffTimeList.size() > 1) {
                int last = mOffTimeList.size() - 1;
                for (int i = 0; i < last; i++) {
                    sb.append(mOffTimeList.get(i).getBedTimeString());
                    sb.append(",");
                }
                sb.append(mOffTimeList.get(last).getBedTimeString());
            }
        }
        String startString = sb.toString();
        Logger.d(TAG, "getOffTimeStartParamString " + startString);
        return startString;
    }

    public String getOffTimeTypeParamString() {
        // Types are appended in the shared order, so a bedtime's type and each off time's type sit
        // at the position of the matching id.
        StringBuilder sb = new StringBuilder("");
        sb.append(getBedTimeTypeParamString());
        if (mOffTimeList != null && mOffTimeList.size() > 0) {
            if (sb.length() > 0 && mOffTimeList.size() > 0)
                sb.append(",");
            if (mOffTimeList.size() == 1) {
                sb.append(mOffTimeList.get(0).getType());
            } else if (mOffTimeList.size() > 1) {
                int last = mOffTimeList.size() - 1;
                for (int i = 0; i < last; i++) {
                    sb.append(mOffTimeList.get(i).getType());
                    sb.append(",");
                }
                sb.append(mOffTimeList.get(last).getType());
            }
        }
        String typeString = sb.toString();
        Logger.d(TAG, "getOffTimeTypeParamString " + typeString);
        return typeString;
    }

    /**
     * @return "On" if any bedtime or off time is enabled, "Off" otherwise
     */
    public String getOffTimeToggleString() {
        // One enabled entry is enough: the flags of the weekday bedtime, weekend bedtime and every
        // off time are OR-ed together. getOffTimeList never returns null, so the loop doesn't
        // throw on a fresh profile.
        boolean enabled = false;
        BedTimeInfo bedTimeWeekday = getBedTimeInfoWeekday();
        if (bedTimeWeekday != null)
            enabled = bedTimeWeekday.isEnabled();
        BedTimeInfo bedTimeWeekend = getBedTimeInfoWeekend();
        if (bedTimeWeekend != null)
            enabled |= bedTimeWeekend.isEnabled();
        for (OffTimeInfo offTime : getOffTimeList()) {
            enabled |= offTime.isEnabled();
        }
        return enabled ? "On" : "Off";
    }

    /**
     * Age category text. It is compared ignoring case against "None" and "Adult", and against
     * string resources to pick a color.
     */
    private String mAgeCategory;
    /**
     * The value -1 marks the cache as empty. setAgeCategory resets it to -1, so the next
     * getColorForAgeCategory looks the color up again.
     */
    private int mAgeCategoryColor;  // Cache of the color for the age category
    /**
     * Raw weekday and weekend time limit strings. The getters turn null into an empty string, and
     * isWeekendToday searches the weekend one for day digits.
     */
    private String mTimeLimitWeekdayStr;
    private String mTimeLimitWeekendStr;
    private boolean mSafeSearchToggle;

    /**
     * Maps a category id, written as decimal text, to its state. setFilterSettingsList rebuilds it
     * from scratch.
     */
    private HashMap<String, String> mCategoryStateMap;
    /**
     * Maps a platform id, as decimal text, to its state. Only the setter replaces it, and
     * hasPlatform reads it by key.
     */
    private HashMap<String, String> mPlatformStateMap;


    public Map<String, String> getCategoryStateMap() {
        return mCategoryStateMap;
    }

    public void setCategoryStateMap(HashMap<String, String> mCategoryStateMap) {
        this.mCategoryStateMap = mCategoryStateMap;
    }

    public Map<String, String> getPlatformStateMap() {
        return mPlatformStateMap;
    }

    public void setPlatformStateMap(HashMap<String, String> mPlatformStateMap) {
        this.mPlatformStateMap = mPlatformStateMap;
    }

    public void setTimeLimitWeekdayString(String str) {
        mTimeLimitWeekdayStr = str;
    }

    public void setTimeLimitWeekendString(String str) {
        mTimeLimitWeekendStr = str;
    }

    /**
     * Stays null until a device is added or the list is requested. getDeviceList creates it; the
     * other readers check for null themselves.
     */
    private List<DeviceInfo> mDeviceList;

    /**
     * The filter category entries last given to setFilterSettingsList, stored as passed, including
     * the entries left out of the category map.
     */
    private List<CategoryInfo> mFilterSettingsList;

    /**
     * Weekday and weekend bedtime entries, either of which may be null. The setters keep their
     * applicable days from overlapping.
     */
    private BedTimeInfo mBedTimeInfoWeekday;
    private BedTimeInfo mBedTimeInfoWeekend;
    /**
     * Dirty flags for pending bedtime and off time edits. Only the off time flag is mirrored into
     * LiveData.
     */
    private boolean mBedTimeDirtyFlag;
    private boolean mOffTimeDirtyFlag;
    /**
     * Photo bytes, which are serialized. The decoded bitmap lives in a transient field and must be
     * rebuilt from these bytes after deserialization.
     */
    private byte[] mPhotoData;
    private String mName;
    private String mMode;
    /**
     * Profile number as text. "0" marks the home profile and "1" the unmanaged one, and these
     * values also pick the photo background and color.
     */
    private String mPid;
    private String mProfileID;
    private boolean mIsDeleted;
    private String mRole;
    private List<TimeLimitInfo> mTimeLimitsList;
    private boolean mStartedTimeLimits;
    /**
     * True when any device of this profile is reported AWOL by the cached Go device info;
     * updateAwolDevice recomputes it.
     */
    private boolean mAwolDeviceStatus;

    /**
     * Off time entries, created empty by the constructor and recreated by getOffTimeList if null.
     */
    private List<OffTimeInfo> mOffTimeList;
    /**
     * Off time reward lists keyed by the int id of an off time or bedtime; bedtime rewards are
     * looked up here too.
     */
    private Map<Integer, List<OffTimeRewardInfo>> mOffTimeRewardsMap;
    private boolean mTimeLimitsToggle;
    /**
     * Time limit reward lists keyed by the time limit's string id.
     */
    private Map<String, List<TimeLimitRewardInfo>> mTimeLimitRewardsMap;

    private List<com.telleria.circlehome.filter.model.CustomSwitch> mCustomSwitchList;
    
    /**
     * Transient fields are skipped by serialization and come back null. Each setter and getter
     * below recreates its LiveData on demand for that reason.
     */
    private transient Bitmap photoBitmap;
    private transient MutableLiveData<String> liveModeData;
    private transient MutableLiveData<String> liveNameData;
    private transient MutableLiveData<byte[]> livePhotoData;
    private transient MutableLiveData<Boolean> liveOffTimeDirtyData;
    private transient MutableLiveData<Boolean> liveStatusData;

    /**
     * Setters are used for name, mode, photo, the off time dirty flag and AWOL status so the
     * matching LiveData objects are created and seeded with these defaults.
     */
    public CircleProfile() {
        setName(null);
        mFilterSettingsList = null;
        setTimeLimitsList(null);
        mCategoryStateMap = new HashMap<>();
        mPlatformStateMap = new HashMap<>();
        mDeviceList = null;
        mBedTimeInfoWeekday = null;
        mBedTimeInfoWeekend = null;
        mOffTimeList = new ArrayList<>();
        // Starting at "None" keeps getTimeLimitsEnabled false until a real age category is set.
        mAgeCategory =  "None";
        mAgeCategoryColor = -1;
        setMode("Filter");
        mPid = null;
        mProfileID = null;
        mRole = null;
        mTimeLimitsToggle = false;
        mStartedTimeLimits = false;
        setPhotoData(null);
        photoBitmap = null;
        mIsDeleted = false;
        setTimeLimitsRewardsMap(new HashMap<String, List<TimeLimitRewardInfo>>());
        setOffTimeRewardsMap(new HashMap<Integer, List<OffTimeRewardInfo>>());

        mCustomSwitchList = null;
        mBedTimeDirtyFlag = false;
        setOffTimeDirtyFlag(false);
        setTimeLimitWeekdayString(null);
        setTimeLimitWeekendString(null);
        setAwolDeviceStatus(false);
    }

    /**
     * Returns false whatever the profile holds.
     */
    public boolean areDefaultPlatformsEnabled() {
        return false;
    }
    /**
     * Only default deserialization runs, so the bitmap and LiveData fields stay null until the
     * lazy getters and setters create them again.
     */
    private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        ois.defaultReadObject();
    }

    /**
     * The pid is checked before the listener, so a missing pid is reported to the listener when
     * there is one. With a pid but no listener nothing is synced. A new ProfileSyncLogic does the
     * work and gets the activity and listener, but not this profile.
     */
    public void syncProfile(androidx.appcompat.app.AppCompatActivity act,
            final lib.common.core.async.AsyncCallback<Boolean> listener) {
        Logger.d(TAG, "syncProfile");
        if (mPid == null) {
            Logger.d(TAG, "Tried syncing profile with null pid");
            if (listener != null)
                listener.onFailure(new Exception("Tried syncing profile with null pid"));
            return;
            
        }
        if (listener == null) {
            Logger.d(TAG, "Tried syncing profile with null listener");
            return;
        }

        ProfileSyncLogic ppl =
                new ProfileSyncLogic();
        ppl.syncAll(act, listener);
    }
    // Adds device unless it is already in the list.
    public void addDevice(DeviceInfo device) {
        // contains relies on DeviceInfo.equals, so a device equal to one already present is only
        // logged. A null device is added once; a second null is skipped without a log.
        if (mDeviceList == null)
            mDeviceList = new ArrayList<>();
        if (mDeviceList.contains(device)) {
            if (device != null) {
                Logger.w(TAG, "Tried to add duplicate device to profile devices " + device.getDisplayName() + ", name=" + getName());
            }
        }
        else
            mDeviceList.add(device);
    }

    /**
     * Replaces each list entry equal to devInfo, keeping its position; devInfo must be non-null.
     * getDeviceCount returns 0 while the pid is null, so nothing is replaced on a profile without
     * a pid.
     */
    public void updateCachedDevice(DeviceInfo devInfo) {
        for (int i = 0; i < getDeviceCount(); i++) {
            if (devInfo.equals(getDeviceList().get(i))) {
                getDeviceList().set(i,devInfo);;
            }
        }
    }

    /**
     * Removes each device whose uid matches ignoring case. It goes through the iterator so
     * removing during the loop doesn't throw, and skips null entries and null uids.
     */
    public void removeDevice(DeviceInfo device) {
        if (device == null) {
            Logger.d(TAG, "removeDevice device null");
            return;
        }
        String uid = device.getUid();
        if (uid == null) {
            Logger.d(TAG, "removeDevice device uid null");
            return;
        }
        if (mDeviceList != null) {
            for (Iterator<DeviceInfo> iterator = mDeviceList.iterator();
                    iterator.hasNext();) {
                DeviceInfo nextDevice = iterator.next();
                if (nextDevice == null)
                    continue;
                String nextUid = nextDevice.getUid();
                if (nextUid != null && nextUid.equalsIgnoreCase(uid)) {
                    iterator.remove();
                }
                
            }
            // AWOL status is recomputed afterwards because the removed device may have been the
            // AWOL one.
            updateAwolDevice();
        }
    }
    public boolean updateAwolDevice() {
        // Starts from false and turns true at the first device whose cached Go info reports AWOL;
        // devices without Go info are ignored. Each call posts to the live status data, up to
        // twice, and returns the new value.
        setAwolDeviceStatus(false);
        CacheMediator cm = CacheMediator.getInstance();
        if(mDeviceList != null) {
            for (DeviceInfo deviceInfo : mDeviceList) {
                GoDeviceInfo godevice = cm.getGoDeviceInfo(deviceInfo.getUid());
                if(godevice != null){
                    if (godevice.isAwol()) {
                        setAwolDeviceStatus(true);
                        break;
                    }
                }
            }
        }

        return mAwolDeviceStatus;
    }
    public void removeAllDevices() {
        // Clears in place, so anyone holding the list from getDeviceList sees it empty.
        if (mDeviceList != null)
            mDeviceList.clear();
    }

    public String getName() {
        // A null name reads as "Unknown", but the field itself stays null.
        return (mName == null) ? "Unknown" : mName;
    }

    public void setName(String name) {
        mName = name;
        
        // The LiveData is created here if needed. postValue hands the value to the main thread
        // later, so observers get the latest name rather than every intermediate one.
        if (liveNameData == null)
            liveNameData = new MutableLiveData<>();
        liveNameData.postValue(mName);
    }

    public boolean isDeleted() {
        return mIsDeleted;
    }

    public void setDeleted(boolean deleted) {
        mIsDeleted = deleted;
    }

    /**
     * Returns 0 while the pid is null, even if devices were added.
     */
    public int getDeviceCount() {
        if(mPid == null)
            return 0;
        List<DeviceInfo> devices = getDeviceList();
        if (devices != null)
            return devices.size();

        return 0;
    }

    public List<DeviceInfo> getDeviceList() {
        // Created on demand; callers may change the returned list directly and the profile sees
        // the change.
        if (mDeviceList == null)
            mDeviceList = new ArrayList<>();
        return mDeviceList;
    }

    /**
     * Counts non-null devices that report Go; a null list gives 0.
     */
    public int getGoDeviceCount() {
        int num = 0;
        if (mDeviceList != null) {
            for (DeviceInfo device : mDeviceList) {
                if (device != null && device.getIsGo()) {
                    num++;
                }
            }
        }
        return num;
    }

    /**
     * Stops at the first Go device, so it agrees with getGoDeviceCount() > 0.
     */
    public boolean getIsGoEnabled() {
        if (mDeviceList != null) {
            for (DeviceInfo device : mDeviceList) {
                if (device != null && device.getIsGo()) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setDeviceList(List<DeviceInfo> deviceList) {
        mDeviceList = deviceList;
    }

    public List<CategoryInfo> getFilterSettingsList() {
        return mFilterSettingsList;
    }
    
    /**
     * Rebuilds the category state map before storing the list, so no state from an earlier list
     * remains. A null list leaves the map empty and stores null.
     */
    public void setFilterSettingsList(List<CategoryInfo> filterSettingsList) {
        if (mCategoryStateMap == null) {
            mCategoryStateMap = new HashMap<>();
        }
        mCategoryStateMap.clear();
        if (filterSettingsList != null) {
            for (CategoryInfo filterItem : filterSettingsList) {
                // Entries with a negative id, or whose name equals
                // FILTERITEMNAME_CATEGORYDESCRIPTION ignoring case, stay out of the map but remain
                // in the stored list.
                if (filterItem.getId() < 0 || "FILTERITEMNAME_CATEGORYDESCRIPTION".equalsIgnoreCase(
                        filterItem.getName())) {
                    continue;
                }
                int catId = filterItem.getId();
                String catIdStr = String.valueOf(catId);
                CategoryInfo catInfo = filterItem;
                // Every other entry must be a FilterSetting, because its state is read through
                // this cast.
                String catState = ((FilterSetting)catInfo).getState();
                Logger.d(TAG, "setFilterSettingsList catId=" + catIdStr +
                        ", state=" + catState);
                // Custom categories are logged separately
                if (catId >= 192 && catId <= 255) {
                    Logger.d(TAG, "setFilterSettingsList catId:" + catId + ", state: " + catState);
                    // Both branches store the state under the id text in the same way; only the
                    // extra log line differs. For example id 200 is stored under key "200".
                    mCategoryStateMap.put(catIdStr, catState);
                } else {
                    mCategoryStateMap.put(catIdStr, catState);
                }

            }

        }
        mFilterSettingsList = filterSettingsList;
    }

    /**
     * The resources argument isn't used; the result is the flat variant of the photo background.
     */
    public int getFlatResIdForAgeCategory(Resources resources) {
        return getPhotoBgResIdForAgeCategory(true);
    }

    /**
     * Get initial for profile pic
     * @return uppercase initial, or empty string if there is no name
     */
    public String getInitial() {
        // Trims the stored name as a side effect, so later getName calls see the trimmed value. "
        // ana " becomes "ana" and gives "A"; a null or blank name gives an empty string.
        // Upper-casing follows the device's default locale.
        if (mName != null) {
            mName = mName.trim();
            if (!mName.isEmpty()) {
                return mName.substring(0, 1).toUpperCase(Locale.getDefault());
            }
        }
        return "";
    }
    
    public int getPhotoBgResIdForAgeCategory() {
       return getPhotoBgResIdForAgeCategory(false);
    }
    /**
     * Pids "1" and "0" get their own drawables whatever the flat flag is. For other pids, flat
     * with no decoded bitmap picks the no-image drawable; every other case uses the standard one.
     */
    public int getPhotoBgResIdForAgeCategory(boolean flat) {
        if("1".equals(mPid)) {
            return R.drawable.pausetransition;
        }
        else if ("0".equals(mPid)) {
            return R.drawable.pausetransition_home;
        }
        else if(flat) {
            if ("0".equals(mPid) && photoBitmap == null) {
                return R.drawable.pausetransition_home;
            }
            else if (!"0".equals(mPid) && photoBitmap == null) {
                return R.drawable.pausetransition_noimage;
            }
        }//else fall down to show generic normal bg
        return R.drawable.pausetransition;
    }

    public String getWeekdayString() {
        // A null string reads as empty; hasWeekendTimeLimits and isWeekendToday build on the same
        // empty default for the weekend.
        return (mTimeLimitWeekdayStr == null) ? "" : mTimeLimitWeekdayStr;
    }

    public String getWeekendString() {
        return (mTimeLimitWeekendStr == null) ? "" : mTimeLimitWeekendStr;
    }

    public boolean isPaused() {
        // True only when the mode is "Pause", ignoring case; a null mode gives false.
        return "Pause".equalsIgnoreCase(mMode);
    }

    /**
     * The home profile is pid "0"; a null pid is never home.
     */
    public boolean isHomeProfile() {
        if(mPid == null)
            return false;
        return mPid.equalsIgnoreCase("0");
    }

    public boolean isUnmanagedProfile() {
        if(mPid == null)
            return false;
        return mPid.equalsIgnoreCase("1");
    }

    public String getPid() {
        // A null pid reads as an empty string, which also keeps compareTo from seeing null on the
        // other side.
        return (mPid == null) ? "" : mPid;

    }

    /**
     * Returns -1 for a null or non-numeric pid, since parseInt throws NumberFormatException for
     * both; "12" gives 12.
     */
    public int getPidAsInt() {
        int retval = -1;
        try {
            retval = Integer.parseInt(mPid);
        }
        catch(NumberFormatException e) {
            Logger.d(TAG, "Tried to retrieve int value of bad pid string: " + mPid);
        }
        return retval;
    }

    public void setPid(String pid) {
        mPid = pid;
    }

    public String getProfileID() {
        return (mProfileID == null) ? "" : mProfileID;
    }

    public void setProfileID(String profileid) {
        mProfileID = profileid;
    }

    public String getRole() {
        return mRole == null ? "" : mRole;
    }

    public void setRole(String role) {
        mRole = role;
    }

    /**
     * Returns live name data for communicating changes to observers.
     */
    public MutableLiveData<String> getLiveNameData() {
        // A newly created LiveData is seeded with the current name, which may be null, unlike
        // getName. An existing one is returned unchanged because setName keeps it current.
        if (liveNameData == null) {
            liveNameData = new MutableLiveData<>();
            liveNameData.postValue(mName);
        }
        return liveNameData;
    }

    public String getMode() {
        return mMode;
    }

    /**
     * Stores the mode and posts it to the mode LiveData, creating that object if deserialization
     * left it null.
     */
    public void setMode(String mode) {
        mMode = mode;

        if (liveModeData == null)
            liveModeData = new MutableLiveData<>();
        liveModeData.postValue(mMode);

    }

    /**
     * Looks only at the stored bytes; a decoded bitmap is neither needed nor checked.
     */
    public boolean hasPhoto() {
        byte[] photoData = getPhotoData();
        boolean retval =  (photoData != null && photoData.length > 0);
        Logger.d(TAG, "hasPhoto=" + retval);
        return retval;
    }
    
    public Bitmap getPhotoBitmap() {
        Logger.d(TAG, "get photo bitmap=" + photoBitmap);
        return photoBitmap;
    }

    public void setPhotoBitmap(Bitmap bitmap) {
        Logger.d(TAG, "set photo bitmap=" + bitmap);
        photoBitmap = bitmap;
    }
    
    public byte[] getPhotoData() {
        return mPhotoData;
    }

    /**
     * Logs the length, or -1 for null, then stores the bytes and posts them to observers.
     */
    public void setPhotoData(byte[] photoData) {
        Logger.d(TAG, "setPhotoData " + ((photoData == null) ? -1 : photoData.length));
        mPhotoData = photoData;
        if (livePhotoData == null)
            livePhotoData = new MutableLiveData<>();
        livePhotoData.postValue(mPhotoData);
    }

    /**
     * Keeps bytes and bitmap in step: null input, or bytes BitmapFactory can't decode, clear both.
     * Decoded bytes are turned into the stored bitmap by UiUtils.makePhotoThumbnail.
     */
    public Bitmap setBitmapFromPhotoData(Context context, byte[] profPhotoData) {
            if (profPhotoData == null) {
                Logger.w(TAG, "setBitmapFromPhotoData Tried to set bitmap using null photo data");
                setPhotoData(null);
                photoBitmap = null;
                return null;
            }
            // The bytes are stored and posted before decoding, so observers may receive them and
            // then a null if decoding fails.
            setPhotoData(profPhotoData);
            Bitmap bmap = BitmapFactory.decodeByteArray(profPhotoData, 0,
                    profPhotoData.length);
            if (bmap == null) {
                Logger.w(TAG, "setBitmapFromPhotoData Could not decode bitmap from byte array. Len="
                        + profPhotoData.length);
                setPhotoData(null);
                photoBitmap = null;
            } else {
                Logger.d(TAG, "setBitmapFromPhotoData makePhotoThumbnail");
                photoBitmap = UiUtils.makePhotoThumbnail(context, bmap, this);
            }

            if (photoBitmap == null) {
                Logger.d(TAG, "setBitmapFromPhotoData No photo for pid=" + getPid());
            }
            else {
                Logger.d(TAG, "setBitmapFromPhotoData bitmap w,h=" + photoBitmap.getWidth()
                        + "," + photoBitmap.getHeight());
            }
        return photoBitmap;
    }

    /**
     * Copies only the age category, mode, name, pid and profile id into a new Profile; the other
     * arguments are null and the last one is an empty string.
     */
    public Profile mapToNewProfile() {
        return new Profile(this.mAgeCategory, null,
                null, null,
                null, this.mMode,
                this.mName, this.mPid,
                null, this.mProfileID,
                null, null, null, null,
                "");
    }

    /**
     * Pid, name, age category, mode, profile id and role, each followed by ", "; a null field
     * prints as "null". Then one device per line; getDeviceList keeps that loop from meeting a
     * null list.
     */
    public String getInfo() {
        StringBuilder sb = new StringBuilder();
        String[] infoArray = {mPid, mName,
                mAgeCategory, mMode, mProfileID, mRole};
        for(int i = 0; i < infoArray.length; i++) {
            sb.append(infoArray[i]);
            sb.append(", ");
        }
        sb.append("\n Devices:\n");
        for(DeviceInfo device : getDeviceList()) {
            sb.append(device.getInfo());
            sb.append("\n");
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        // The inherited string is followed by pid and name, with raw null values printed as
        // "null".
        return super.toString()
                + " pid=" + mPid
                + ", name=" + mName;
    }

    /**
     * Orders by pid text, so "10" sorts before "2". A profile whose own pid is null sorts after
     * the other. The other profile is read through getPid, which turns null into "", so it
     * compares as empty text.
     */
    @Override
    public int compareTo(CircleProfile circleProfile) {
        if (this.mPid == null) {
            return 1;
        } else if (circleProfile.getPid() == null) {
            return -1;
        } else {
            return this.mPid.compareTo(circleProfile.getPid());
        }
    }


    /**
     *
     * @return color for the age category, or -1 if there is no context
     */
    public int getColorForAgeCategory(Context context) {
        // Uses the cached color when set. Otherwise it resolves the color resource and caches the
        // result. A null context caches nothing and returns -1, so a later call with a context
        // still resolves.
        if (mAgeCategoryColor != -1) {
            return mAgeCategoryColor;
        } else {
            if (context == null) {
                Logger.w(TAG, "getColorForAgeCategory() null context");
            } else {
                Resources res = context.getResources();
                int colorId = getColorResIdForAgeCategory(res);
                mAgeCategoryColor = res.getColor(colorId);
                return mAgeCategoryColor;
            }
        }
        return -1;
    }
    /**
     *
     * @return int color res id
     */
    public int getColorResIdForAgeCategory(Resources res) {
        // The unmanaged pid "1" always gets the secondary color. Other profiles match their age
        // category, ignoring case, against untranslated names in string resources; an unknown or
        // null category also falls back to secondary.
        if( "1".equalsIgnoreCase(getPid())) {
            return R.color.secondary;
        }
        
        int colorResId = R.color.secondary;
        String ageCategory = getAgeCategory();
        
        if (ageCategory != null) {
            if(res.getString(R.string.filterprek_notranslate).equalsIgnoreCase(ageCategory )) {
                colorResId = R.color.filterprek;
            }
            else if(res.getString(R.string.filterkid_notranslate).equalsIgnoreCase(ageCategory )) {
                colorResId = R.color.filterkid;
            }
            else if(res.getString(R.string.filterteen_notranslate).equalsIgnoreCase(ageCategory )) {
                colorResId = R.color.filterteen;
            }
            else if(res.getString(R.string.filteradult_notranslate).equalsIgnoreCase(ageCategory )) {
                colorResId = R.color.filteradult;
            }
            else if(res.getString(R.string.filternone_notranslate).equalsIgnoreCase(ageCategory )) {
                colorResId = R.color.filternone;
            }
        }

        return colorResId;
    }
    public String getAgeCategory() {
        return mAgeCategory;
    }
    public void setAgeCategory(String ageCategory) {
        // Resetting the cached color makes the next color lookup follow the new category.
        mAgeCategory = ageCategory;
        mAgeCategoryColor = -1;
    }

    public boolean isMyCircleAdmin() {
        // The role must equal "administrator" exactly; this comparison is case-sensitive.
        return "administrator".equals(mRole);
    }

    public boolean isNoneFilterLevel() {
        // True for "None" ignoring case; a null category gives false.
        return "None".equalsIgnoreCase(mAgeCategory);
    }
    public boolean isAdultLevel() {
        return "Adult".equalsIgnoreCase(mAgeCategory);
    }

    public List<TimeLimitInfo> getTimeLimitsList() {
        // Created on demand, so callers always get a list they can change.
        if (mTimeLimitsList == null)
            mTimeLimitsList = new ArrayList<>();
        return mTimeLimitsList;
    }

    public void setTimeLimitsList(List<TimeLimitInfo> timeLimitsList) {
        mTimeLimitsList =  timeLimitsList;
    }

    public boolean getTimeLimitsEnabled() {
        // Needs both the stored toggle and an age category other than "None"; the toggle itself
        // stays as set.
        return (mTimeLimitsToggle && !isNoneFilterLevel());
    }

    public void setTimeLimitsEnabled(boolean timeLimitsToggle) {
        mTimeLimitsToggle = timeLimitsToggle;
    }

    public boolean startedTimeLimits() {
        Logger.d(TAG, "startedTimeLimits=" + mStartedTimeLimits);
        return mStartedTimeLimits;
    }

    public void setStartedTimeLimits(boolean startedTimeLimits) {
        mStartedTimeLimits = startedTimeLimits;
    }

    public Map<String,List<TimeLimitRewardInfo>> getTimeLimitRewardsMap() {
        // Created on demand, so the reward lookups below never see a null map.
        if (mTimeLimitRewardsMap == null) {
            mTimeLimitRewardsMap = new HashMap<>();
        }
        return mTimeLimitRewardsMap;
    }

    public void setTimeLimitsRewardsMap(Map<String,List<TimeLimitRewardInfo>> map) {
        mTimeLimitRewardsMap = map;
    }

    public Map<Integer,List<OffTimeRewardInfo>> getOffTimeRewardsMap() {
        if (mOffTimeRewardsMap == null) {
            mOffTimeRewardsMap = new HashMap<>();
        }
        return mOffTimeRewardsMap;
    }

    public void setOffTimeRewardsMap(Map<Integer,List<OffTimeRewardInfo>> map) {
        mOffTimeRewardsMap = map;
    }

    public List<OffTimeRewardInfo> getOffTimeRewardsList(int offTimeId) {
        // Returns null both when the map is empty and when the id has no entry.
        if (!getOffTimeRewardsMap().isEmpty()) {
            return getOffTimeRewardsMap().get(offTimeId);
        }
        return null;
    }


    /**
     * Returns the start extension of the first reward for this id that is dated today or "0"; a
     * "0" date matches every day. No rewards, or none matching, gives 0. Rewards of 30 dated
     * another day and 15 dated today give 15.
     */
    public int getOffTimeRewardToday(int offTimeId) {

        Logger.d(TAG, "getOffTimeRewardToday offTimeId=" + offTimeId);
        List<OffTimeRewardInfo> rewards = getOffTimeRewardsList(offTimeId);
        if (rewards == null || rewards.isEmpty()) {
            Logger.d(TAG, "getOffTimeRewardToday list null/empty");
            return 0;
        }
        
        String today = UiHelper.getTodaysDateString();
        Logger.d(TAG, "getOffTimeRewardToday getTodaysDateString=" + today);
        for(OffTimeRewardInfo otr : rewards) {
            Logger.d(TAG, "getOffTimeRewardToday otr=" + otr);
            if(otr.getDate().equalsIgnoreCase("0") ||
                    today.equalsIgnoreCase(otr.getDate())) {
                int retval =  otr.getStartExtension();

                Logger.d(TAG, "getOffTimeRewardToday retval=" + retval);
                return retval;
            }
        }
        Logger.d(TAG, "getOffTimeRewardToday 0");
        return 0;
    }

    /**
     * Sets todays' reward if there is no reward, or updates current reward.
     *
     * @param offTimeId
     */
    public void setOffTimeRewardToday(int offTimeId, int extension) {

      OffTimeRewardInfo otr;

      // With no list for the id, a new one-item list dated today is stored. Otherwise each reward
      // dated today or "0" takes the new extension.
      List<OffTimeRewardInfo> rewards = getOffTimeRewardsList(offTimeId);
      if (rewards == null) {
          String today = UiHelper.getTodaysDateString();
          otr = new OffTimeRewardInfo(offTimeId, extension, today);
          List<OffTimeRewardInfo> list = new ArrayList<>();
          list.add(otr);
          getOffTimeRewardsMap().put(offTimeId, list);
          return;
      }
      String today = UiHelper.getTodaysDateString();
      boolean found = false;
      for(OffTimeRewardInfo r : rewards) {
          if(r.getDate().equalsIgnoreCase("0") ||
                  today.equalsIgnoreCase(r.getDate())) {
              r.setStartExtension(extension);
              found = true;
          }
      }
      // A reward dated "0" counts as a match and is overwritten, so a dated reward is appended
      // only when nothing matched.
      if (!found) {
          rewards.add(new OffTimeRewardInfo(offTimeId, extension, today));
      }

    }

    /**
     * Returns the time limit reward for today, or 0 if there is none.
     *
     * @param timeLimitId the time limit whose reward we are interested in.
     */
    public int getTimeLimitRewardToday(String timeLimitId) {
        // Returns the extension of the first reward dated today or "0" for this id, and 0 when
        // there is none.
        List<TimeLimitRewardInfo> rewards = getTimeLimitRewardsForTimeLimitId(timeLimitId);
        if(rewards == null || rewards.isEmpty()) {
            Logger.d(TAG, "getTimeLimitRewardToday no time limit rewards");
            return 0;
        }

        String today = UiHelper.getTodaysDateString();
        for(TimeLimitRewardInfo reward : rewards) {
            String rewardDate = reward.getDate();
            if("0".equalsIgnoreCase(rewardDate) ||
                    today.equalsIgnoreCase(rewardDate)) {
                Logger.d(TAG, "getTimeLimitRewardToday for: " + timeLimitId
                        + ", " + reward.getExtension());
                return reward.getExtension();
            }

        }
        Logger.d(TAG, "getTimeLimitRewardToday no reward for: " + timeLimitId);
        return 0;
    }

    public List<TimeLimitRewardInfo> getTimeLimitRewardsForTimeLimitId(String timeLimitId) {
        // Returns null both for an empty map and for an id with no entry.
        if (!getTimeLimitRewardsMap().isEmpty()) {
            return getTimeLimitRewardsMap().get(timeLimitId);
        }
        return null;
    }

    /**
     *
     * @param timeLimitId The id of the time limit whose time limit we want to retrieve.
     * @return timelimit time limit, or 0 if doesn't exist
     */
    public int getTimeLimit(String timeLimitId, boolean isWeekend) {
        // Matches the id ignoring case and the weekday flag against the opposite of isWeekend, so
        // isWeekend=true picks the entry whose isWeekday is false. The first match wins and none
        // gives 0. The id must not be null.
        List<TimeLimitInfo> timeLimitsLis =  getTimeLimitsList();
        if(timeLimitsLis == null) {
            Logger.w(TAG, "getTimeLimit timeLimits null");
            return 0;
        }
        for (TimeLimitInfo timeLimit : timeLimitsLis) {
            if(timeLimit.getTimeLimitId().equalsIgnoreCase(timeLimitId) && timeLimit.isWeekday() == !isWeekend) {
                int retval = timeLimit.getTimeLimitMinutesInt();
                Logger.d(TAG,"getTimeLimit id=" + timeLimitId + "," + retval);
                return retval;
            }
        }
        
        return 0;
    }

    /**
     * Returns the minutes of the first total limit that TimeLimitUtils reports as occurring today;
     * without one the result is 0.
     */
    public int getTotalTimeLimit() {
        List<TimeLimitInfo> timeLimitsLis =  getTimeLimitsList();
        if(timeLimitsLis == null) {
            Logger.w(TAG, "getTotalTimeLimit timeLimits null");
            return 0;
        }
        for (TimeLimitInfo timeLimit : timeLimitsLis) {
            if(timeLimit.isTotalTimeLimit() && TimeLimitUtils.doesTimeLimitOccurToday(timeLimit, this)) {
                int retval = timeLimit.getTimeLimitMinutesInt();
                Logger.d(TAG,"getTotalTimeLimit found!=" + retval);
            return retval;
            }
        }
        Logger.d(TAG,"getTotalTimeLimit no total limit today, return 0");
        return 0;
    }

    /**
     *
     * @param timeLimitId The id of the time limit whose time limit we want to retrieve.
     * @return timelimit time limit, or 0 if doesn't exist
     */
    public int getTimeLimitToday(String timeLimitId) {
        // Like getTimeLimit, but the day is decided by TimeLimitUtils.doesTimeLimitOccurToday
        // instead of a weekend flag.
        List<TimeLimitInfo> timeLimitsLis =  getTimeLimitsList();
        if(timeLimitsLis == null) {
            Logger.w(TAG, "getTimeLimitToday timeLimits null");
            return 0;
        }
        for (TimeLimitInfo timeLimit : timeLimitsLis) {
            if(timeLimit.getTimeLimitId().equalsIgnoreCase(timeLimitId) && 
                    TimeLimitUtils.doesTimeLimitOccurToday(timeLimit, this)) {
                int retval = timeLimit.getTimeLimitMinutesInt();
                Logger.d(TAG,"getTimeLimitToday id=" + timeLimitId + "," + retval);
                return retval;
            }
        }
        Logger.d(TAG,"getTimeLimitToday unable to find time limit for id=" + timeLimitId);
        return 0;
    }

    /**
     * Returns 0 while time limits are toggled off or the list is empty. Otherwise it counts
     * entries with positive minutes, so limits of 60, 0 and 30 minutes give 2.
     */
    public int getTimeLimitCount() {
        if (!hasTimeLimitSet())
            return 0;
        int count = 0;
        List<TimeLimitInfo> timeLimitsLis = getTimeLimitsList();
        if(timeLimitsLis != null && !timeLimitsLis.isEmpty()) {

            for (TimeLimitInfo timeLimit : timeLimitsLis) {

               if (timeLimit.getTimeLimitMinutesInt() > 0) {
                   count++;
               }
                
            }
            Logger.d(TAG, "getTimeLimitCount retval: " + count);
        }
        return count;
    }

    /**
     * Counts, across all time limits, rewards dated today or "0" whose extension is positive.
     * Today's date string is fetched again for each reward.
     */
    public int getTimeLimitRewardCount() {
        if (getTimeLimitRewardsMap().isEmpty()) {
            return 0;
        }
        int count = 0;
        Iterator<List<TimeLimitRewardInfo>> it = getTimeLimitRewardsMap().values().iterator();
        while (it.hasNext()) {
            List<TimeLimitRewardInfo> rewards = it.next();
            for(TimeLimitRewardInfo reward : rewards) {
                if (reward.getDate().equalsIgnoreCase(UiHelper.getTodaysDateString()) || 
                        reward.getDate().equalsIgnoreCase("0")) {
                    if(reward.getExtension() > 0) {
                        count++;
                    }
                }
            }
        }
        
        return count;
    }

    /**
     * A reward dated today counts even with a zero extension, while one dated "0" counts only with
     * a positive extension. Bedtime rewards are included because they share this map.
     */
    public int getAllOffTimeRewardCount() {
        
        if (getOffTimeRewardsMap().isEmpty()) {
           Logger.d(TAG, "getAllOffTimeRewardCount empty reward map");
            return 0;
        }
        int count = 0;
        Iterator<List<OffTimeRewardInfo>> it = getOffTimeRewardsMap().values().iterator();
        while (it.hasNext()) {
            List<OffTimeRewardInfo> rewards = it.next();
            for(OffTimeRewardInfo reward : rewards) {
                if (reward.getDate().equalsIgnoreCase(UiHelper.getTodaysDateString()) ||
                        (reward.getDate().equalsIgnoreCase("0") &&
                                reward.getStartExtension() > 0)) {
                        count++;
                }
            }
        }
        Logger.d(TAG, "offtime reward map size " + count);
        return count;
    }

    /**
     * Yields 1 when tonight's bedtime is enabled and has a positive reward for today in the shared
     * off time reward map, otherwise 0.
     */
    public int getBedTimeOnlyRewardCount() {

        if (getOffTimeRewardsMap().isEmpty()) {
            Logger.d(TAG, "getBedTimeOnlyRewardCount empty reward map");
            return 0;
        }
        BedTimeInfo bedTimeInfo = getBedTimeInfoTonight();
        if (bedTimeInfo != null && bedTimeInfo.isEnabled()) {
            int reward = getOffTimeRewardToday(bedTimeInfo.getId());
            int retval = 0;
            if(reward > 0) {
                retval = 1;
            }
            Logger.d(TAG, "getBedTimeOnlyRewardCount retval=" + retval);
            return retval;
        }
        else {
            Logger.d(TAG, "getBedTimeOnlyRewardCount no bedtime toninght");
        }
        return 0;
    }
    /**
     * Counts only rewards keyed by ids found in the off time list, dated today or "0", whatever
     * their extension. Rewards under other ids, such as a bedtime's, are not counted.
     */
    public int getOffTimeOnlyRewardCount() {

        List<OffTimeInfo> offTimeInfoList = getOffTimeList();
        if (offTimeInfoList.isEmpty() || getOffTimeRewardsMap().isEmpty()) {
            return 0;
        }
        int count = 0;
        for (Iterator<OffTimeInfo> iterator = offTimeInfoList.iterator(); iterator.hasNext();) {
            // Assigning an OffTimeInfo to a BedTimeInfo variable compiles because OffTimeInfo is a
            // BedTimeInfo subtype; only getId is needed here.
            BedTimeInfo offTimeInfo = iterator.next();
            List<OffTimeRewardInfo> rewards = getOffTimeRewardsMap().get(offTimeInfo.getId());
            if(rewards == null || rewards.isEmpty()) {
                continue;
            }
            for(OffTimeRewardInfo reward : rewards) {
                if (reward.getDate().equalsIgnoreCase("0") || 
                        reward.getDate().equalsIgnoreCase(UiHelper.getTodaysDateString())) {
                    Logger.d(TAG, "getOffTimeOnlyRewardCount adding offtime reward");
                    count++;
                }
            }

        }
        return count;
    }


    /**
     * Adds time limit rewards and all off time rewards, so bedtime rewards in the shared map are
     * part of the total.
     */
    public int getRewardCountToday() {
        int count = getTimeLimitRewardCount();
        count += getAllOffTimeRewardCount();
        return count;
    }

    /**
     * This determines whether there is a time limit with a duration
     * associated, this leads to a limit on screen time for the day.
     */
    public boolean hasTimeLimitSet() {
        // Uses the raw toggle, not getTimeLimitsEnabled, so an age category of "None" doesn't
        // change the answer.
        return getTimeLimitsList().size() > 0 && mTimeLimitsToggle;
    }

    public boolean hasTimeLimitsSet() {

        // True when any entry has positive minutes; the toggle isn't consulted.
        List<TimeLimitInfo> timeLimitsLis = getTimeLimitsList();
        if(timeLimitsLis.isEmpty()) {
            return false;
        }

        boolean all = false;

        for(TimeLimitInfo timeLimit : timeLimitsLis) {
            if(timeLimit.getTimeLimitMinutesInt() > 0) {
                all = true;
            }
        }
        return all;
    }

    public boolean timeLimitExists() {
        // Gives the same result as hasTimeLimitsSet, since that already needs a non-empty list.
        boolean all = hasTimeLimitsSet();

        return getTimeLimitsList().size() > 0 && all;
    }

    /**
     * Updates every off time with the same id, or adds the off time if none matches.
     *
     * @return true if an existing off time was updated
     */
    public boolean addOrUpdateOffTime(OffTimeInfo addMe) {
        // addMe must be non-null. Matching entries copy addMe's values into themselves, so the
        // list keeps its own objects and addMe is stored only when nothing matched.
        Logger.d(TAG, "addOrUpdateOffTime START addMe=" + addMe);
        int addMeId = addMe.getId();
        Logger.d(TAG, "addOrUpdateOffTime addMe id:" + addMeId);
        int matches = 0;
        boolean updated = false;
        for (Iterator<OffTimeInfo> it = getOffTimeList().iterator(); it.hasNext();) {
            OffTimeInfo oti = it.next();
            int cId = oti.getId();
            Logger.d(TAG, "addOrUpdateOffTime cId: " + cId);
            if (cId == addMeId) {
                Logger.d(TAG, "addOrUpdateOffTime updating off time " + cId);
                oti.copy(addMe);
                Logger.d(TAG, "addOrUpdateOffTime oti=" + oti);
                matches++;
                updated = true;
            }
        }
        if (matches <= 0) {
            Logger.d(TAG, "addOrUpdateOffTime added new off time");
            // getOffTimeList in the loop above has already created the list, so the field isn't
            // null here.
            mOffTimeList.add(addMe);
        }
        Logger.d(TAG, "addOrUpdateOffTime END addMe=" + addMe);
        return updated;
    }

    public void removeOffTime(int removeMeId) {
        // Removes every entry with the id through the iterator. The field is read directly, so the
        // list must already exist, as it does after construction. The second loop only logs what
        // remains.
        Logger.d(TAG, "removeOffTime size before removing=" + mOffTimeList.size());
        Iterator<OffTimeInfo> it = mOffTimeList.iterator();
        Logger.d(TAG, "removeOffTime removeMeId: " + removeMeId);
        while(it.hasNext()) {
            OffTimeInfo oti = it.next();
            int cId = oti.getId();
            Logger.d(TAG, "removeOffTime cId: " + cId);
            if(cId == removeMeId) {
                Logger.d(TAG, "removeOffTime removing off time " + cId);
                it.remove();
            }
        }
        Logger.d(TAG, "removeOffTime size after removing=" + mOffTimeList.size());
        List<OffTimeInfo> offlis = this.getOffTimeList();
        for(Iterator<OffTimeInfo> iterator = offlis.iterator(); iterator.hasNext();) {
            OffTimeInfo newOffTime = iterator.next();
            Logger.d(TAG, "removeOffTime mOffTimeList after removing=" + newOffTime.getName() + ", id: " + newOffTime.getId());
        }
    }

    /**
     * The new weekday entry wins any shared day, and those days are cleared from the weekend
     * entry. Weekday days 1 to 5 with weekend days 0, 5 and 6 leave the weekend with 0 and 6.
     */
    public void setBedTimeInfoWeekday(BedTimeInfo bedTimeInfoWeekday) {
        mBedTimeInfoWeekday = bedTimeInfoWeekday;
        unsetBedTimeDays(mBedTimeInfoWeekday, getBedTimeInfoWeekend());
    }

    /**
     * The new weekend entry wins any shared day, and those days are cleared from the weekday
     * entry.
     */
    public void setBedTimeInfoWeekend(BedTimeInfo bedTimeInfoWeekend) {
        mBedTimeInfoWeekend = bedTimeInfoWeekend;
        unsetBedTimeDays(mBedTimeInfoWeekend, getBedTimeInfoWeekday());
    }

    /**
     * Reads both day sets into 7-slot arrays, clears from unset every slot set in keep, and writes
     * the result back into unset; keep is never changed. If either argument is null, nothing
     * happens.
     */
    public static void unsetBedTimeDays(BedTimeInfo keep, BedTimeInfo unset) {
        final boolean[] days = new boolean[7];
        final boolean[] daysToUnset = new boolean[7];
        if (keep == null || unset == null) {
            Logger.d(TAG, "unsetBedTimeDays keep/unset null");
        } else {
            keep.getApplicableDays(days);
            unset.getApplicableDays(daysToUnset);
            for (int i = 0; i < 7; i++) {
                if (days[i]) {
                    daysToUnset[i] = false;
                }
            }
            unset.setApplicableDays(daysToUnset);
        }
    }

    /**
     * offTime must be non-null; with no weekday bedtime there is no overlap. The overlap test
     * itself is OffTimeInfo.intersects.
     */
    public boolean checkBedTimeWeekdayOverlap(OffTimeInfo offTime) {
        if (mBedTimeInfoWeekday != null && offTime.intersects(mBedTimeInfoWeekday)) {
            Logger.d(TAG, "checkBedTimeWeekdayOverlap true");
            return true;
        }
        return false;
    }

    /**
     * Same check against the weekend bedtime; a null weekend entry gives false.
     */
    public boolean checkBedTimeWeekendOverlap(OffTimeInfo offTime) {
        if (mBedTimeInfoWeekend != null && offTime.intersects(mBedTimeInfoWeekend)) {
            Logger.d(TAG, "checkBedTimeWeekendOverlap true");
            return true;
        }
        return false;
    }

    public List<OffTimeInfo> getOffTimeList() {
        if(mOffTimeList == null) 
            mOffTimeList = new ArrayList<>();
        return mOffTimeList;
    }

    /**
     * Counts off times that are both enabled and occur today.
     */
    public int getEnabledOffTimeTodayCount() {
        if (mOffTimeList == null || mOffTimeList.isEmpty())
            return 0;
        int count = 0;
        List<OffTimeInfo> offtimes = getOffTimeList();
        for (Iterator<OffTimeInfo> iterator = offtimes.iterator(); iterator.hasNext();) {
            BedTimeInfo offTimeInfo = iterator.next();
            if (offTimeInfo.occursToday() && offTimeInfo.isEnabled()) {
                count++;
            }
        }
        return count;
    }

    public BedTimeInfo getBedTimeInfoWeekday() {
        return mBedTimeInfoWeekday;

    }

    public BedTimeInfo getBedTimeInfoWeekend() {
        return mBedTimeInfoWeekend;

    }

    /**
     * DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives the 0 to 6 slot
     * used by the day arrays; a Tuesday gives 2. A missing bedtime leaves its array all false. The
     * weekday entry is checked first and wins if both list today; if neither does, the result is
     * null.
     */
    public BedTimeInfo getBedTimeInfoTonight() {
        
        Calendar today = Calendar.getInstance();
        int dayIdx = today.get(Calendar.DAY_OF_WEEK);
        dayIdx--;
        BedTimeInfo weekday  = getBedTimeInfoWeekday();
        BedTimeInfo weekend  = getBedTimeInfoWeekend();
        boolean[] daysWeekday = new boolean[7];
        boolean[] daysWeekend = new boolean[7];
        if(weekday != null)
            weekday.getApplicableDays(daysWeekday);
        if(weekend != null)
            weekend.getApplicableDays(daysWeekend);
        if(daysWeekday[dayIdx]) {
            return weekday;
        }
        else if(daysWeekend[dayIdx]) {
            return weekend;
        }

        Logger.d(TAG, "getBedTimeInfoTonight returning null");
        return null;
    }
    
    /**
     * Makes the same day choice as getBedTimeInfoTonight. The result is a fresh Calendar holding
     * the chosen bedtime's instant, or the current time when no bedtime covers today.
     */
    public Calendar getBedTimeCalendarObjectTonight() {
        Calendar today = Calendar.getInstance();
        int dayIdx = today.get(Calendar.DAY_OF_WEEK);
        dayIdx--;
        BedTimeInfo weekday  = getBedTimeInfoWeekday();
        BedTimeInfo weekend  = getBedTimeInfoWeekend();
        boolean[] daysWeekday = new boolean[7];
        boolean[] daysWeekend = new boolean[7];
        if(weekday != null)
            weekday.getApplicableDays(daysWeekday);
        if(weekend != null)
            weekend.getApplicableDays(daysWeekend);
        today = Calendar.getInstance();
        if(daysWeekday[dayIdx]) {
            today.setTimeInMillis(weekday.getBedTimeCalendarObject().getTimeInMillis());
        }
        else if(daysWeekend[dayIdx]) {
            today.setTimeInMillis(weekend.getBedTimeCalendarObject().getTimeInMillis());
        }
        return today;
    }

    public boolean getSafeSearchEnabled() {
        return mSafeSearchToggle;
    }

    public void setSafeSearchEnabled(boolean safeSearchToggle) {
        mSafeSearchToggle = safeSearchToggle;
    }

    /**
     * Only stored and logged; unlike the off time flag, no LiveData is updated.
     */
    public void setBedTimeDirtyFlag(boolean dirty) {
        Logger.d(TAG, "setBedTimeDirtyFlag dirty=" + dirty);
        mBedTimeDirtyFlag = dirty;
    }

    public void setOffTimeDirtyFlag(boolean dirty) {
        // The LiveData is recreated if deserialization left it null, then the new flag is posted.
        mOffTimeDirtyFlag = dirty;

        if (liveOffTimeDirtyData == null)
            liveOffTimeDirtyData = new MutableLiveData<>();
        liveOffTimeDirtyData.postValue(mOffTimeDirtyFlag);

        
    }

    public boolean getAwolDeviceStatus() {
        return mAwolDeviceStatus;
    }

    /**
     * Stores the status and posts it to the live status data, creating it if needed;
     * updateAwolDevice calls this on each run.
     */
    public void setAwolDeviceStatus(boolean awolDeviceStatus) {
        mAwolDeviceStatus = awolDeviceStatus;
        if (liveStatusData == null)
            liveStatusData = new MutableLiveData<>();
        liveStatusData.postValue(mAwolDeviceStatus);
    }

    /**
     * True when the id has a key in the map, even if its state is null.
     */
    public boolean hasCategory(int id) {
        boolean exists = false;
        String idstr = String.valueOf(id);
        exists = getCategoryStateMap().containsKey(idstr);
        Logger.i(TAG, "hasCategory idStr=" + idstr + ", " + exists);
        return exists;
    }
    
    public boolean isCategorySwitch(String catIdStr) {
        // Needs a non-null state under the id text.
        return mCategoryStateMap.get(catIdStr) != null;
    }
    
    /**
     * True when the id has a key in the platform map, even if its state is null.
     */
    public boolean hasPlatform(int id) {
        boolean exists = false;
        String idstr = String.valueOf(id);
        exists = getPlatformStateMap().containsKey(idstr);
        Logger.i(TAG, "hasPlatform idStr=" + idstr + ", " + exists);
        return exists;
    }
    /**
     * Needs a non-null platform state under the id text.
     */
    public boolean isPlatformSwitch(String platformIdStr) {
        return mPlatformStateMap.get(platformIdStr) != null;
    }

    public boolean hasWeekendTimeLimits() {
        // Blank text and the literal word "null", ignoring case, both mean there is no weekend
        // limit.
        String weekendstr = getWeekendString();
        if (weekendstr != null && !weekendstr.trim().isEmpty() &&
                !weekendstr.equalsIgnoreCase("null")) {
            Logger.d(TAG, "hasWeekendTimeLimits true for " + weekendstr);
            return true;
        }
        return false;
    }

    /**
     * Looks for today's 0 to 6 index as a character anywhere in the weekend string. On Saturday,
     * DAY_OF_WEEK 7, the result is true when the string contains "6".
     */
    public boolean isWeekendToday() {
        String weekendstr = getWeekendString();
        Calendar today = Calendar.getInstance();
        int dayIdx = today.get(Calendar.DAY_OF_WEEK);

        if (weekendstr != null && weekendstr.contains(String.valueOf(dayIdx - 1))) {
            return true;
        }
        return false;
    }
    
    /**
     * True when either bedtime entry occurs today and is enabled; the weekday entry is checked
     * first.
     */
    public boolean hasEnabledBedTimeToday() {
        BedTimeInfo bedTimeWeekday = getBedTimeInfoWeekday();

        if (bedTimeWeekday != null) {
            Logger.d(TAG, "hasEnabledBedTimeToday weekday today:" + 
                    bedTimeWeekday.occursToday() +
            ", enabled:" + bedTimeWeekday.isEnabled());
            if (bedTimeWeekday.occursToday() && bedTimeWeekday.isEnabled()) {
                return true;
            }
        }
        BedTimeInfo bedTimeWeekend = getBedTimeInfoWeekend();

        if (bedTimeWeekend != null) {
            Logger.d(TAG, "hasEnabledBedTimeToday weekend today:" + 
                    bedTimeWeekend.occursToday() +
            ", enabled:" + bedTimeWeekend.isEnabled());
            if (bedTimeWeekend.occursToday() && bedTimeWeekend.isEnabled()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts from the off text and returns it at once when there is no weekday bedtime, even if a
     * weekend one exists. Today's 0 to 6 slot then picks the weekday entry first and the weekend
     * entry second.
     */
    public String getBedTimeSecondaryTextForToday(Context context) {
        String bedTimeString = "";
        Calendar today = Calendar.getInstance();
        final Resources res = context.getResources();
        int dayIdx = today.get(Calendar.DAY_OF_WEEK);
        dayIdx--;
        BedTimeInfo bedTimeWeekday = getBedTimeInfoWeekday();
        BedTimeInfo bedTimeWeekend = getBedTimeInfoWeekend();
        final boolean[] daysWeekday = new boolean[7];
        final boolean[] daysWeekend = new boolean[7];

        boolean enabled = false;
        bedTimeString = res.getString(R.string.off);

        if(bedTimeWeekday == null) {
            return bedTimeString;
        }
        else if(bedTimeWeekday != null && bedTimeWeekend == null) {
            bedTimeWeekday.getApplicableDays(daysWeekday);
            //weekend will default to false array
        }
        else {
            bedTimeWeekday.getApplicableDays(daysWeekday);
            bedTimeWeekend.getApplicableDays(daysWeekend);
        }

        // A reward equal to the bedtime's whole duration means no bedtime tonight. A smaller
        // positive reward shifts the start, so 21:00 with a 30-minute reward shows 21:30.
        // Otherwise the bedtime's own text is used.
        if (daysWeekday[dayIdx]) {
            int bedTimeReward =
                    getOffTimeRewardToday(bedTimeWeekday.getId());
            if (bedTimeReward == bedTimeWeekday.getDurationMinutes()) {
                bedTimeString = res.getString(R.string.nobedtimetonight);
            } else if (bedTimeReward > 0) {
                bedTimeString =
                        getBedTimeWithReward(bedTimeWeekday.getBedTimeCalendarObject(),
                                bedTimeReward, context);
            } else {
                bedTimeString = bedTimeWeekday.getBedTimeSecondaryString(context);
            }
            enabled = bedTimeWeekday.isEnabled();
        } else if (daysWeekend[dayIdx]) {
            int bedTimeReward = getOffTimeRewardToday(bedTimeWeekend.getId());
            if (bedTimeReward == bedTimeWeekend.getDurationMinutes()) {
                bedTimeString = res.getString(R.string.nobedtimetonight);
            } else if (bedTimeReward > 0) {
                bedTimeString =
                        getBedTimeWithReward(bedTimeWeekend.getBedTimeCalendarObject(),
                                bedTimeReward, context);
            } else {
                bedTimeString = bedTimeWeekend.getBedTimeSecondaryString(context);
            }
            enabled = bedTimeWeekend.isEnabled();
        }

        // When today's entry is disabled, or today matches neither entry, the text is replaced.
        // BedTimeUtils.checkDisabledForProfile decides between the none-today and the off strings.
        if (!enabled &&
                !BedTimeUtils.checkDisabledForProfile(bedTimeWeekday, bedTimeWeekend)) {
            bedTimeString = res.getString(R.string.nonetoday);
        }
        else if (!enabled) {
            bedTimeString = res.getString(R.string.off);
        }

        return bedTimeString;
    }

    /**
     * Works on a copy, so orig is left unchanged. Calendar.add rolls over midnight, so 23:50 plus
     * 20 minutes gives 00:10 the next day.
     */
    public String getBedTimeWithReward(Calendar orig, int reward, Context context) {

        Calendar addedReward = Calendar.getInstance();
        addedReward.setTimeInMillis(orig.getTimeInMillis());
        addedReward.add(Calendar.MINUTE, reward);
        Logger.d(TAG, "getBedTimeWithReward calendar with reward: " + addedReward.toString());

        String bedTimeStringWithReward = UiHelper.makeTimeStampString(addedReward, context);
        return bedTimeStringWithReward;

    }


    public List<com.telleria.circlehome.filter.model.CustomSwitch> getCustomSwitchList() {
        return mCustomSwitchList;
    }

    public void setCustomSwitchList(List<com.telleria.circlehome.filter.model.CustomSwitch>
                                            customSwitchList) {
        mCustomSwitchList = customSwitchList;
    }

    /**
     * Builds a weekday bedtime for the current age category. It isn't stored in the profile;
     * passing it to setBedTimeInfoWeekday stores it and clears its days from the weekend entry.
     */
    public BedTimeInfo getDefaultBedTimeInfoWeekday(Context context) {
        BedTimeInfo defaultBedTime = new BedTimeInfo(context, getAgeCategory());
        defaultBedTime.setApplicableDays("N0123456");
        defaultBedTime.setType("bedtime_weekday");
        return defaultBedTime;
    }

    /**
     * Builds a weekend bedtime for the current age category. It isn't stored;
     * setBedTimeInfoWeekend stores it and applies the day clearing.
     */
    public BedTimeInfo getDefaultBedTimeInfoWeekend(Context context) {
        BedTimeInfo defaultBedTime = new BedTimeInfo(context, getAgeCategory());
        defaultBedTime.setApplicableDays("56");
        defaultBedTime.setType("bedtime_weekend");
        return defaultBedTime;
    }



    /**
     * A newly created LiveData is seeded with the current off time dirty flag. An existing one is
     * returned as is, since setOffTimeDirtyFlag keeps it current.
     */
    public MutableLiveData<Boolean> getLiveOffTimeDirtyData() {
        if (liveOffTimeDirtyData == null) {
            liveOffTimeDirtyData = new MutableLiveData<>();
            liveOffTimeDirtyData.postValue(isOffTimeDirty());
        }
        return liveOffTimeDirtyData;
    }


    /**
     * A newly created LiveData is seeded with the current photo bytes, which may be null;
     * setPhotoData updates it afterwards.
     */
    public MutableLiveData<byte[]> getLivePhotoData() {
       if (livePhotoData == null) {
          livePhotoData = new MutableLiveData<>();
          livePhotoData.postValue(mPhotoData);
       }
       return livePhotoData;
    }


    /**
     * A newly created LiveData is seeded with the stored AWOL status, without recomputing it from
     * the devices.
     */
    public MutableLiveData<Boolean> getLiveStatusData() {
       if (liveStatusData == null) {
          liveStatusData = new MutableLiveData<>();
          liveStatusData.postValue(getAwolDeviceStatus());
       }
       return liveStatusData;
    }

    /**
     * A newly created LiveData is seeded with the current mode; setMode posts later changes.
     */
    public MutableLiveData<String> getLiveModeData() {
       if (liveModeData == null) {
          liveModeData = new MutableLiveData<>();
          liveModeData.postValue(mMode);
       }
       return liveModeData;
    }

    public boolean isBedTimeDirty() {
       return mBedTimeDirtyFlag;
    }

    public boolean isOffTimeDirty() {
       return mOffTimeDirtyFlag;
    }
}
