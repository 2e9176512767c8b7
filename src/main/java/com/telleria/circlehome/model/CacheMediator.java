/*
 * Keeps the app's model state in one serializable object: profiles, devices, Go devices, hardware,
 * connections, categories, off times, rewards, feature flags, photos and OUI prefixes. getInstance
 * hands out the application-wide instance held by CircleHomeApplication. Non-transient fields go
 * through Java serialization, and saveInstanceToFile from AbsSerializable persists the instance.
 * The bitmap, view and OUI caches are transient, so they are null after a read and are rebuilt by
 * their lazy getters. Off times are edited on a separate adapter list, whose ids drive name
 * checks, overlap detection and next-id generation. Several methods derive counts and averages
 * over managed profiles, and invalidateAllCaches resets most state under a shared lock.
 */
package com.telleria.circlehome.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.telleria.circlehome.DayType;
import com.telleria.circlehome.filter.model.CategoryInfo;
import com.telleria.circlehome.logic.features.FeatureFlags;
import com.telleria.circlehome.model.devices.DeviceInfo;
import com.telleria.circlehome.model.devices.GoDeviceInfo;
import com.telleria.circlehome.model.location.LocationInfo;
import com.telleria.circlehome.model.reward.OffTimeRewardInfo;
import com.telleria.circlehome.model.reward.TimeLimitRewardInfo;
import com.telleria.circlehome.model.timelimit.TimeLimitInfo;
import com.telleria.circlehome.ui.CircleHomeApplication;
import com.telleria.circlehome.utils.AppUtils;
import com.telleria.circlehome.utils.Logger2;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Silences the lint advice to replace the Integer-keyed HashMaps, such as listViewCache and
 * sOffTimeRewardsMapCache, with SparseArray.
 */
@SuppressLint({"UseSparseArrays"})
public class CacheMediator extends AbsSerializable {

    private static final String logTag = CacheMediator.class.getCanonicalName();

    // Derived from String.hashCode of the canonical class name, which is deterministic, so the id
    // stays fixed while the class keeps its package and name. Moving or renaming the class changes
    // the id, and cache files written before the change then fail defaultReadObject.
    private static final long serialVersionUID = CacheMediator.logTag.hashCode();

    // Transient, so it comes back null after deserialization. Every access goes through
    // getBitmapCache, which recreates it, and entries are keyed by profile pid.
    private transient HashMap<String, Bitmap> photoBitmapCache;
    // Transient and keyed by Integer. Both getInstance and getListViewCache recreate it when
    // deserialization left it null.
    private transient HashMap<Integer, View> listViewCache;
    // Holds the trimmed, English-uppercased keys given to addOUIDevice. isOUIDevice tests
    // membership here, so the set decides its result.
    private transient HashSet<String> ouiDeviceIds;
    // Maps the same normalized keys to their trimmed values. isOUIDevice reads it only to log the
    // value for a prefix.
    private transient HashMap<String, String> ouiDeviceMap;

    // Static, so a single lock covers every instance. It guards invalidateAllCaches,
    // invalidatePhotoCache and updatePhotoBitmapCache, while the other accessors run without
    // locking.
    private static final Object syncLock = new Object();
    private DeviceInfo mDeviceToRestore;
    private CircleProfile mProfileToRestore;
    // Final, so invalidateAllCaches resets it in place through invalidate() instead of replacing
    // it. It is serialized together with the rest of the instance.
    public final AdminAccountInfo sAdminAccountInfo;
    private String sPasscode;
    private String sApiWarning;
    // invalidateFwVersionMapCache fills three fixed keys with default strings rather than emptying
    // this map.
    public HashMap<String, String> sFWVersionMapCache;
    public byte[] sBlobCache;
    private List<HWInfo> sHWCache;
    private List<ConnectionInfo> sConnectionsCache;
    private List<CategoryInfo> sCategoryCache;
    private BedTimeInfo sBedTimeInfoWeekdayCache;
    private BedTimeInfo sBedTimeInfoWeekendCache;
    private OverallCircleStatus sOverallStatusCache;
    public static final int SAVE_CACHE_THRESHOLD = 1000;
    private List<CircleProfile> sProfileCache;
    private List<DeviceInfo> sDeviceCache;
    private HashMap<String, GoDeviceInfo> sGoDeviceCache;
    // The constructor assigns the FeatureFlags.featureConfigs map itself, not a copy. Until a
    // deserialization replaces the field, updateFeatureConfigCache therefore also writes into
    // FeatureFlags.featureConfigs.
    private HashMap<String, FeatureInfo> sFeatureConfigCache;
    private HashMap<String, LocationInfo> sDeviceLocationCache;
    // Off-time list stored through setCachedOffTimesList. It is distinct from
    // sAdapterOffTimesList, which is the list the adapter methods edit.
    private List<OffTimeInfo> sOffTimesList;
    // Working list for the off-time adapter. The user's own entries have non-negative ids, and
    // entries copied from other profiles carry negative sentinel ids.
    private List<OffTimeInfo> sAdapterOffTimesList;
    // This size and the next one are only stored and returned; this class never derives them from
    // the list.
    private int sAdapterOffTimesPrevSize;
    private int sAdapterOffTimesNewSize;
    private Map<String, List<TimeLimitRewardInfo>> sTimeLimitRewardsMapCache;
    private Map<Integer, List<OffTimeRewardInfo>> sOffTimeRewardsMapCache;
    // Pids recorded as created. removeProfileCacheWithPid removes from it, and invalidateAllCaches
    // empties it.
    private List<String> sCreatedProfilePIDCache;
    // Keyed by device MAC or uid as given. getCachedWifiSignalStrength retries with the first and
    // last characters stripped when the exact key misses.
    private HashMap<String, Integer> sWifiSignalStrengthCache;

    // Set by removeProfile and cleared by invalidateAllCaches. getCachedProfile only logs a stack
    // trace when it recreates this pid; it does not block it.
    String mLastDeletedPid;

    // Starts every collection non-empty-safe, so a new instance needs no null checks. A
    // deserialized instance skips this constructor: its transient fields start null, and its other
    // fields hold whatever was written, which is why most getters create missing collections
    // lazily.
    public CacheMediator() {
        super();
        sHWCache = new ArrayList<>();
        sConnectionsCache = new ArrayList<>();
        sCategoryCache = new ArrayList<>();
        sProfileCache = new ArrayList<>();
        sDeviceCache = new ArrayList<>();
        sGoDeviceCache = new HashMap<>();
        sFeatureConfigCache = FeatureFlags.featureConfigs;
        sDeviceLocationCache = new HashMap<>();
        sOverallStatusCache = new OverallCircleStatus();
        sWifiSignalStrengthCache = new HashMap<>();
        sBedTimeInfoWeekdayCache = null;
        sBedTimeInfoWeekendCache = null;
        sPasscode = null;
        sApiWarning = null;
        sOffTimesList = new ArrayList<>();
        sAdapterOffTimesList = new ArrayList<>();
        sTimeLimitRewardsMapCache = new HashMap<>();
        sOffTimeRewardsMapCache = new HashMap<>();
        sCreatedProfilePIDCache = new ArrayList<>();
        photoBitmapCache = new HashMap<>();
        listViewCache = new HashMap<>();
        ouiDeviceIds = new HashSet<>();
        ouiDeviceMap = new HashMap<>();
        sAdminAccountInfo = new AdminAccountInfo();
        sBlobCache = null;
        sFWVersionMapCache = new HashMap<>();

        mLastDeletedPid = null;
    }

    /**
     * Deletes the serialized cache file from the app's data directory, if present.
     */
    private void deleteCircleCache(Context context) {
        // Builds the path from the app's data directory. When the file is absent, nothing is
        // logged and nothing happens.
        String dataDir = context.getApplicationInfo().dataDir;
        File cacheFile = new File(dataDir + "/circle_cache.bin");
        if (cacheFile.exists()) {
            Logger2.d(logTag, "Cache path: " + dataDir + "/circle_cache.bin");
            // File.delete returns false on failure. The result is only logged, and no exception is
            // raised.
            boolean cacheDeleted = cacheFile.delete();
            Logger2.d(logTag, "Cache deleted: " + cacheDeleted);
        }
    }

    // Linear, case-insensitive uid scan that returns the first match, or null for a null cache.
    // deviceID must be non-null because it is the receiver of equalsIgnoreCase, and
    // getCachedDevice checks this before calling.
    private DeviceInfo getCachedDeviceHelper(String deviceID) {
        if (sDeviceCache == null) {
            return null;
        }

        for (DeviceInfo dev : sDeviceCache) {
            if (deviceID.equalsIgnoreCase(dev.getUid())) {
                return dev;
            }
        }
        return null;
    }

    // Returns the instance stored in CircleHomeApplication.cacheMediator, which must already be
    // set. The transient listViewCache is recreated first because a deserialized instance has it
    // null.
    public static CacheMediator getInstance() {
        if (CircleHomeApplication.cacheMediator.listViewCache == null) {
            CircleHomeApplication.cacheMediator.listViewCache = new HashMap<Integer, View>();
        }
        return CircleHomeApplication.cacheMediator;
    }

