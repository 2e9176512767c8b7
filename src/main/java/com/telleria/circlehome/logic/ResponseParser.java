package com.telleria.circlehome.logic;

import android.content.Context;

import com.telleria.circlehome.filter.model.CustomSwitch;
import com.telleria.circlehome.model.CacheMediator;
import com.telleria.circlehome.model.CircleDbHelper;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.model.HWInfo;
import com.telleria.circlehome.model.OverallCircleStatus;
import com.telleria.circlehome.model.devices.DeviceInfo;
import com.telleria.circlehome.model.devices.GoDeviceInfo;
import com.telleria.circlehome.utils.Logger2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the answers of the Circle server and of the router. Every answer is a JSON object whose
 * "result" is "success" when the request worked; otherwise "error" says why. The parse methods
 * store what they read in the cache (CacheMediator) and return the part their caller needs.
 */
public final class ResponseParser {

    private static final String TAG = ResponseParser.class.getSimpleName();

    private static final Pattern XML_ELEMENT = Pattern.compile("<(?:\\w+:)?(\\w+)>([^<]*)</(?:\\w+:)?\\1>");

    private ResponseParser() {
    }

    /** True when the answer says "success". */
    public static boolean checkResponseSuccess(JSONObject jobj) {
        return jobj != null && "success".equalsIgnoreCase(jobj.optString("result"));
    }

    /** True when the HTTP status is 2xx and the answer says "success". */
    public static boolean checkResponseSuccess(JSONObject jobj, int statusCode) {
        return statusCode >= 200 && statusCode < 300 && checkResponseSuccess(jobj);
    }

    public static boolean isSuccess(JSONObject jobj, int statusCode) {
        return checkResponseSuccess(jobj, statusCode);
    }

    /** The answer's error text; never null (empty when there is none). */
    public static String getResponseError(JSONObject jobj) {
        if (jobj == null) {
            return "no response";
        }
        String error = jobj.optString("error", "");
        if (error.isEmpty()) {
            error = jobj.optString("message", "");
        }
        return error;
    }

    public static String getErrorMessage(JSONObject jobj) {
        return getResponseError(jobj);
    }

    public static String getToken(JSONObject jobj) {
        return jobj == null ? null : jobj.optString("token", null);
    }

    /** The pid the server gave a profile just added. */
    public static String getNewPid(JSONObject jobj) {
        JSONObject user = jobj.optJSONObject("user");
        return (user != null ? user : jobj).optString("pid", "");
    }

    /** Copies the server's fields of a profile just added into profile. */
    public static void getInfoForNewProfile(JSONObject jobj, CircleProfile profile) {
        JSONObject user = jobj.optJSONObject("user");
        fillProfile(user != null ? user : jobj, profile);
    }

    private static void fillProfile(JSONObject juser, CircleProfile profile) {
        if (juser.has("pid")) profile.setPid(juser.optString("pid"));
        if (juser.has("name")) profile.setName(juser.optString("name"));
        if (juser.has("profileID")) profile.setProfileID(juser.optString("profileID"));
        if (juser.has("role")) profile.setRole(juser.optString("role"));
        if (juser.has("mode")) profile.setMode(juser.optString("mode"));
        if (juser.has("ageCategory")) profile.setAgeCategory(juser.optString("ageCategory"));
        JSONArray platforms = juser.optJSONArray("platformSwitches");
        if (platforms != null) {
            readSwitches(platforms, "platform", profile.getPlatformStateMap());
        }
        JSONArray categories = juser.optJSONArray("categorySwitches");
        if (categories != null) {
            readSwitches(categories, "category", profile.getCategoryStateMap());
        }
    }

    private static void readSwitches(JSONArray list, String idKey, java.util.Map<String, String> into) {
        for (int i = 0; i < list.length(); i++) {
            JSONObject s = list.optJSONObject(i);
            if (s != null) {
                into.put(s.optString(idKey), s.optString("state"));
            }
        }
    }

