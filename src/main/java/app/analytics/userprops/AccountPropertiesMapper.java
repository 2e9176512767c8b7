/*
 * Turns an account into a UserPropertiesData snapshot of analytics values, all written as strings.
 * The device stored under the current user id supplies the profile. That profile's type and
 * parental-control settings fill the profile fields, and the device's smartphone data fills the
 * lettered properties. Account-wide fields are filled whether or not that device exists: home
 * router, PIN, visible profile count, device-type bits, status and plan. Other values come from
 * the held use case: its profile lookup, map style, shared preferences and permission checker.
 */
package app.analytics.userprops;

import app.map.api.MapStyle;

import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.data.model.ProfileData;
import com.dallenia.safepath.family.core.data.model.ProfileOffTime;
import com.dallenia.safepath.family.core.data.model.ProfileOffTimeType;
import com.dallenia.safepath.family.core.data.model.SmartPhoneData;
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ProfileAgeGroup;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AccountPropertiesMapper implements io.reactivex.functions.Function
{
    /**
     * Use case that supplies the current user id and the collaborators read while mapping; it is
     * set once in the constructor.
     */
    public final UserPropertiesRefreshUseCase deps;

    @Override
    public final Object apply(Object paramObject)
    {
        Account localAccount = (Account)paramObject;
        UserPropertiesData localUserPropertiesData = new UserPropertiesData();
        // The devices map is keyed by user id, so this finds the current user's own device. When
        // it is absent, every device- and profile-based field is skipped and only the account-wide
        // fields below are set.
        Device localDevice = (Device)localAccount.getDevices().get(deps.userId);
        if (localDevice != null)
        {
            Long localLong = localDevice.getProfile();
            if (localLong != null)
            {
                // Resolves the device's profile id through the use case's mapper. A null id or an
                // unknown profile leaves all profile fields unset, but the account id and
                // smartphone fields can still be filled.
                Profile localProfile = deps.accountMapper.getProfile(localLong);
                if (localProfile != null)
                {
                    ProfileData localProfileData = localProfile.getData();
                    if (localProfileData != null)
                    {
                        // Two-character flag string, own push alerts first and then push alerts:
                        // own on with push off gives "10".
                        localUserPropertiesData.propertyC = new StringBuilder()
                                .append(localProfileData.isOwnPushNotificationsEnabled() ? "1" : "0")
                                .append(localProfileData.isPushNotificationsEnabled() ? "1" : "0").toString();
                        // Branches on the enum ordinal, so reordering the profile type constants
                        // changes the labels each type gets; ordinals above 5 set nothing.
                        switch (localProfile.getType().ordinal())
                        {
                            case 0:
                                localUserPropertiesData.profileType = "Adult";
                                localUserPropertiesData.privilegesStatus = "Admin";
                                break;
                            case 1:
                                localUserPropertiesData.profileType = "Child";
                                localUserPropertiesData.privilegesStatus = "Viewer";
                                // Only the child branch fills the filter, time limit, bedtime and
                                // off-time fields; other profile types leave them unset.
                                ProfileAgeGroup localProfileAgeGroup = localProfileData.getAgeGroup();
                                String localFilter;
                                if (localProfileAgeGroup != null)
                                {
                                    // Ordinals 0 to 2 name an age band; any other ordinal, like a
                                    // null group, yields "None".
                                    switch (localProfileAgeGroup.ordinal())
                                    {
                                        case 0:
                                            localFilter = "Young child";
                                            break;
                                        case 1:
                                            localFilter = "Pre teen";
                                            break;
                                        case 2:
                                            localFilter = "Teen";
                                            break;
                                        default:
                                            localFilter = "None";
                                            break;
                                    }
                                }
                                else
                                {
                                    localFilter = "None";
                                }
                                // A non-empty site list appends " custom": a teen group with sites
                                // gives "Teen custom", and no group with sites gives "None
                                // custom".
                                if ((localProfileData.getSites() != null) && (!localProfileData.getSites().isEmpty()))
                                    localFilter = localFilter + " custom";
                                localUserPropertiesData.filter = localFilter;
                                localUserPropertiesData.timeLimitEnabled = localProfileData.isTimeLimitsEnabled() ? "True" : "False";

                                // Enabled bedtime (weekday or weekend) entry
                                List<ProfileOffTime> localBedTimes = localProfileData.getOffTimes();
                                String localBedtimeEnabled = "False";
                                // Bedtime counts as enabled only when the profile's off-time
                                // switch is on and at least one enabled entry is a weekday or
                                // weekend bedtime; the loop stops at the first match.
                                if (localProfileData.isOffTimesEnabled() && localBedTimes != null && !localBedTimes.isEmpty())
                                {
                                    for (ProfileOffTime localProfileOffTime : localBedTimes)
                                    {
                                        if ((localProfileOffTime.getType() == ProfileOffTimeType.BedTimeWeekday
                                                || localProfileOffTime.getType() == ProfileOffTimeType.BedTimeWeekend)
                                                && localProfileOffTime.isEnabled())
                                        {
                                            localBedtimeEnabled = "True";
                                            break;
                                        }
                                    }
                                }
                                localUserPropertiesData.bedtimeEnabled = localBedtimeEnabled;

                                // Enabled off-time entry
                                List<ProfileOffTime> localOffTimes = localProfileData.getOffTimes();
                                String localOfftimeEnabled = "False";
                                // Same scan over the same off-time list, but only plain off-time
                                // entries count, so a profile can report bedtime True and off-time
                                // False.
                                if (localProfileData.isOffTimesEnabled() && localOffTimes != null && !localOffTimes.isEmpty())
                                {
                                    for (ProfileOffTime localProfileOffTime : localOffTimes)
                                    {
                                        if (localProfileOffTime.getType() == ProfileOffTimeType.OffTime
                                                && localProfileOffTime.isEnabled())
                                        {
                                            localOfftimeEnabled = "True";
                                            break;
                                        }
                                    }
                                }
                                localUserPropertiesData.offtimeEnabled = localOfftimeEnabled;
                                break;
                            case 2:
                                localUserPropertiesData.privilegesStatus = "Viewer";
                                localUserPropertiesData.profileType = "PetOrThing";
                                break;
                            case 3:
                                localUserPropertiesData.privilegesStatus = "Viewer";
                                localUserPropertiesData.profileType = "Home";
                                break;
                            case 4:
                                localUserPropertiesData.profileType = "Adult";
                                localUserPropertiesData.privilegesStatus = "Viewer";
                                break;
                            case 5:
                                localUserPropertiesData.privilegesStatus = "Viewer";
                                localUserPropertiesData.profileType = "Unmanaged";
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
            // Set whenever the user's device exists, even if its profile could not be resolved.
            localUserPropertiesData.accountId = localAccount.getId();
            // Only a device carrying smartphone data fills properties A and D to L; otherwise they
            // stay unset.
            SmartPhoneData localSmartPhoneData = localDevice.getData(SmartPhoneData.class);
            if (localSmartPhoneData != null)
            {
                localUserPropertiesData.propertyA = localDevice.getRole().name();
                // The first character is "1" only when a location permission is present and
                // foreground access is granted, followed by two fixed zeros: granted gives "100",
                // and missing or denied gives "000".
                localUserPropertiesData.propertyD = new StringBuilder()
                        .append(localSmartPhoneData.getLocationPermission() == null
                                || !localSmartPhoneData.getLocationPermission().isForegroundLocationGranted() ? "0" : "1")
                        .append("00").toString();
                // Properties E to H are fixed zero strings of lengths 1, 4, 1 and 10, whatever the
                // account holds.
                localUserPropertiesData.propertyE = "0";
                localUserPropertiesData.propertyF = "0000";
                localUserPropertiesData.propertyG = "0";
                localUserPropertiesData.propertyH = "0000000000";
                // Any map style other than Streets is reported as "Satellite".
                localUserPropertiesData.propertyI = deps.deviceInfo.getDefaultStyle() == MapStyle.Streets ? "Default" : "Satellite";
                // The stored rate-app value as a decimal string; it is "0" when the preference was
                // never written.
                localUserPropertiesData.propertyK = Integer.toString(deps.sharedPreferences.getInt("PREFS_RATE_APP_VALUE", 0));
                localUserPropertiesData.propertyL = deps.permissionChecker.getLocationPermission().name();
            }
        }
        // True when any device on the account, not only the user's, is a confirmed router.
        localUserPropertiesData.homeDevice = localAccount.getDevices().values().stream().anyMatch(RouterConfirmedFilter.ROUTER_CONFIRMED_FILTER) ? "True" : "False";
        // Only the presence of a stored PIN matters, not its value.
        localUserPropertiesData.lockPinEnabled = deps.sharedPreferences.getString("PREFS_PIN_CODE", null) == null ? "False" : "True";
        List<Profile> localList = deps.accountMapper.getAll();
        // Counts only profiles whose visible flag is set; a null list leaves the count unset.
        if (localList != null)
            localUserPropertiesData.profileCount = String.valueOf(localList.stream().filter(Profile::isVisible).count());

        // One bit per device type, written as a zero-padded binary string
        Map<String, Device> localDevices = localAccount.getDevices();
        // Bit values per type: router is 1 and smartphone is 2. Types missing from this table add
        // nothing to the mask.
        kotlin.Pair[] localPairs = new kotlin.Pair[2];
        localPairs[0] = new kotlin.Pair<>(DeviceType.Router, 1);
        localPairs[1] = new kotlin.Pair<>(DeviceType.SmartPhone, 2);
        LinkedHashMap localTypeBits = new LinkedHashMap(u2.d.i0.a.S(2));
        for (int i = 0; i < 2; i++)
        {
            kotlin.Pair localPair = localPairs[i];
            localTypeBits.put(localPair.getFirst(), localPair.getSecond());
        }
        int localMask = 0;
        // ORs together the bits of every device type present, so several devices of one type still
        // set a single bit.
        for (Device localOtherDevice : localDevices.values())
        {
            Number localBit = (Integer)localTypeBits.get(localOtherDevice.getType());
            if (localBit != null)
                localMask |= localBit.intValue();
        }
        String localBinary = Integer.toBinaryString(localMask);
        // The width comes from the table size, 2, so the binary string is right-aligned in two
        // columns: a router alone gives mask 1, then "1", then " 1".
        String localPadded = String.format("%" + localTypeBits.size() + "s",
                Arrays.copyOf(new Object[] { localBinary }, 1));
        // The padding spaces become zeros, which finishes the example as "01". A smartphone alone
        // gives "10", both give "11" and neither gives "00".
        localUserPropertiesData.deviceType = kotlin.text.StringsKt.replace(localPadded, ' ', '0', false);
        localUserPropertiesData.accountStatus = localAccount.getStatus().name();
        localUserPropertiesData.planName = localAccount.getPricePlanCurrent().getName();
        return localUserPropertiesData;
    }

    public AccountPropertiesMapper(UserPropertiesRefreshUseCase paramUserPropertiesRefreshUseCase)
    {
        this.deps = paramUserPropertiesRefreshUseCase;
    }
}