    /**
     * Custom deserialization that invalidates all caches if the default read fails.
     */
    private void readObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException {
        Logger2.d(logTag, "readObject before default read sProfileCache=" + sProfileCache);
        try {
            // Restores all non-transient fields. On any exception the error is logged and
            // invalidateAllCaches resets state through the application context, which also saves
            // the instance and deletes the cache file. The exception is not rethrown, so
            // deserialization still completes.
            in.defaultReadObject();
        } catch (Exception ex) {
            Logger2.w(logTag, "", ex);
            invalidateAllCaches(CircleHomeApplication.appContext);
        }
        Logger2.d(logTag, "readObject after default read sProfileCache.size()=" + sProfileCache.size());
    }

    // getCachedProfile(int) creates and caches a new profile when the pid is unknown, so the
    // device is then added to that fresh, unnamed profile.
    public void addDeviceToCachedProfile(DeviceInfo device, int pid) {
        CircleProfile profile = getCachedProfile(pid);
        profile.addDevice(device);
    }

    // A null key or value is rejected with a warning and leaves both caches unchanged.
    public void addOUIDevice(String key, String value) {
        if (key == null || value == null) {
            Logger2.w(logTag, "addOUIDevice invalid pair");
            return;
        }
        key = key.trim();
        value = value.trim();
        // Locale.ENGLISH keeps the uppercase mapping independent of the device locale, and
        // isOUIDevice uppercases the same way, so stored keys and lookups agree. Adding a
        // duplicate key overwrites its value in the map and leaves the set unchanged.
        key = key.toUpperCase(Locale.ENGLISH);
        getOUIDeviceMap().put(key, value);
        getsOUIDeviceIds().add(key);
        Logger2.d(logTag, String.format("addOUIDevice {%s, %s}", key, value));
    }

    // Updates every adapter entry with the same id in place and returns true; otherwise inserts
    // addMe and returns false. A new entry goes before the first negative-id entry, so the user's
    // own entries stay ahead of other users' entries. Example: ids [0, 1, -123, -123] plus a new
    // id 2 gives [0, 1, 2, -123, -123] and false. With no negative ids, the entry is appended.
    public boolean addOrUpdateOffTimeToAdapterList(OffTimeInfo addMe) {
        Logger2.d(logTag, "addOrUpdateOffTimeToAdapterList START addMe=" + addMe);
        int id = addMe.getId();

        Logger2.d(logTag, "addOrUpdateOffTimeToAdapterList addMe id:" + id);
        List<OffTimeInfo> cachedOffTimeList = getCachedAdapterOffTimeList();
        // Logging only: lists the ids present before the change.
        for (OffTimeInfo ot : cachedOffTimeList) {
            int cId = ot.getId();
            Logger2.d(logTag, "addOrUpdateOffTimeToAdapterList START cId: " + cId);
        }

        boolean retval = false;
        boolean sortedIns = false;
        //try updating
        int updateCount = 0;

        Iterator<OffTimeInfo> otIt = cachedOffTimeList.iterator();

        while (otIt.hasNext()) {
            OffTimeInfo oti = otIt.next();
            int cId = oti.getId();
            Logger2.d(logTag, "addOrUpdateOffTimeToAdapterList cId: " + cId);
            if (cId == id) {
                Logger2.d(logTag, "addOrUpdateOffTimeToAdapterList updating off time " + cId);
                // copy() mutates the existing object, so any adapter or caller holding that
                // instance sees the new values without a list change.
                oti.copy(addMe);
                Logger2.d(logTag, "addOrUpdateOffTimeToAdapterList oti=" + oti);
                updateCount++;
                retval |= true;
            }
        }

        // Insertion happens only when no entry matched the id. An update never changes list order
        // or size.
        if (updateCount <= 0) {
            Logger2.d(logTag, "addOrUpdateOffTimeToAdapterList adding new off time");
            //insert it before the first off time with a negative id
            int i = 0;
            while (i < cachedOffTimeList.size()) {
                OffTimeInfo otAtIndex = cachedOffTimeList.get(i);
                Logger2.d(logTag, "addOrUpdateOffTimeToAdapterList idx: " + i + " offtimeInfo: " + otAtIndex);
                if (otAtIndex.getId() < 0) {
                    Logger2.d(logTag, "addOrUpdateOffTimeToAdapterList idx: " + i + " offtimeInfo: " + otAtIndex);
                    Logger2.d(logTag, "addOrUpdateOffTimeToAdapterList size before: " + cachedOffTimeList.size());
                    // getCachedAdapterOffTimeList returns the same list object as
                    // cachedOffTimeList, so the insert lands in the list being scanned. The
                    // immediate break keeps the index loop from running over the shifted elements.
                    getCachedAdapterOffTimeList().add(i, addMe);
                    Logger2.d(logTag, "addOrUpdateOffTimeToAdapterList size after: " + cachedOffTimeList.size());
                    sortedIns = true;
                    break;
                }
                i++;
            }

            // sortedIns stays false when no entry has a negative id, including the empty list. The
            // final log's "added?" flag reflects only the sorted insert, not the append.
            if (!sortedIns) {
                Logger2.d(logTag, "no existing offtimes for other users, adding to end of the list");
                Logger2.d(logTag, "addOrUpdateOffTimeToAdapterList size before: " + cachedOffTimeList.size());
                cachedOffTimeList.add(addMe);
                Logger2.d(logTag, "addOrUpdateOffTimeToAdapterList size after: " + cachedOffTimeList.size());
            }
        }

        for (OffTimeInfo ot : cachedOffTimeList) {
            int cId = ot.getId();
            Logger2.d(logTag, "addOrUpdateOffTimeToAdapterList END cId: " + cId);
        }

        Logger2.d(logTag, "addOrUpdateOffTimeToAdapterList END addMe=" + addMe + " added? " + sortedIns);
        return retval;
    }

    public boolean apiIncompatibilityExists() {
        // getApiWarning turns null into an empty string, so this comparison needs no null check.
        // The match against the fixed phrase ignores case.
        boolean retval = getApiWarning().equalsIgnoreCase("api incompatibility detected");
        Logger2.d(logTag, "apiIncompatibilityExists: " + retval);
        return retval;
    }

    // Returns true (name free) for an empty adapter list or a null checkMe. The names are compared
    // case-insensitively after trimming and removing every space, so "Bed Time" collides with
    // "bedtime". An entry with the same id as checkMe is ignored, which lets an off time keep its
    // own name. Entries with a null name never collide.
    public boolean checkOffTimeNameAvailableInAdapterList(OffTimeInfo checkMe) {
        List<OffTimeInfo> l = getCachedAdapterOffTimeList();
        if (l == null || l.isEmpty()) {
            return true;
        }
        if (checkMe == null) {
            return true;
        }
        String checkName = checkMe.getName().trim().replace(" ", "");

        for (OffTimeInfo otInfo : l) {
            int otInfoId = otInfo.getId();
            // skip special off times identified by sentinel ids
            if (otInfoId == -234
                    || otInfoId == -123
                    || otInfoId == -345
                    || otInfoId == -678) {
                continue;
            }
            String lName = otInfo.getName();
            if (lName != null && checkName.equalsIgnoreCase(lName.trim().replace(" ", ""))) {
                if (checkMe.getId() != otInfo.getId()) {
                    Logger2.d(logTag, "Found off time with name " + checkName);
                    return false; //offtime name is already in use
                }
            }
        }
        Logger2.d(logTag, "Could not find off time with name " + checkName);
        return true;
    }

    public void clearCachedPhotoForProfile(CircleProfile profile) {
        if (profile == null) {
            Logger2.w(logTag, "Tried to clear cache for null profile");
            return;
        }
        String pid = profile.getPid();
        // Drops only the pid's entry in the bitmap cache. The profile's own photo data and bitmap
        // fields stay as they are.
        getBitmapCache().remove(pid);
        Logger2.d(logTag, "Cleared sRBDCache and sBitmapCache for pid " + pid);
    }

    public void clearOUICache() {
        getsOUIDeviceIds().clear();
        getOUIDeviceMap().clear();
    }

    public String getApiWarning() {
        // Replaces null with an empty string and stores it, so callers never receive null.
        if (sApiWarning == null) {
            sApiWarning = "";
        }
        return sApiWarning;
    }