    /** Loads the profiles, devices and overall status of a full query into the cache. */
    public static void loadAllCaches(JSONObject jobj, Context context, boolean invalidateCache) {
        if (invalidateCache) {
            CacheMediator.getInstance().invalidateAllCaches(context);
        }
        loadProfileCache(jobj, context, true);
        loadDeviceCache(jobj, context);
        if (jobj.has("overallStatus")) {
            refreshOverallStatus(jobj, context);
        }
        CacheMediator.getInstance().syncProfilesWithCachedDevices();
    }

    /**
     * Updates the cached profiles from the answer's "users" list, adding those not cached yet.
     * With removeMissing set, cached profiles the answer no longer lists are dropped.
     */
    public static void loadProfileCache(JSONObject jobj, Context context, boolean removeMissing) {
        JSONArray users = jobj.optJSONArray("users");
        if (users == null) {
            return;
        }
        CacheMediator cm = CacheMediator.getInstance();
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < users.length(); i++) {
            JSONObject juser = users.optJSONObject(i);
            if (juser == null) {
                continue;
            }
            String pid = juser.optString("pid");
            seen.add(pid);
            // getCachedProfile adds a profile for a pid it does not hold yet.
            fillProfile(juser, cm.getCachedProfile(pid));
        }
        if (removeMissing) {
            for (CircleProfile cached : new ArrayList<>(cm.getCachedProfiles())) {
                if (cached.getPid() != null && !seen.contains(cached.getPid())) {
                    cm.getCachedProfiles().remove(cached);
                }
            }
        }
        Logger2.d(TAG, "loadProfileCache " + seen.size() + " profiles");
    }

    /** Replaces the cached devices with the answer's "devices" list. */
    public static void loadDeviceCache(JSONObject jobj, Context context) {
        JSONArray devices = jobj.optJSONArray("devices");
        if (devices == null) {
            return;
        }
        List<DeviceInfo> list = new ArrayList<>();
        for (int i = 0; i < devices.length(); i++) {
            JSONObject jdev = devices.optJSONObject(i);
            if (jdev == null) {
                continue;
            }
            DeviceInfo device = new DeviceInfo();
            readDevice(jdev, device);
            list.add(device);
        }
        CacheMediator.getInstance().setCachedDevices(list);
        Logger2.d(TAG, "loadDeviceCache " + list.size() + " devices");
    }

    private static void readDevice(JSONObject jdev, DeviceInfo device) {
        device.setUid(jdev.optString("uid", jdev.optString("mac")));
        device.setDisplayName(jdev.optString("name", jdev.optString("displayName", "")));
        device.setIp(jdev.optString("ip", ""));
        device.setHostname(jdev.optString("hostname", ""));
        device.setManufacturer(jdev.optString("manufacturer", ""));
        device.setType(jdev.optString("type", ""));
        device.setMode(jdev.optString("mode", ""));
    }

    /** Stores the answer's Go (VPN client) devices in the cache and returns them. */
    public static List<GoDeviceInfo> parseGoDevices(JSONObject jobj) {
        List<GoDeviceInfo> list = new ArrayList<>();
        parseGoDevices(jobj, new int[2], list);
        CacheMediator cm = CacheMediator.getInstance();
        for (GoDeviceInfo go : list) {
            cm.updateGoDeviceInfo(go.getUid(), go);
        }
        return list;
    }

    /**
     * Fills devices with the answer's Go devices; counts[0] gets how many there are and counts[1]
     * how many have their VPN connected.
     */
    public static void parseGoDevices(JSONObject jobj, int[] counts, List<GoDeviceInfo> devices) {
        JSONArray jdevs = jobj == null ? null : jobj.optJSONArray("devices");
        int total = 0;
        int enabled = 0;
        if (jdevs != null) {
            for (int i = 0; i < jdevs.length(); i++) {
                JSONObject jdev = jdevs.optJSONObject(i);
                if (jdev == null) {
                    continue;
                }
                GoDeviceInfo go = new GoDeviceInfo(jdev.optString("uid", jdev.optString("mac")),
                        jdev.optString("state", ""), jdev.optString("last", ""), jdev.optBoolean("awol", false));
                go.setDisplayName(jdev.optString("name", ""));
                devices.add(go);
                total++;
                if ("connected".equalsIgnoreCase(go.getGoState())) {
                    enabled++;
                }
            }
        }
        if (counts != null && counts.length >= 2) {
            counts[0] = total;
            counts[1] = enabled;
        }
    }

    /** The custom (site) switches in the answer's "customSwitches" list. */
    public static ArrayList<CustomSwitch> makeCustomSwitchList(JSONObject jobj) {
        ArrayList<CustomSwitch> switches = new ArrayList<>();
        JSONArray list = jobj.optJSONArray("customSwitches");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject s = list.optJSONObject(i);
                if (s != null) {
                    switches.add(new CustomSwitch(s.optString("site"), s.optString("state")));
                }
            }
        }
        return switches;
    }

    /** Stores the answer's platform switches in the cached profile with that pid. */
    public static void parsePlatformSwitches(JSONObject jobj, String pid) {
        CircleProfile profile = CacheMediator.getInstance().getCachedProfile(pid);
        JSONArray list = jobj.optJSONArray("platformSwitches");
        if (profile != null && list != null) {
            readSwitches(list, "platform", profile.getPlatformStateMap());
        }
    }

    /** Replaces the cached hardware with the answer's "hardware" list. */
    public static void parseHardware(JSONObject jobj) {
        JSONArray list = jobj.optJSONArray("hardware");
        List<HWInfo> cache = CacheMediator.getInstance().getHWCache();
        cache.clear();
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.length(); i++) {
            JSONObject jhw = list.optJSONObject(i);
            if (jhw == null) {
                continue;
            }
            HWInfo hw = new HWInfo();
            hw.setCUUID(jhw.optString("cuuid"));
            hw.setEnabled(jhw.optBoolean("enabled", false));
            hw.setIsOnline(jhw.optBoolean("online", false));
            hw.setFWVersion(jhw.optString("fwVersion", ""));
            hw.setPairedSSID(jhw.optString("ssid", ""));
            hw.setCompatibleMode(jhw.optBoolean("compatibilityMode", false));
            cache.add(hw);
        }
    }

    public static String parseCompatibilityMode(JSONObject jobj) {
        return jobj.optString("compatibilityMode", "");
    }

    public static int parseDefaultAssignedProfile(JSONObject jobj) {
        return jobj.optInt("defaultAssignedProfile", 0);
    }

    /** Stores the platforms database version in the cached overall status and returns it. */
    public static OverallCircleStatus parseVCDPlatformsDbVersion(JSONObject jobj) {
        OverallCircleStatus os = CacheMediator.getInstance().getCachedOverallStatus();
        os.setPlatformsDbVersion(jobj.optString("version", ""));
        return os;
    }

    /** Stores the answer's overall status (mode, switches, time zone, name) in the cache. */
    public static OverallCircleStatus refreshOverallStatus(JSONObject jobj, Context context) {
        OverallCircleStatus os = CacheMediator.getInstance().getCachedOverallStatus();
        JSONObject jstatus = jobj.optJSONObject("overallStatus");
        if (jstatus == null) {
            jstatus = jobj;
        }
        if (jstatus.has("mode")) os.setMode(jstatus.optString("mode"));
        if (jstatus.has("enabled")) os.setEnabled(jstatus.optString("enabled"));
        if (jstatus.has("locked")) os.setLocked(jstatus.optString("locked"));
        if (jstatus.has("debug")) os.setDebugEnabled(jstatus.optString("debug"));
        if (jstatus.has("timezone")) os.setTimezone(jstatus.optString("timezone"));
        if (jstatus.has("name")) os.setCircleName(jstatus.optString("name"));
        if (jstatus.has("coppa")) os.setCoppaState(jstatus.optString("coppa"));
        if (jstatus.has("defaultAssignedProfile")) {
            os.setDefaultAssignedProfile(jstatus.optInt("defaultAssignedProfile"));
        }
        return os;
    }

    /** Total minutes of the answer's usage categories ("usage": [{"minutes": n}, ...]). */
    public static int getTotalUsageMinutes(JSONObject jobj) {
        if (jobj.has("totalMinutes")) {
            return jobj.optInt("totalMinutes");
        }
        int total = 0;
        JSONArray list = jobj.optJSONArray("usage");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject u = list.optJSONObject(i);
                if (u != null) {
                    total += u.optInt("minutes", 0);
                }
            }
        }
        return total;
    }

    /** Reads the OUI list ("prefix,manufacturer" per line) into the cache. */
    public static void parseOUI(String ouiStr) {
        if (ouiStr == null) {
            return;
        }
        CacheMediator cm = CacheMediator.getInstance();
        for (String line : ouiStr.split("\n")) {
            int comma = line.indexOf(',');
            if (comma > 0) {
                cm.addOUIDevice(line.substring(0, comma), line.substring(comma + 1));
            }
        }
    }

    /** The router's license device id, also stored as "licenseDevId" for registration. */
    public static String parseLicenseDevId(Context context, JSONObject jobj) {
        String devid = jobj.optString("devid", "");
        if (!devid.isEmpty()) {
            CircleDbHelper.instance(context).storeValue("licenseDevId", devid);
        }
        return devid;
    }

    /** The subscription's name, also stored as "subscriptionType". */
    public static String refreshSubscription(Context context, JSONObject jobj) {
        String name = jobj.optString("subscription", "");
        if (!name.isEmpty()) {
            CircleDbHelper.instance(context).storeValue("subscriptionType", name);
        }
        return name;
    }

    /** The router's firmware version: its answer's "version" object's "firmware" (QueryVersionResponse). */
    public static String parseFWVersion(JSONObject jobj) {
        JSONObject version = jobj.optJSONObject("version");
        if (version != null) {
            return version.optString("firmware", "");
        }
        return jobj.optString("fwVersion", jobj.optString("version", ""));
    }

    /** The router's model: "version"."hardware"."model" (QueryVersionResponse); empty when the firmware reports none. */
    public static String parseFWModel(JSONObject jobj) {
        JSONObject version = jobj.optJSONObject("version");
        JSONObject hardware = version == null ? null : version.optJSONObject("hardware");
        if (hardware != null) {
            return hardware.optString("model", "");
        }
        return jobj.optString("model", "");
    }

    public static String getWifiStatus(JSONObject jobj) {
        return jobj.optString("wifiStatus", "");
    }

    /** The router's CUUID, its answer's "circleUUID" (CuuIdResponse). */
    public static String parseCUUID(JSONObject jobj) {
        return jobj.optString("circleUUID", jobj.optString("cuuid", ""));
    }

    /** Stores each scanned network's signal strength ("scan": [{"signal", "ssid"}]) in the cache, by its SSID. */
    public static void refreshWifiSignalStrength(JSONObject jobj) {
        JSONArray list = jobj.optJSONArray("scan");
        if (list == null) {
            return;
        }
        CacheMediator cm = CacheMediator.getInstance();
        for (int i = 0; i < list.length(); i++) {
            JSONObject d = list.optJSONObject(i);
            if (d != null && d.has("signal")) {
                cm.updateWifiSignalStrengthCache(d.optString("ssid"), d.optInt("signal"));
            }
        }
    }

    /** The router's settings answer (SOAP XML): each element's name mapped to its text. */
    public static HashMap<String, String> parseRouterSettings(String xml) {
        HashMap<String, String> map = new HashMap<>();
        if (xml == null) {
            return map;
        }
        Matcher m = XML_ELEMENT.matcher(xml);
        while (m.find()) {
            map.put(m.group(1), m.group(2).trim());
        }
        return map;
    }

    /**
     * The categories of a categories query ("categories": [{"id", "name"}]) as time limits, one
     * per category, keyed by the category id as text. A category with a saved picker index in
     * npIdxByTimeLimitId starts at that limit; the others at none.
     */
    public static ArrayList<com.telleria.circlehome.filter.model.CategoryInfo> makeCategoryTimeLimitsList(
            Context context, JSONObject jobj, HashMap<String, Integer> npIdxByTimeLimitId) {
        ArrayList<com.telleria.circlehome.filter.model.CategoryInfo> list = new ArrayList<>();
        JSONArray categories = jobj == null ? null : jobj.optJSONArray("categories");
        if (categories == null) {
            return list;
        }
        for (int i = 0; i < categories.length(); i++) {
            JSONObject jcat = categories.optJSONObject(i);
            if (jcat == null) {
                continue;
            }
            int id = jcat.optInt("id");
            com.telleria.circlehome.model.timelimit.TimeLimitInfo limit =
                    new com.telleria.circlehome.model.timelimit.TimeLimitInfo(id, jcat.optString("name"), 0);
            String timeLimitId = String.valueOf(id);
            limit.setTimeLimitId(timeLimitId);
            Integer npIdx = npIdxByTimeLimitId == null ? null : npIdxByTimeLimitId.get(timeLimitId);
            if (npIdx != null) {
                limit.setTimeLimitByNpIdx(npIdx);
            }
            list.add(limit);
        }
        return list;
    }

    /**
     * The filter screen's rows for the editable profile's own age category (none chosen yet: the
     * filter levels only, or with platformsHidden the levels without any platform).
     */
    public static ArrayList<com.telleria.circlehome.filter.model.CategoryInfo> makeFilterSettingList(
            JSONObject jobj, Context context, boolean platformsHidden) {
        String ageCategory = CircleProfile.getEditableInstance(context).getAgeCategory();
        if (platformsHidden || ageCategory == null || ageCategory.isEmpty()) {
            ArrayList<com.telleria.circlehome.filter.model.CategoryInfo> list = new ArrayList<>();
            list.add(filterLevelsRow());
            return list;
        }
        return makeFilterSettingList(jobj, ageCategory, context, "None".equalsIgnoreCase(ageCategory), true);
    }

    public static ArrayList<com.telleria.circlehome.filter.model.CategoryInfo> makeFilterSettingList(
            JSONObject jobj, String ageCategory, Context context) {
        return makeFilterSettingList(jobj, ageCategory, context, "None".equalsIgnoreCase(ageCategory), false);
    }

    /**
     * The filter screen's rows for an age category, from a categories answer ("categories" and
     * "platforms": [{"id", "name", "description", "visibleFor": [...], "defaultOffFor": [...],
     * "timeLimits", "parentCatId"}], "ageCategories": [{"name", "description"}]): the filter
     * levels, the level's description, then the platforms (view type 1) and categories (2) shown
     * for the level, each "On" until the screen sets its state. Level None (none) has no settings.
     * With customPlatforms, platforms the editable profile has a state for are shown as well.
     */
    public static ArrayList<com.telleria.circlehome.filter.model.CategoryInfo> makeFilterSettingList(
            JSONObject jobj, String ageCategory, Context context, boolean none, boolean customPlatforms) {
        ArrayList<com.telleria.circlehome.filter.model.CategoryInfo> list = new ArrayList<>();
        list.add(filterLevelsRow());
        String description = null;
        JSONArray levels = jobj == null ? null : jobj.optJSONArray("ageCategories");
        for (int i = 0; levels != null && i < levels.length(); i++) {
            JSONObject level = levels.optJSONObject(i);
            if (level != null && level.optString("name").equalsIgnoreCase(ageCategory)) {
                description = level.optString("description", null);
            }
        }
        if (description == null && none) {
            description = context.getString(com.valsaro.familycontrols.R.string.filternone_desc);
        }
        if (description != null) {
            list.add(new com.telleria.circlehome.filter.model.AgeCategoryDescription(-2, ageCategory, description,
                    com.telleria.circlehome.filter.model.CategoryInfo.VIEWTYPE_AGECATEGORYDESCRIPTIONBLUE));
        }
        if (none || jobj == null) {
            return list;
        }
        java.util.Map<String, String> profilePlatforms = CircleProfile.getEditableInstance(context).getPlatformStateMap();
        addFilterSettings(list, jobj.optJSONArray("platforms"), ageCategory,
                com.telleria.circlehome.filter.model.CategoryInfo.TYPE_FILTERPLATFORM,
                customPlatforms ? profilePlatforms : null);
        addFilterSettings(list, jobj.optJSONArray("categories"), ageCategory,
                com.telleria.circlehome.filter.model.CategoryInfo.TYPE_FILTERCATEGORY, null);
        return list;
    }

    private static com.telleria.circlehome.filter.model.FilterSetting filterLevelsRow() {
        com.telleria.circlehome.filter.model.FilterSetting levels =
                new com.telleria.circlehome.filter.model.FilterSetting(-1, "FILTERLEVELS", "On", true);
        levels.setViewType(com.telleria.circlehome.filter.model.CategoryInfo.VIEWTYPE_FILTERLEVELS);
        return levels;
    }

    private static void addFilterSettings(List<com.telleria.circlehome.filter.model.CategoryInfo> list, JSONArray items,
                                          String ageCategory, int viewType, java.util.Map<String, String> alsoShown) {
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item == null) {
                continue;
            }
            com.telleria.circlehome.filter.model.FilterSetting setting = new com.telleria.circlehome.filter.model.FilterSetting(
                    item.optInt("id"), item.optString("name"), strings(item.optJSONArray("visibleFor")),
                    strings(item.optJSONArray("defaultOffFor")), item.optString("timeLimits", null),
                    item.optString("description", null), item.optString("parentCatId", null), viewType, true);
            String id = String.valueOf(setting.getId());
            if (com.telleria.circlehome.filter.model.CategoryInfo.HIDDEN_CATEGORIES.contains(id)) {
                continue;
            }
            if (setting.isVisibleForFilterLevel(ageCategory) || (alsoShown != null && alsoShown.containsKey(id))) {
                list.add(setting);
            }
        }
    }

    private static String[] strings(JSONArray array) {
        if (array == null) {
            return null;
        }
        String[] out = new String[array.length()];
        for (int i = 0; i < out.length; i++) {
            out[i] = array.optString(i);
        }
        return out;
    }

    /**
     * A profile's usage by category, most minutes first: one item per category or platform of
     * the usage categories answer ("usage": [{"id", "name", "minutes"}]) that has minutes, with
     * the sites of the sites answer ("sites": [{"domain", "category", "minutes"}]) under the
     * category they belong to. Platforms (UiHelper.isPlatformId) get view type 1, categories 2.
     */
    public static ArrayList<com.telleria.circlehome.usagedata.model.UsageCategoryItem> makeUsageList(
            JSONObject sites, JSONObject usageCategories, Context context) {
        ArrayList<com.telleria.circlehome.usagedata.model.UsageCategoryItem> list = new ArrayList<>();
        HashMap<Integer, com.telleria.circlehome.usagedata.model.UsageCategoryItem> byId = new HashMap<>();
        JSONArray usage = usageCategories == null ? null : usageCategories.optJSONArray("usage");
        for (int i = 0; usage != null && i < usage.length(); i++) {
            JSONObject u = usage.optJSONObject(i);
            if (u == null || u.optInt("minutes", 0) <= 0) {
                continue;
            }
            int id = u.optInt("id", u.optInt("category", -1));
            com.telleria.circlehome.filter.model.CategoryInfo cached =
                    CacheMediator.getInstance().getCachedCategory(String.valueOf(id));
            com.telleria.circlehome.filter.model.CategoryInfo category = cached != null
                    ? new com.telleria.circlehome.filter.model.CategoryInfo(cached)
                    : new com.telleria.circlehome.filter.model.CategoryInfo(id, u.optString("name"));
            category.setViewType(com.telleria.circlehome.ui.UiHelper.isPlatformId(id)
                    ? com.telleria.circlehome.filter.model.CategoryInfo.TYPE_FILTERPLATFORM
                    : com.telleria.circlehome.filter.model.CategoryInfo.TYPE_FILTERCATEGORY);
            com.telleria.circlehome.usagedata.model.UsageCategoryItem item =
                    new com.telleria.circlehome.usagedata.model.UsageCategoryItem(category, u.optInt("minutes"));
            byId.put(id, item);
            list.add(item);
        }
        JSONArray visits = sites == null ? null : sites.optJSONArray("sites");
        for (int i = 0; visits != null && i < visits.length(); i++) {
            JSONObject v = visits.optJSONObject(i);
            com.telleria.circlehome.usagedata.model.UsageCategoryItem item =
                    v == null ? null : byId.get(v.optInt("category", -1));
            if (item != null) {
                item.addDomain(new com.telleria.circlehome.usagedata.model.UsageCategoryItem.UsageDomainItem(
                        v.optString("domain"), v.optInt("minutes", 0)));
            }
        }
        java.util.Collections.sort(list, (a, b) -> b.getMinutes() - a.getMinutes());
        return list;
    }
}