    // Averages devices over profiles that are neither unmanaged nor home, counting such profiles
    // even when they have no devices. Example: three user profiles with 2, 0 and 4 devices give
    // AppUtils.getAvg(6, 3). With no user profiles, getAvg is not called and the result is 0.
    public float getAvgDeviceCountPerProfile() {
        if (sProfileCache == null) {
            Logger2.w(logTag, "getAvgOffTimeCount null profile cache");
            return 0f;
        }

        int profilesWithOffTimesCount = 0;
        int devCountForProfiles = 0;

        for (CircleProfile p : sProfileCache) {
            //Ignore unmanaged and home profiles,they are not required.
            if (p.isUnmanagedProfile()) {
                Logger2.w(logTag, "getUserProfileCount skip unmanaged");
                continue;
            }

            if (p.isHomeProfile()) {
                Logger2.w(logTag, "getUserProfileCount skip home");
                continue;
            }
            profilesWithOffTimesCount++;

            // A null device list adds nothing, but that profile still counts in the denominator.
            List<DeviceInfo> offTimesForProfile = p.getDeviceList();
            if (offTimesForProfile != null) {
                devCountForProfiles += offTimesForProfile.size();
            }
        }

        float avgDevicesPerProfileCount = 0f;
        if (profilesWithOffTimesCount > 0) {
            avgDevicesPerProfileCount = AppUtils.getAvg(devCountForProfiles, profilesWithOffTimesCount);
        }
        Logger2.d(logTag, "getAvgDeviceCountPerProfile= " + avgDevicesPerProfileCount + ", devices=" + devCountForProfiles + "/" + profilesWithOffTimesCount);

        return avgDevicesPerProfileCount;
    }

    // Counts map entries whose state is "Off", ignoring case, in both the category and platform
    // maps of each managed profile. Only profiles with at least one such entry enter the
    // denominator. Example: profile A with two categories and one platform Off, and profile B with
    // none, give getAvg(3, 1).
    public float getAvgFilterCount() {
        if (sProfileCache == null) {
            Logger2.w(logTag, "getAvgFilterCount null profile cache");
            return 0f;
        }
        int filtersCountTotal = 0;
        int profileWithFiltersCount = 0;

        for (CircleProfile p : sProfileCache) {
            //Ignore unmanaged profile,they are not required.
            if (p.isUnmanagedProfile()) {
                continue;
            }

            int filtersCount = 0;

            Map<String, String> catStates = p.getCategoryStateMap();
            Set<String> categoryKeys = catStates.keySet();
            for (String key : categoryKeys) {
                String state = catStates.get(key);
                if ("Off".equalsIgnoreCase(state)) {
                    filtersCount++;
                }
            }

            Map<String, String> platformStates = p.getPlatformStateMap();
            Set<String> platformKeys = platformStates.keySet();
            for (String key : platformKeys) {
                String state = platformStates.get(key);
                if ("Off".equalsIgnoreCase(state)) {
                    filtersCount++;
                }
            }

            if (filtersCount > 0) {
                filtersCountTotal += filtersCount;
                profileWithFiltersCount++;
            }
        }

        // Unlike getAvgDeviceCountPerProfile, this calls getAvg even when no profile qualified, so
        // the zero-denominator result is whatever AppUtils.getAvg returns.
        float avgOffTimesCount = AppUtils.getAvg(filtersCountTotal, profileWithFiltersCount);
        Logger2.d(logTag, "getAvgFilterCount " + avgOffTimesCount);
        return avgOffTimesCount;
    }

    // Only unmanaged profiles are skipped here, so home profiles count. A profile enters the
    // denominator only if it has at least one off time. Example: off-time counts 3, 0 and 1 give
    // getAvg(4, 2).
    public float getAvgOffTimeCount() {
        if (sProfileCache == null) {
            Logger2.w(logTag, "getAvgOffTimeCount null profile cache");
            return 0f;
        }
        int offTimesCount = 0;
        int profilesWithOffTimesCount = 0;

        for (CircleProfile p : sProfileCache) {
            //Ignore unmanaged profile,they are not required.
            if (p.isUnmanagedProfile()) {
                continue;
            }
            List<OffTimeInfo> offTimesForProfile = p.getOffTimeList();
            int offTimesForProfileCount = offTimesForProfile.size();
            if (offTimesForProfileCount > 0) {
                offTimesCount += offTimesForProfileCount;
                profilesWithOffTimesCount++;
            }
        }

        float avgOffTimesCount = AppUtils.getAvg(offTimesCount, profilesWithOffTimesCount);
        Logger2.d(logTag, "getAvgOffTimeCount " + avgOffTimesCount);
        return avgOffTimesCount;
    }

    // Counts only weekday limits with a positive minute value; weekend limits never count.
    // Profiles with no such limit are left out of the denominator.
    public float getAvgTimeLimitCount() {
        if (sProfileCache == null) {
            Logger2.w(logTag, "getAvgTimeLimitCount null profile cache");
            return 0f;
        }
        int timeLimitCountTotal = 0;
        int profileWithTimeLimitCount = 0;

        for (CircleProfile p : sProfileCache) {
            //Ignore unmanaged profile,they are not required.
            if (p.isUnmanagedProfile()) {
                continue;
            }

            int timeLimitCount = 0;
            List<TimeLimitInfo> timeLimits = p.getTimeLimitsList();
            for (TimeLimitInfo tli : timeLimits) {
                int timeLimitMinutes = tli.getTimeLimitMinutesInt();
                if (timeLimitMinutes > 0 && tli.isWeekday()) {
                    timeLimitCount++;
                }
            }
            if (timeLimitCount > 0) {
                timeLimitCountTotal += timeLimitCount;
                profileWithTimeLimitCount++;
            }
        }

        float avgtimeLimitCount = AppUtils.getAvg(timeLimitCountTotal, profileWithTimeLimitCount);
        Logger2.d(logTag, "getAvgTimeLimitCount " + avgtimeLimitCount);
        return avgtimeLimitCount;
    }

    // For each managed profile, takes the first time limit whose id equals "T", ignoring case, and
    // stops scanning that profile there. Example: limits "T"=120 then "T"=60 add only 120. A first
    // "T" with zero minutes adds nothing and still ends the scan.
    public float getAvgTotalTimeLimit() {
        if (sProfileCache == null) {
            Logger2.w(logTag, "getAvgTotalTimeLimit null profile cache");
            return 0f;
        }
        int timeLimitMinutesTotal = 0;
        int profileWithTimeLimitCount = 0;

        for (CircleProfile p : sProfileCache) {
            //Ignore unmanaged profile,they are not required.
            if (p.isUnmanagedProfile()) {
                continue;
            }

            List<TimeLimitInfo> timeLimits = p.getTimeLimitsList();
            for (TimeLimitInfo tli : timeLimits) {
                if (!"T".equalsIgnoreCase(tli.getTimeLimitId())) {
                    continue;
                }

                // only the first total time limit of a profile is considered
                int timeLimitMinutes = tli.getTimeLimitMinutesInt();
                if (timeLimitMinutes > 0) {
                    profileWithTimeLimitCount++;
                    timeLimitMinutesTotal += timeLimitMinutes;
                }
                break;
            }
        }

        float avgTimeLimitTotal = AppUtils.getAvg(timeLimitMinutesTotal, profileWithTimeLimitCount);
        Logger2.d(logTag, "getAvgTotalTimeLimit " + avgTimeLimitTotal);
        return avgTimeLimitTotal;
    }

    // Index 0 holds the number of managed profiles with a weekday bed time and index 1 those with
    // a weekend one. A null profile cache yields {0, 0}.
    public int[] getBedTimeCounts() {
        int[] bedTimeCount = new int[] {0,0};
        if (sProfileCache == null) {
            Logger2.w(logTag, "getBedTimeCounts null profile cache");
            return bedTimeCount;
        }
        int bedTimeWeekDayCount = 0;
        int bedTimeWeekEndCount = 0;

        for (CircleProfile p : sProfileCache) {
            //Ignore unmanaged profile,they are not required.
            if (p.isUnmanagedProfile()) {
                continue;
            }
            if (p.getBedTimeInfoWeekday() != null) {
                bedTimeWeekDayCount++;
            }
            if (p.getBedTimeInfoWeekend() != null) {
                bedTimeWeekEndCount++;
            }
        }

        bedTimeCount[0] = bedTimeWeekDayCount;
        bedTimeCount[1] = bedTimeWeekEndCount;
        return bedTimeCount;
    }

    // Lazily recreates the transient map, which is null after deserialization. All bitmap access
    // in this class goes through this method.
    public HashMap<String, Bitmap> getBitmapCache() {
        if (photoBitmapCache == null) {
            photoBitmapCache = new HashMap<>();
        }
        return photoBitmapCache;
    }

    // Returns the live list, not a copy. Every adapter off-time method edits this same object, and
    // this getter ensures it is never null.
    public List<OffTimeInfo> getCachedAdapterOffTimeList() {
        if (sAdapterOffTimesList == null) {
            sAdapterOffTimesList = new ArrayList<>();
        }
        return sAdapterOffTimesList;
    }

    public BedTimeInfo getCachedBedTimeInfoWeekday() {
        return sBedTimeInfoWeekdayCache;
    }

    public BedTimeInfo getCachedBedTimeInfoWeekend() {
        return sBedTimeInfoWeekendCache;
    }

    // Returns the live list, so callers that modify it change the cache directly.
    public List<CategoryInfo> getCachedCategories() {
        return sCategoryCache;
    }

    // Ids must parse as an int, because category ids are ints matched through String.valueOf.
    // Example: "007" passes the parse check but never matches id 7, since the comparison is a
    // string comparison. A match with a null name is logged with a stack trace and the scan
    // continues, so a later entry with the same id and a name can still be returned.
    public CategoryInfo getCachedCategory(String categoryID) {
        if (categoryID == null) {
            Logger2.w(logTag, "getCachedCategory Tried to get cached category with null id");
            return null;
        }
        try {
            Integer.parseInt(categoryID);
        } catch (NumberFormatException nfe) {
            Logger2.v(logTag, "getCachedCategory Tried to get cached category, invalid id " + categoryID);
            return null;
        }

        for (int i = 0; i < sCategoryCache.size(); i++) {
            CategoryInfo category = sCategoryCache.get(i);
            if (category != null && categoryID.equals(String.valueOf(category.getId()))) {
                if (category.getName() != null) {
                    Logger2.v(logTag, "getCachedCategory Category cache hit for id " + categoryID + " found name=" + category.getName() + ".");
                    return category;
                } else {
                    Logger2.w(logTag, "getCachedCategory Category cache hit for id " + categoryID + " null name", new Exception());
                }
            }
        }

        Logger2.v(logTag, "getCachedCategory Category not allocated for id " + categoryID);
        return null;
    }

    // Matches service ids case-insensitively and returns the first hit. Null is returned for a
    // null id, a null list or no match.
    public ConnectionInfo getCachedConnection(String serviceId) {
        ConnectionInfo retval = null;
        if (serviceId == null) {
            return retval;
        }
        if (getCachedConnections() == null) {
            return retval;
        }
        for (ConnectionInfo cInfo : getCachedConnections()) {
            if (serviceId.equalsIgnoreCase(cInfo.getServiceId())) {
                Logger2.d(logTag, "getCachedConnection found serviceId: " + serviceId);
                return cInfo;
            }
        }
        return retval;
    }

    public List<ConnectionInfo> getCachedConnections() {
        return sConnectionsCache;
    }

    // Tries the id as given first, ignoring case. If that misses and the id is exactly 12
    // characters with no colon, it is rewritten by AppUtils.formatDeviceId and looked up again.
    // Any other miss logs a warning and returns null.
    public DeviceInfo getCachedDevice(String deviceID) {
        Logger2.d(logTag, "getCachedDevice uid=" + deviceID);
        if (deviceID == null) {
            return null;
        }
        DeviceInfo dInfo1 = getCachedDeviceHelper(deviceID);
        if (dInfo1 != null) {
            return dInfo1;
        }
        if (!deviceID.contains(":") && deviceID.length() == 12) {
            deviceID = AppUtils.formatDeviceId(deviceID);
            DeviceInfo dInfo2 = getCachedDeviceHelper(deviceID);
            if (dInfo2 != null) {
                return dInfo2;
            }
        }
        Logger2.w(logTag, "getCachedDevice return null");
        return null;
    }

    // getCachedDevices creates an empty list when the cache is null, so this returns 0 instead of
    // failing.
    public int getCachedDeviceCount() {
        return getCachedDevices().size();
    }

    public List<DeviceInfo> getCachedDevices() {
        if (sDeviceCache == null) {
            Logger2.d(logTag, "getCachedDevices constructing sDeviceCache, was null");
            sDeviceCache = new ArrayList<>();
        }
        return sDeviceCache;
    }

    // Returns null for an unknown uid. The key must be the exact string passed to updateLocation,
    // because no normalization is applied.
    public LocationInfo getCachedLocation(String devUid) {
        if (sDeviceLocationCache == null) {
            sDeviceLocationCache = new HashMap<>();
        }
        return sDeviceLocationCache.get(devUid);
    }

    public List<OffTimeInfo> getCachedOffTimeList() {
        if (sOffTimesList == null) {
            sOffTimesList = new ArrayList<>();
        }
        return sOffTimesList;
    }

    public int getCachedOffTimeListNewSize() {
        return sAdapterOffTimesNewSize;
    }

    public int getCachedOffTimeListPrevSize() {
        return sAdapterOffTimesPrevSize;
    }

    public Map<Integer, List<OffTimeRewardInfo>> getCachedOffTimeRewardsMap() {
        return sOffTimeRewardsMapCache;
    }

    public OverallCircleStatus getCachedOverallStatus() {
        return sOverallStatusCache;
    }

    public String getCachedPasscode() {
        return sPasscode;
    }

    // Keyed by pid string. Returns null when nothing is cached, and also when a null bitmap was
    // stored for the pid.
    public Bitmap getCachedPhotoBitmap(String pid) {
        return getBitmapCache().get(pid);
    }

    // Converts the int to its decimal string and delegates, so an unknown pid creates a new cached
    // profile.
    public CircleProfile getCachedProfile(int pid) {
        return getCachedProfile(String.valueOf(pid));
    }

    /**
     * Returns the profile with the given profile ID or null if there is none.
     * It does not return a newly allocated profile, unlike getCachedProfile().
     */
    public CircleProfile getCachedProfileByProfileID(String profileID) {
        // Matches getProfileID(), not getPid(), using exact, case-sensitive equality. It never
        // adds to the cache, and it expects sProfileCache to be non-null.
        if (profileID == null) {
            return null;
        }
        for (CircleProfile p : sProfileCache) {
            if (profileID.equals(p.getProfileID())) {
                return p;
            }
        }
        Logger2.w(logTag, "getCachedProfileByProfileID unknown profileID" + profileID);
        return null;

    }

    public int getCachedProfileCount() {
        // Counts every cached profile, including unmanaged and home ones; getUserProfileCount
        // excludes those.
        int count = sProfileCache.size();
        Logger2.d(logTag, "getCachedProfileCount count=" + count);
        return count;
    }

    // Concatenates the device lists of all profiles in cache order into a new list. A device
    // listed under two profiles appears twice.
    public List<DeviceInfo> getCachedProfileDevices() {
        List<DeviceInfo> retDevList = new ArrayList<DeviceInfo>();
        if (sProfileCache != null) {
            for (CircleProfile p : sProfileCache) {
                retDevList.addAll(p.getDeviceList());
            }
        }
        return retDevList;
    }

    public List<CircleProfile> getCachedProfiles() {
        if (sProfileCache == null) {
            sProfileCache = new ArrayList<>();
        }
        return sProfileCache;
    }

    public Map<String, List<TimeLimitRewardInfo>> getCachedTimeLimitRewardsMap() {
        return sTimeLimitRewardsMapCache;
    }

    // When the exact key misses, retries with the first and last characters removed, so "xABCx" is
    // tried as "ABC". In that case macAddress must be non-null and at least two characters long,
    // or substring throws.
    public Integer getCachedWifiSignalStrength(String macAddress) {
        Integer retval = sWifiSignalStrengthCache.get(macAddress);
        if (retval == null) {
            String sub = macAddress.substring(1, macAddress.length() - 1);
            retval = sWifiSignalStrengthCache.get(sub);
        }
        Logger2.d(logTag, "getCachedWifiSignalStrength " + macAddress + "=" + retval);
        return retval;
    }

    public HashMap<String, Integer> getCachedWifiSignalStrengthMap() {
        return sWifiSignalStrengthCache;
    }

    // Counts cached devices whose getIsGo() is true. A null device cache gives 0.
    public int getCircleGoDeviceCount() {
        if (sDeviceCache == null) {
            Logger2.w(logTag, "getCircleGoDeviceCount null device cache");
            return 0;
        }
        int circleGoCount = 0;

        for (DeviceInfo dInfo : sDeviceCache) {
            if (dInfo.getIsGo()) {
                circleGoCount++;
            }
        }

        Logger2.d(logTag, "getCircleGoDeviceCount " + circleGoCount);
        return circleGoCount;
    }

    public List<String> getCreatedProfilePids() {
        if (sCreatedProfilePIDCache == null) {
            sCreatedProfilePIDCache = new ArrayList<>();
        }
        return sCreatedProfilePIDCache;
    }

    // The fallback owner is profile "1", fetched through getCachedProfile, which creates it and
    // names it "Unmanaged" when missing, so even a null device or uid returns a profile. Otherwise
    // the first profile whose device list holds the uid, ignoring case, is returned.
    public CircleProfile getDeviceOwner(DeviceInfo dInfo) {
        CircleProfile retProfile = getCachedProfile("1");

        List<CircleProfile> profileCache = getCachedProfiles();

        if (dInfo == null) {
            Logger2.w(logTag, "getDeviceOwner null device");
            return retProfile;
        }

        String deviceUID = dInfo.getUid();
        if (deviceUID == null) {
            Logger2.w(logTag, "getDeviceOwner Device has null UID");
            return retProfile;
        }

        for (CircleProfile profile : profileCache) {
            if ("1".equals(profile.getPid())) {
                retProfile = profile;
            }
            List<DeviceInfo> dList = profile.getDeviceList();
            if (dList == null) {
                continue;
            }

            for (DeviceInfo d : dList) {
                if (d == null) {
                    continue;
                }

                if (deviceUID.equalsIgnoreCase(d.getUid())) {
                    return profile;
                }
            }
        }

        return retProfile;
    }

    public DeviceInfo getDeviceToRestore() {
        return mDeviceToRestore;
    }

    public FeatureInfo getFeatureByName(String featureName) {
        // Returns null both for a missing key and for a key mapped to null.
        if (sFeatureConfigCache.containsKey(featureName)) {
            return sFeatureConfigCache.get(featureName);
        }
        return null;
    }

    // The lookup key goes through AppUtils.trimMacAddr and then lowercasing, the same steps
    // updateGoDeviceInfo applies, so both sides produce identical keys.
    public GoDeviceInfo getGoDeviceInfo(String uid) {
        if (sGoDeviceCache == null) {
            sGoDeviceCache = new HashMap<>();
        }
        String uid2 = AppUtils.trimMacAddr(uid);
        uid2 = uid2.toLowerCase();
        return sGoDeviceCache.get(uid2);
    }

    public List<HWInfo> getHWCache() {
        if (sHWCache == null) {
            sHWCache = new ArrayList<>();
        }
        return sHWCache;
    }

    public int getHWCount() {
        return getHWCache().size();
    }

    // Case-insensitive CUUID match that returns the first hit or null. cuuid must be non-null.
    public HWInfo getHWInfo(String cuuid) {
        HWInfo retval = null;
        List<HWInfo> c = getHWCache();
        for (HWInfo hwInfo : c) {
            if (cuuid.equalsIgnoreCase(hwInfo.getCUUID())) {
                return hwInfo;
            }
        }
        return retval;
    }

    // Returns the first hardware entry, or null when none is cached. It differs from getHWInfo by
    // name case only.
    public HWInfo getHwInfo() {
        List<HWInfo> c = getHWCache();
        if (c == null || c.isEmpty()) {
            return null;
        }
        return c.get(0);
    }

    // A stored flag always wins over defaultValue, which is used only when the key is absent. The
    // entry loop and the empty check only log.
    public boolean getIsFeatureEnabled(String key, boolean defaultValue) {
        if (sFeatureConfigCache == null) {
            Logger2.v(logTag, "getIsFeatureEnabled sFeatureConfigCache null, create new one");
            sFeatureConfigCache = new HashMap<>();
        }

        for (Map.Entry<String, FeatureInfo> e : sFeatureConfigCache.entrySet()) {
            Logger2.v(logTag, "getIsFeatureEnabled map " + e.getKey() + "," + e.getValue().getName());
        }

        if (sFeatureConfigCache.isEmpty()) {
            Logger2.v(logTag, "getIsFeatureEnabled sFeatureConfigCache empty");
        }

        if (sFeatureConfigCache.containsKey(key)) {
            boolean keyVal = sFeatureConfigCache.get(key).getIsEnabled();
            Logger2.v(logTag, String.format("getIsFeatureEnabled containsKey key=%s, defaultValue=%b, isEnabled=%b", key, defaultValue, keyVal));
            return keyVal;
        } else {
            Logger2.v(logTag, String.format("getIsFeatureEnabled doesn't contain key key=%s, defaultValue=%b", key, defaultValue));
            return defaultValue;
        }
    }

    public HashMap<Integer, View> getListViewCache() {
        if (listViewCache == null) {
            listViewCache = new HashMap<>();
        }
        return listViewCache;
    }

    // Returns the largest adapter id plus one. Example: ids [0, 3, -123] give 4. Because maxId
    // starts at -1, a list holding only negative sentinel ids, or an empty list, gives 0.
    public int getNextOffTimeId() {
        List<OffTimeInfo> l = getCachedAdapterOffTimeList();
        if (l == null || l.isEmpty()) {
            return 0;
        }
        int maxId = -1;

        for (OffTimeInfo otInfo : l) {
            Logger2.d(logTag, "getNextOffTimeId name: " + otInfo.getName() + ", id: " + otInfo.getId() + ", " + otInfo.getIdString());

            int otInfoId = otInfo.getId();
            if (otInfoId > maxId) {
                maxId = otInfoId;
            }
        }

        Logger2.d(logTag, "getNextOffTimeId Current max off time id " + maxId);
        int retval = maxId + 1; //increment for the next off time
        Logger2.d(logTag, "getNextOffTimeId final retval: " + retval);
        return retval;
    }

    public HashMap<String, String> getOUIDeviceMap() {
        if (ouiDeviceMap == null) {
            ouiDeviceMap = new HashMap<>();
        }
        return ouiDeviceMap;
    }

    // Linear scan that returns the first adapter entry with the id, or null.
    public OffTimeInfo getOffTimeByIdFromAdapterList(int findMeId) {
        OffTimeInfo retval = null;
        List<OffTimeInfo> l = getCachedAdapterOffTimeList();
        if (l == null || l.isEmpty()) {
            return retval;
        }

        for (OffTimeInfo otInfo : l) {
            int otInfoId = otInfo.getId();
            if (otInfoId == findMeId) {
                Logger2.d(logTag, "Found off time with id " + findMeId);
                return otInfo;
            }
        }

        Logger2.d(logTag, "Could not find off time with id " + findMeId);
        return retval;
    }

    /**
     * Get the off times of all profiles except the editable profile,
     * keyed by the off time's hash code.
     *
     * @param context Android context
     * @return map of off times
     */
    public HashMap<Integer, OffTimeInfo> getOffTimesForOtherUsers(Context context) {
        // Groups the off times of every other profile by hashCode, so equal off times shared by
        // several profiles become one entry. Example: profiles 2 and 3 holding off times with the
        // same hashCode yield one copy whose affected profiles are [2, 3]. The editable profile is
        // recognized by comparing getPidAsInt values.
        HashMap<Integer, OffTimeInfo> allOffTimes = new HashMap<Integer, OffTimeInfo>();

        CircleProfile loggedOnProfile = CircleProfile.getEditableInstance(context);

        for (CircleProfile profile : sProfileCache) {
            // Filter out off times of this user
            if (loggedOnProfile.getPidAsInt() == profile.getPidAsInt()) {
                Logger2.d(logTag, "Skipping off times for current user");
                continue;
            }

            // For each off time of this profile
            List<OffTimeInfo> offTimeList = profile.getOffTimeList();

            for (OffTimeInfo offTime : offTimeList) {
                OffTimeInfo newOffTime;
                int index = offTime.hashCode();
                if (allOffTimes.containsKey(index)) {
                    // Grab already in map off time
                    newOffTime = allOffTimes.get(index);
                } else {
                    // Add a copy of the off time to the map
                    newOffTime = new OffTimeInfo(offTime);
                    // The -123 sentinel marks the copy as belonging to other users. The name and
                    // overlap checks skip it, and addOrUpdateOffTimeToAdapterList inserts new
                    // entries ahead of it.
                    newOffTime.setId(-123);
                    allOffTimes.put(index, newOffTime);
                    // Clearing right after the copy leaves exactly the profiles added in this loop
                    // in the affected list.
                    newOffTime.clearAffectedProfiles();
                }

                // Add profile to newOffTime
                newOffTime.addAffectedProfile(profile);
            }
        }
        return allOffTimes;
    }

    /**
     * @param newOTI - the off time to find an existing off time that it overlaps
     *                 with in the cache of adapter off times.
     * @return id of the overlapping off time in the cache (with a different id)
     * or the next off time id if there is no overlap.
     */
    public int getOverlappingOffTimeIdFromAdapterList(OffTimeInfo newOTI) {
        // Returns the id of the first non-sentinel adapter entry that intersects newOTI and has a
        // different id. Example: a new off time with id 5 overlapping entry 2 gives 2. No overlap,
        // or a null newOTI, gives getNextOffTimeId().
        Logger2.d(logTag, "getOverlappingOffTimeIdFromAdapterList");
        if (newOTI == null) {
            Logger2.d(logTag, "getOverlappingOffTimeIdFromAdapterList 0");
            return getNextOffTimeId();
        }

        List<OffTimeInfo> l = getCachedAdapterOffTimeList();

        for (OffTimeInfo otInfo : l) {
            int otInfoId = otInfo.getId();
            if (otInfoId == -234
                    || otInfoId == -123
                    || otInfoId == -345
                    || otInfoId == -678) {
                //disregard these faux off times
                continue;
            }

            if (newOTI.intersects(otInfo) && otInfo.getId() != newOTI.getId()) {
                Logger2.d(logTag, "getOverlappingOffTimeIdFromAdapterList retval: " + otInfo.getId());
                return otInfo.getId();
            }
        }

        return getNextOffTimeId();
    }

    public CircleProfile getProfileToRestore() {
        return mProfileToRestore;
    }

    /**
     * Number of positive time limits of managed profiles for the given day type.
     *
     * @param dayType (WEEKDAY, WEEKEND)
     * @return time limit count
     */
    public int getTimeLimitCountForDayType(DayType dayType) {
        // Counts positive time limits across managed profiles. WEEKDAY counts limits where
        // isWeekday() is true, and any other DayType counts the rest. Example: limits of 60
        // weekday, 0 weekday and 90 weekend give 1 for WEEKDAY and 1 for WEEKEND.
        if (sProfileCache == null) {
            Logger2.w(logTag, "getAvgTimeLimitCount null profile cache");
            return 0;
        }
        int timeLimitCount = 0;
        boolean isWeekday = dayType == DayType.WEEKDAY;

        for (CircleProfile p : sProfileCache) {
            //Ignore unmanaged profiles, they are not required.
            if (p.isUnmanagedProfile()) {
                continue;
            }

            List<TimeLimitInfo> timeLimits = p.getTimeLimitsList();
            for (TimeLimitInfo tli : timeLimits) {
                int timeLimitMinutes = tli.getTimeLimitMinutesInt();
                //Counting only if its a weekday for weekdays and weekend for weekends
                if (timeLimitMinutes > 0) {
                    if (isWeekday) {
                        if (tli.isWeekday()) {
                            timeLimitCount++;
                        }
                    } else {
                        if (!tli.isWeekday()) {
                            timeLimitCount++;
                        }
                    }
                }
            }
        }

        return timeLimitCount;
    }

    // Sums off-time counts over managed profiles; home profiles are included. The positive-count
    // check does not change the sum.
    public int getTotalOffTimeCount() {
        if (sProfileCache == null) {
            Logger2.w(logTag, "getTotalOffTimeCount null profile cache");
            return 0;
        }
        int offTimesCountTotal = 0;

        for (CircleProfile p : sProfileCache) {
            //Ignore unmanaged profile,they are not required.
            if (p.isUnmanagedProfile()) {
                continue;
            }
            List<OffTimeInfo> offTimesForProfile = p.getOffTimeList();
            int offTimesForProfileCount = offTimesForProfile.size();
            if (offTimesForProfileCount > 0) {
                offTimesCountTotal += offTimesForProfileCount;
            }

        }
        Logger2.d(logTag, "getTotalOffTimeCount " + offTimesCountTotal);
        return offTimesCountTotal;
    }

    /**
     * Number of cached profiles that are neither unmanaged nor home profiles.
     *
     * @return count
     */
    public int getUserProfileCount() {
        // This is the same denominator that getAvgDeviceCountPerProfile uses.
        if (sProfileCache == null) {
            Logger2.w(logTag, "getUserProfileCount null profile cache");
            return 0;
        }
        int profilesCount = 0;

        for (CircleProfile p : sProfileCache) {
            //Ignore unmanaged and home profiles,they are not required.
            if (p.isUnmanagedProfile()) {
                Logger2.w(logTag, "getUserProfileCount skip unmanaged");
                continue;
            }

            if (p.isHomeProfile()) {
                Logger2.w(logTag, "getUserProfileCount skip home");
                continue;
            }

            profilesCount++;
        }

        Logger2.d(logTag, "getUserProfileCount " + profilesCount);
        return profilesCount;
    }

    public int getWeekdayTimeLimitCount() {
        return getTimeLimitCountForDayType(DayType.WEEKDAY);
    }

    public int getWeekendTimeLimitCount() {
        return getTimeLimitCountForDayType(DayType.WEEKEND);
    }

    public HashSet<String> getsOUIDeviceIds() {
        if (ouiDeviceIds == null) {
            ouiDeviceIds = new HashSet<>();
        }
        return ouiDeviceIds;
    }

    public boolean hasHardware() {
        return getHWCount() > 0;
    }

    // Reads sDeviceCache directly, without the lazy creation, and returns true at the first paused
    // device.
    public boolean hasPausedDevice() {
        for (DeviceInfo device : sDeviceCache) {
            if (device.isPaused()) {
                return true;
            }
        }
        return false;
    }

    // Lists and maps are cleared in place, so references that callers already hold see them
    // emptied. The overall status is replaced with a new object. Hardware, connections, feature
    // configs, locations, the adapter off-time list, the restore targets, the firmware map and the
    // OUI caches are not touched here. Java monitors are reentrant, so the nested lock inside
    // invalidatePhotoCache does not block while syncLock is held.
    public void invalidateAllCaches(Context context) {
        Logger2.w(logTag, "invalidateAllCaches");
        synchronized (syncLock) {
            sBlobCache = null;
            if (sCategoryCache != null) {
                sCategoryCache.clear();
            } else {
                sCategoryCache = new ArrayList<>();
            }

            if (sDeviceCache != null) {
                sDeviceCache.clear();
            } else {
                sDeviceCache = new ArrayList<>();
            }

            if (sGoDeviceCache != null) {
                sGoDeviceCache.clear();
            } else {
                sGoDeviceCache = new HashMap<>();
            }

            mLastDeletedPid = null;

            sOverallStatusCache = new OverallCircleStatus();
            if (sProfileCache != null) {
                sProfileCache.clear();
            } else {
                sProfileCache = new ArrayList<>();
            }

            sBedTimeInfoWeekdayCache = null;
            sBedTimeInfoWeekendCache = null;
            sPasscode = null;
            sApiWarning = null;

            if (sOffTimesList != null) {
                sOffTimesList.clear();
            } else {
                sOffTimesList = new ArrayList<>();
            }

            if (sTimeLimitRewardsMapCache != null) {
                sTimeLimitRewardsMapCache.clear();
            } else {
                sTimeLimitRewardsMapCache = new HashMap<>();
            }

            if (sOffTimeRewardsMapCache != null) {
                sOffTimeRewardsMapCache.clear();
            } else {
                sOffTimeRewardsMapCache = new HashMap<Integer, List<OffTimeRewardInfo>>();
            }

            if (sCreatedProfilePIDCache != null) {
                sCreatedProfilePIDCache.clear();
            } else {
                sCreatedProfilePIDCache = new ArrayList<String>();
            }

            // Reset in place, since the field is final.
            sAdminAccountInfo.invalidate();

            getBitmapCache().clear();
            invalidatePhotoCache();
            invalidateWifiSignalStrengthCache();
            // The emptied instance is saved first, and then circle_cache.bin in the data directory
            // is deleted.
            saveInstanceToFile(context);
            deleteCircleCache(context);
        }
    }

    public void invalidateCategoryCache() {
        sCategoryCache.clear();
    }

    public void invalidateFwVersionMapCache() {
        // Writes fixed default strings for the three version keys and leaves any other keys as
        // they are.
        sFWVersionMapCache.put("updater_ver", "0.0");
        sFWVersionMapCache.put("firmware_ver", "3.12.0.3");
        sFWVersionMapCache.put("database_ver", "1.10");
    }

    public void invalidatePhotoCache() {
        synchronized (syncLock) {
            getBitmapCache().clear();
        }
    }

    // Profiles with an int pid above 1 lose their photo data, their bitmap and their cache entry;
    // pid "1" and below keep theirs. The final clear runs on the application instance returned by
    // getInstance.
    public void invalidateRestoredPhotos() {
        List<CircleProfile> cachedProfiles = getCachedProfiles();
        Logger2.d(logTag, "invalidateRestoredPhotos cachedProfiles.size=" + cachedProfiles.size());
        for (CircleProfile profile : cachedProfiles) {
            // Only profiles with a pid above 1
            if (profile.getPidAsInt() > 1) {
                profile.setPhotoData(null);
                profile.setPhotoBitmap(null);
                clearCachedPhotoForProfile(profile);
                Logger2.d(logTag, "invalidateRestoredPhotos cleared cached for pid=" + profile.getPid());
            }
        }
        getInstance().invalidatePhotoCache();
    }

    public void invalidateWifiSignalStrengthCache() {
        if (sWifiSignalStrengthCache == null) {
            sWifiSignalStrengthCache = new HashMap<String, Integer>();
        } else {
            sWifiSignalStrengthCache.clear();
        }
    }

    /**
     * If the device cache has a device with the given device id.
     */
    public boolean isCachedDevice(String dID) {
        if (dID == null) {
            return false;
        }
        for (DeviceInfo dInfo : sDeviceCache) {
            if (dID.equals(dInfo.getUid())) {
                return true;
            }
        }
        return false;
    }

    // Exact pid match that, unlike getCachedProfile, never creates a profile.
    public boolean isCachedProfile(String pid) {
        if (pid == null) {
            return false;
        }
        for (CircleProfile p : sProfileCache) {
            if (pid.equals(p.getPid())) {
                return true;
            }
        }
        return false;
    }

    // Needs at least six characters before colons are removed. The first six remaining characters,
    // uppercased, form the prefix. Example: "aa:bb:cc:11:22:33" tests "AABBCC". "a:b:c:d" passes
    // the length check and tests "ABCD". Membership in the OUI set decides the result.
    public boolean isOUIDevice(String deviceUID) {
        boolean isOUI = false;
        String oui;
        if (deviceUID == null || deviceUID.length() < 6) {
            return isOUI;
        }
        deviceUID = deviceUID.replace(":", "");
        if (deviceUID.length() > 6) {
            oui = deviceUID.substring(0, 6);
        } else {
            oui = deviceUID;
        }
        oui = oui.toUpperCase(Locale.ENGLISH);
        String oem = getOUIDeviceMap().get(oui);
        Logger2.d(logTag, String.format("isOUIDevice oem for %s is %s", oui, oem));
        isOUI = getsOUIDeviceIds().contains(oui);
        Logger2.d(logTag, String.format("isOUIDevice %s ? %b", oui, isOUI));
        return isOUI;
    }

    public boolean isServiceIdConnected(String serviceId) {
        return (getCachedConnection(serviceId) != null);
    }

    // pid is matched case-insensitively against the connection's pids. pid must be non-null once a
    // connection is found.
    public boolean isUserConnected(String serviceId, String pid) {
        boolean retval = false;

        Logger2.d(logTag, "isUserConnected serviceId: " + serviceId + ", pid: " + pid);

        ConnectionInfo cInfo = getCachedConnection(serviceId);
        if (cInfo == null) {
            return retval;
        }

        List<String> connectedPids = cInfo.getConnectedPids();

        for (String connectedPid : connectedPids) {
            Logger2.d(logTag, "isUserConnected connectedPid:" + connectedPid);
            if (pid.equalsIgnoreCase(connectedPid)) {
                Logger2.d(logTag, "isUserConnected true for: " + pid);
                retval = true;
                break;
            }
        }
        Logger2.d(logTag, "isUserConnected retval: " + retval);
        return retval;
    }

    // True when a named profile with pid of at least 2 exists; otherwise falls back to the admin
    // account's own validity.
    public boolean isValid() {
        boolean retval = profileCreated();
        if (!retval) {
            retval = sAdminAccountInfo != null && sAdminAccountInfo.isValid();
        }
        return retval;
    }

    // retval is recomputed for each profile, and the loop stops at the first profile with pid of
    // at least 2 and a non-null name. Example: pids "1", "2" (no name) and "3" (named) return true
    // at "3". Newly created nameless profiles do not count.
    public boolean profileCreated() {
        boolean retval = false;
        List<CircleProfile> profileCache = getCachedProfiles();
        if (profileCache != null && profileCache.size() > 0) {
            for (int i = 0; i < profileCache.size(); i++) {
                CircleProfile cp = profileCache.get(i);
                if (cp.getPidAsInt() >= 2) {
                    retval = cp.getName() != null;
                } else {
                    retval = false;
                }
                if (retval) {
                    break;
                }
            }
        }
        return retval;
    }

    public boolean profileNameIsTaken(String name) {
        return profileNameIsTaken(name, null);
    }

    // Deleted profiles and profiles with a null name are dropped into a new list that replaces the
    // field. Lists fetched earlier through getCachedProfiles keep the old contents. The counters
    // are only logged.
    public void removeDeletedProfiles() {
        Logger2.d(logTag, "removeDeletedProfiles START sProfileCache.size=" + sProfileCache.size());
        List<CircleProfile> retList = new ArrayList<>();

        int deletedCount = 0;
        int invalidCount = 0;
        for (CircleProfile prof : sProfileCache) {
            boolean deleted = prof.isDeleted();
            if (deleted) {
                deletedCount++;
            }
            boolean invalid = prof.getName() == null;
            if (invalid) {
                invalidCount++;
            }
            if (deleted || invalid) {
                //nop prof is skipped
            } else {
                retList.add(prof);
            }
        }
        sProfileCache = retList;
        Logger2.d(logTag, "removeDeletedProfiles END sProfileCache.size=" + sProfileCache.size());
        Logger2.d(logTag, "removeDeletedProfiles deletedCount=" + deletedCount + " invalidCount=" + invalidCount);
    }

    // The return value reflects only removal from the device cache, by equals. The Go association
    // is cleared only when the stored GoDeviceInfo equals this DeviceInfo. Clearing stores a null
    // value under the key rather than removing the key.
    public boolean removeDevice(DeviceInfo dInfo) {
        boolean success = false;

        success |= sDeviceCache.remove(dInfo);

        // Note when removing from the device cache we remove the association with the GoDeviceInfo
        GoDeviceInfo gInfo = getGoDeviceInfo(dInfo.getUid());
        if (gInfo != null && gInfo.equals(dInfo)) {
            updateGoDeviceInfo(dInfo.getUid(), null);
            syncProfilesWithCachedDevices();
        }
        return success;
    }

    // Removes only the first entry with a matching CUUID, ignoring case, through the iterator so
    // the list can change during iteration. cuuid must be non-null.
    public boolean removeHW(String cuuid) {
        boolean retval = false;
        Iterator<HWInfo> i = getHWCache().iterator();
        while (i.hasNext()) {
            HWInfo hwInfo = i.next();
            if (cuuid.equalsIgnoreCase(hwInfo.getCUUID())) {
                i.remove();
                return true;
            }
        }
        return retval;
    }

    // Removes every adapter entry with the id through iterator.remove; an unknown id leaves the
    // list unchanged. The getter never returns null, so the null branch only covers that case
    // defensively.
    public void removeOffTimeFromAdapterList(int removeMeId) {
        List<OffTimeInfo> l = getCachedAdapterOffTimeList();
        if (l == null) {
            Logger2.w(logTag, "removeOffTimeFromAdapterList sAdapterOffTimesList NULL");
            return;
        }

        Logger2.d(logTag, "removeOffTimeFromAdapterList size before removing=" + l.size());
        Iterator<OffTimeInfo> otIt = l.iterator();
        Logger2.d(logTag, "removeOffTimeFromAdapterList removeMeId: " + removeMeId);

        while (otIt.hasNext()) {
            OffTimeInfo oti = otIt.next();
            int cId = oti.getId();
            Logger2.d(logTag, "removeOffTimeFromAdapterList cId: " + cId);
            if (cId == removeMeId) {
                Logger2.d(logTag, "removeOffTimeFromAdapterList removing off time " + cId);
                otIt.remove();
            }
        }
        Logger2.d(logTag, "removeOffTimeFromAdapterList size after removing=" + l.size());

        for (OffTimeInfo o : l) {
            Logger2.d(logTag, "removeOffTimeFromAdapterList sAdapterOffTimesList after removing=" + o.getName() + ", id: " + o.getId());
        }
    }

    // The match ignores case. The break right after the removal is required, because continuing
    // the for-each over the modified list would throw ConcurrentModificationException. The photo
    // cache entry is set to null and the editable profile is marked deleted even when no profile
    // matched.
    public boolean removeProfile(Context context, String pid) {
        boolean success = false;
        if (pid == null) {
            Logger2.w(logTag, "Attempted to remove profile with null pid");
            return success;
        }
        for (CircleProfile profile : sProfileCache) {
            Logger2.d(logTag, "Loop through profile cache");

            if (pid.equalsIgnoreCase(profile.getPid())) {
                Logger2.d(logTag, "Removing profile=" + profile.getName());
                mLastDeletedPid = profile.getPid();

                success |= sProfileCache.remove(profile);
                Logger2.d(logTag, "removeProfile removed?=" + success + ", cached profiles size=" + sProfileCache.size());
                break;
            }
        }
        updatePhotoBitmapCache(pid, null);

        CircleProfile editableCP = CircleProfile.getEditableInstance(context);
        editableCP.setDeleted(true);

        return success;
    }

    // Removes the pid from both the profile cache and the created-pid list. Unlike removeProfile,
    // it leaves mLastDeletedPid and the photo cache unchanged, and each cached profile must have a
    // non-null pid.
    public void removeProfileCacheWithPid(String pid) {
        List<CircleProfile> profiles = getCachedProfiles();
        for (int i = 0; i < profiles.size(); i++) {
            CircleProfile profile = profiles.get(i);
            if (profile.getPid().equals(pid)) {
                profiles.remove(i);
            }
        }

        //remove pid
        List<String> pids = getCreatedProfilePids();
        for (int j = 0; j < pids.size(); j++) {
            String tempPid = pids.get(j);
            if (tempPid.equals(pid)) {
                pids.remove(j);
            }
        }

    }

    // Rebuilds each profile's bitmap from its serialized photo bytes and stores it in the
    // transient bitmap cache. Profiles with a null pid are skipped, and so is every profile while
    // no application context exists.
    public void restorePhotos() {
        Logger2.d(logTag, "restorePhotos creating bitmaps from serialized byte blobs ");
        for (CircleProfile prof : sProfileCache) {
            if (prof.getPid() == null) {
                Logger2.d(logTag, "restorePhotos not creating bitmap - null pid");
            } else if (CircleHomeApplication.appContext == null) {
                Logger2.d(logTag, "restorePhotos not creating bitmap, null context");
            } else {
                if (prof.getPhotoData() != null) {
                    BitmapFactory.decodeByteArray(prof.getPhotoData(), 0, prof.getPhotoData().length);

                    prof.setBitmapFromPhotoData(CircleHomeApplication.appContext, prof
                            .getPhotoData());
                } else {
                    prof.setPhotoBitmap(null);
                }
                // When the profile has no bitmap, any bitmap already cached for its pid is reused
                // and written back.
                Bitmap b = prof.getPhotoBitmap();
                if (b == null) {
                    b = getInstance().getCachedPhotoBitmap(prof.getPid());
                }
                Logger2.d(logTag, "restorePhotos " + b);
                getInstance().updatePhotoBitmapCache(prof.getPid(), b);
            }
        }
    }

    public void setApiWarning(String apiWarning) {
        Logger2.d(logTag, "setApiWarning:" + apiWarning);
        sApiWarning = apiWarning;
    }

    public void setCachedBedTimeInfoWeekday(BedTimeInfo bedTimeInfoWeekday) {
        sBedTimeInfoWeekdayCache = bedTimeInfoWeekday;
    }

    public void setCachedBedTimeInfoWeekend(BedTimeInfo bedTimeInfoWeekend) {
        sBedTimeInfoWeekendCache = bedTimeInfoWeekend;
    }

    // Stores the caller's list itself. A null value is allowed, because getCachedDevices recreates
    // the list.
    public void setCachedDevices(List<DeviceInfo> device) {
        sDeviceCache = device;
    }

    public void setCachedOffTimeListNewSize(int cachedOffTimeListNewSize) {
        this.sAdapterOffTimesNewSize = cachedOffTimeListNewSize;
    }

    public void setCachedOffTimeListPrevSize(int cachedOffTimeListPrevSize) {
        this.sAdapterOffTimesPrevSize = cachedOffTimeListPrevSize;
    }

    public void setCachedOffTimeRewardsMap(Map<Integer, List<OffTimeRewardInfo>> cachedOffTimeRewardsMap) {
        this.sOffTimeRewardsMapCache = cachedOffTimeRewardsMap;
    }

    public void setCachedOffTimesList(List<OffTimeInfo> cachedOffTimesList) {
        this.sOffTimesList = cachedOffTimesList;
    }

    public void setCachedPasscode(String sPasscode) {
        this.sPasscode = sPasscode;
    }

    public void setCachedTimeLimitRewardsMap(Map<String, List<TimeLimitRewardInfo>> cachedTimeLimitRewardsMap) {
        this.sTimeLimitRewardsMapCache = cachedTimeLimitRewardsMap;
    }

    public void syncProfilesWithCachedDevices() {
        //compare the devices in the profiles with cached devices
        if (sDeviceCache != null) {
            List<DeviceInfo> pDevs = getCachedProfileDevices();
            for (DeviceInfo pDev : pDevs) {
                for (DeviceInfo dev : sDeviceCache) {
                    if (dev.equals(pDev)) {
                        pDev = dev;
                    }
                }
            }
        }
    }

    // Replaces by id: the old entry is removed and the new one is appended, so order shifts.
    // Example: ids [5, 7, 9] updated with 7 become [5, 9, 7]. Null entries are skipped during the
    // search, and cat must be non-null.
    public void updateCategoryCache(CategoryInfo cat) {
        int catid = cat.getId();
        CategoryInfo oldCat = null;

        if (sCategoryCache == null) {
            sCategoryCache = new ArrayList<CategoryInfo>();
        }

        for (int i = 0; i < sCategoryCache.size(); i++) {
            CategoryInfo c = sCategoryCache.get(i);
            if (c == null) {
                Logger2.w(logTag, "null category info in cache");
                continue;
            }
            if (catid == c.getId()) {
                oldCat = c;
                break;
            }
        }

        if (oldCat != null) {
            Logger2.v(logTag, "Replacing old cached category object: " + oldCat.getId() + ", " + oldCat.getName());
            sCategoryCache.remove(oldCat);
        }

        Logger2.v(logTag, "Caching new category object: " + cat.getId() + ", " + cat.getName());
        sCategoryCache.add(cat);
    }

    public void updateDeviceToRestore(DeviceInfo mDeviceToRestore, Context context) {
        // The save runs after the new restore device is assigned, so the new value is persisted.
        if (this.mDeviceToRestore != null && mDeviceToRestore != null) {
            Logger2.d(logTag, "updateDeviceToRestore" + "\n" + "mDeviceToRestore..." + this.mDeviceToRestore.getInfo() + "\n" + "restoreMe..." + mDeviceToRestore.getInfo());
        }
        this.mDeviceToRestore = mDeviceToRestore;
        saveInstanceToFile(context);
    }

    // value must be non-null because its name is logged. The write lands in the map that may be
    // shared with FeatureFlags.featureConfigs.
    public void updateFeatureConfigCache(String key, FeatureInfo value) {
        if (sFeatureConfigCache == null) {
            Logger2.v(logTag, "updateFeatureConfigCache sFeatureConfigCache null, create new");
            sFeatureConfigCache = new HashMap<>();
        }
        Logger2.v(logTag, "updateFeatureConfigCache key=" + key + ", " + value.getName());
        sFeatureConfigCache.put(key, value);
        Logger2.v(logTag, "updateFeatureConfigCache sFeatureConfigCache.size()=" + sFeatureConfigCache.size());
    }

    public void updateGoDeviceInfo(String macAddress, GoDeviceInfo goInfo) {
        if (sGoDeviceCache == null) {
            sGoDeviceCache = new HashMap<>();
        }
        // Applies the same key normalization as getGoDeviceInfo. A null goInfo stores a null value
        // rather than removing the key.
        String uid = AppUtils.trimMacAddr(macAddress);
        uid = uid.toLowerCase();
        sGoDeviceCache.put(uid, goInfo);
    }

    public void updateLocation(String uid, LocationInfo locInfo) {
        // Stores under the raw uid with no normalization.
        sDeviceLocationCache.put(uid, locInfo);
    }

    public Bitmap updatePhotoBitmapCache(String pid, Bitmap photoBitmap) {
        Logger2.d(logTag, "Caching Bitmap for pid: " + pid + ", Bitmap=" + photoBitmap);
        synchronized (CacheMediator.syncLock) {
            // the transient bitmap cache is null after deserialization, so use the lazy getter
            Bitmap b = getBitmapCache().put(pid, photoBitmap);

            return b;
        }
    }

    public void updateProfileToRestore(CircleProfile mProfileToRestore, Context context) {
        // Skips the save when the old and new profiles have the same pid, ignoring case. Assigning
        // null, or replacing a profile whose pid is null, always saves. Example: switching from
        // pid "3" to pid "3" does not write, while switching to pid "4" does.
        if (this.mProfileToRestore != null && this.mProfileToRestore.getPid() != null && mProfileToRestore != null && this.mProfileToRestore.getPid().equalsIgnoreCase(mProfileToRestore.getPid())) {

            Logger2.d(logTag, "updateProfileToRestore not saving cache - same profile");
        } else {
            this.mProfileToRestore = mProfileToRestore;
            saveInstanceToFile(context);
        }
    }

    public Integer updateWifiSignalStrengthCache(String deviceUID, Integer signalStrength) {
        // Returns the previous strength for the key, or null when there was none.
        return sWifiSignalStrengthCache.put(deviceUID, signalStrength);
    }

    /**
     * Returns a profile of the provided pid, either from the cache or
     * a newly allocated profile that is added to the cache.
     *
     * @return Cached or newly created Profile, or null if pid is null
     */
    public CircleProfile getCachedProfile(String pid) {
        // Find-or-create: an unknown non-null pid adds a new profile to the cache as a side
        // effect. Pid "1" is named "Unmanaged", and other new profiles stay nameless, so
        // removeDeletedProfiles drops them and profileCreated ignores them until a name is set.
        // Matching is exact here, unlike removeProfile.
        CircleProfile retval = null;

        Logger2.d(logTag, "getCachedProfile pid=" + pid);

        if (pid == null) {
            return retval;
        }

        if (pid.equalsIgnoreCase(mLastDeletedPid)) {
            //create an exception for logging
            Logger2.d(logTag, "RECREATED DELETED PROFILE!", new Exception());
        }

        for (CircleProfile profile : sProfileCache) {
            if (pid.equals(profile.getPid())) {
                return profile;
            }
        }

        // Create a profile that's not in the cache, add to the cache.
        Logger2.d(logTag, "getCachedProfile pid=" + pid + ", creating new profile");
        CircleProfile profile = new CircleProfile();
        profile.setPid(pid);
        sProfileCache.add(profile);

        if ("1".equals(pid)) {
            profile.setName("Unmanaged");
        }

        return profile;
    }

    // A null name counts as taken. Names are trimmed and compared ignoring case, but inner spaces
    // still count, so "Ann Lee" and "annlee" differ. With editingPid set, a match on that same
    // profile is ignored. Example: renaming pid "2" to its current name returns false, while
    // another profile's name returns true.
    public boolean profileNameIsTaken(String name, String editingPid) {
        if (name == null) {
            return true;
        } else {
            boolean checkEditing = (editingPid != null);
            name = name.trim();
            for (CircleProfile p : sProfileCache) {
                String pname = p.getName();
                if (pname == null) {
                    continue;
                }

                //clean up profile names with white space
                pname = pname.trim();

                if (pname.equalsIgnoreCase(name)) {
                    if (!checkEditing) {
                        Logger2.d(logTag, "profileNameIsTaken add profile dup name");
                        return true;
                    } else {
                        //check if the profile is the same as what's being edited
                        if (editingPid.equalsIgnoreCase(p.getPid())) {
                            Logger2.d(logTag, "profileNameIsTaken name of profile being edited");
                        } else {
                            Logger2.d(logTag, "profileNameIsTaken true from edit of different profile");
                            return true;
                        }
                    }
                }
            }
            return false;
        }
    }
}
