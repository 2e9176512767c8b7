/*
 * Decides whether freshly mapped user properties must be sent out and stored; it acts as the
 * three-argument combiner in an RxJava chain. The second argument is compared with the third by
 * equals. When they differ, it refreshes the analytics user id and delegate and passes every
 * property to the Firebase logger, but only while that logger's safe-search setting is on. It can
 * also echo them to the debug log. For a user whose own device has smartphone data, it records
 * account, device and profile facts as Apptentive custom data, and then it saves the data. Equal
 * data skips all of these calls.
 */
package app.analytics.userprops;

import com.apptentive.android.sdk.Apptentive;
import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.PricePlan;
import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.data.model.ProfileData;
import com.dallenia.safepath.family.core.data.model.SmartPhoneData;

import app.apptentive.ApptentiveHelper;
import app.device.settings.DeviceSettings;

import timber.log.Timber;

import io.reactivex.internal.operators.single.SingleJust;

public final class AccountPropertiesReducer implements io.reactivex.functions.Function3
{
  /**
   * Use case holding the tracker, the Apptentive helper, the repository and the current user id
   * used on the change path.
   */
  public final UserPropertiesRefreshUseCase analyticsHolder;
  /**
   * Account captured at construction. The Apptentive section reads devices, plan and safe zones
   * from it, while the user id update uses the account passed to apply.
   */
  public final Account account;

  public AccountPropertiesReducer(UserPropertiesRefreshUseCase paramUserPropertiesRefreshUseCase, Account paramAccount)
  {
    this.analyticsHolder = paramUserPropertiesRefreshUseCase;
    this.account = paramAccount;
  }

  @Override
  public final Object apply(Object paramObject1, Object paramObject2, Object paramObject3)
  {
    UserPropertiesRefreshUseCase localUseCase = this.analyticsHolder;
    Account localCapturedAccount = this.account;
    Account paramAccount = (Account)paramObject1;
    UserPropertiesData paramUserPropertiesData1 = (UserPropertiesData)paramObject2;
    UserPropertiesData paramUserPropertiesData2 = (UserPropertiesData)paramObject3;
    Object localResult;
    // Any field difference under equals counts as a change, and only then do the tracker,
    // Apptentive and storage calls run.
    if (!paramUserPropertiesData1.equals(paramUserPropertiesData2))
    {
      // Passes the account from apply; updateUserId itself refreshes the delegate before using it,
      // and the explicit refresh below runs again before the delegate is read here.
      localUseCase.analyticsTracker.updateUserId(paramAccount);
      AnalyticsTracker localTracker = localUseCase.analyticsTracker;
      localTracker.refreshDelegate();
      AnalyticsTracker.Delegate localDelegate = localTracker.delegate;
      // After the refresh, a null delegate means offline mode, sync and safe search are all off in
      // the tracker's settings, so no property is sent or logged.
      if (localDelegate != null)
      {
        FirebaseEventLogger localLogger = (FirebaseEventLogger)localDelegate;
        // Property pushes also need the safe-search flag from the logger's settings. Each property
        // name is paired with its field in a fixed order.
        if (localLogger.settings.isSafeSearchOn())
        {
          localLogger.analytics.a.g(null, "Property_A", paramUserPropertiesData1.propertyA, false);
          localLogger.analytics.a.g(null, "Property_C", paramUserPropertiesData1.propertyC, false);
          localLogger.analytics.a.g(null, "Property_D", paramUserPropertiesData1.propertyD, false);
          localLogger.analytics.a.g(null, "Property_E", paramUserPropertiesData1.propertyE, false);
          localLogger.analytics.a.g(null, "Property_F", paramUserPropertiesData1.propertyF, false);
          localLogger.analytics.a.g(null, "Property_G", paramUserPropertiesData1.propertyG, false);
          localLogger.analytics.a.g(null, "Property_H", paramUserPropertiesData1.propertyH, false);
          localLogger.analytics.a.g(null, "Property_I", paramUserPropertiesData1.propertyI, false);
          localLogger.analytics.a.g(null, "Property_K", paramUserPropertiesData1.propertyK, false);
          localLogger.analytics.a.g(null, "Property_L", paramUserPropertiesData1.propertyL, false);
          localLogger.analytics.a.g(null, "Home_Device", paramUserPropertiesData1.homeDevice, false);
          localLogger.analytics.a.g(null, "Lock_Pin_Enabled", paramUserPropertiesData1.lockPinEnabled, false);
          localLogger.analytics.a.g(null, "Filter", paramUserPropertiesData1.filter, false);
          localLogger.analytics.a.g(null, "Profile_Type", paramUserPropertiesData1.profileType, false);
          localLogger.analytics.a.g(null, "Privileges_Status", paramUserPropertiesData1.privilegesStatus, false);
          localLogger.analytics.a.g(null, "Time_Limit_Enabled", paramUserPropertiesData1.timeLimitEnabled, false);
          localLogger.analytics.a.g(null, "Bedtime_Enabled", paramUserPropertiesData1.bedtimeEnabled, false);
          localLogger.analytics.a.g(null, "Offtime_Enabled", paramUserPropertiesData1.offtimeEnabled, false);
          localLogger.analytics.a.g(null, "Account_ID", paramUserPropertiesData1.accountId, false);
          localLogger.analytics.a.g(null, "Profile_Count", paramUserPropertiesData1.profileCount, false);
          localLogger.analytics.a.g(null, "Device_Type", paramUserPropertiesData1.deviceType, false);
          localLogger.analytics.a.g(null, "Account_Status", paramUserPropertiesData1.accountStatus, false);
          localLogger.analytics.a.g(null, "Plan_Name", paramUserPropertiesData1.planName, false);
          // Debug echo of every name and value pair, produced only when analytics event logging is
          // on in the device settings. It mirrors the list above, so a property added there
          // belongs here too.
          if (DeviceSettings.isAnalyticsEventsLogging())
          {
            Timber.Tree localTree = Timber.asTree();
            localTree.d("FirebaseAnalyticsUserProperty %s set as %s", "Property_A", paramUserPropertiesData1.propertyA);
            localTree.d("FirebaseAnalyticsUserProperty %s set as %s", "Property_C", paramUserPropertiesData1.propertyC);
            localTree.d("FirebaseAnalyticsUserProperty %s set as %s", "Property_D", paramUserPropertiesData1.propertyD);
            localTree.d("FirebaseAnalyticsUserProperty %s set as %s", "Property_E", paramUserPropertiesData1.propertyE);
            localTree.d("FirebaseAnalyticsUserProperty %s set as %s", "Property_F", paramUserPropertiesData1.propertyF);
            localTree.d("FirebaseAnalyticsUserProperty %s set as %s", "Property_G", paramUserPropertiesData1.propertyG);
            localTree.d("FirebaseAnalyticsUserProperty %s set as %s", "Property_H", paramUserPropertiesData1.propertyH);
            localTree.d("FirebaseAnalyticsUserProperty %s set as %s", "Property_I", paramUserPropertiesData1.propertyI);
            localTree.d("FirebaseAnalyticsUserProperty %s set as %s", "Property_K", paramUserPropertiesData1.propertyK);
            localTree.d("FirebaseAnalyticsUserProperty %s set as %s", "Property_L", paramUserPropertiesData1.propertyL);
            localTree.d("FirebaseAnalyticsUserProperty %s set as %s", "Home_Device", paramUserPropertiesData1.homeDevice);
            localTree.d("FirebaseAnalyticsUserProperty %s set as %s", "Lock_Pin_Enabled", paramUserPropertiesData1.lockPinEnabled);
            localTree.d("FirebaseAnalyticsUserProperty %s set as %s", "Filter", paramUserPropertiesData1.filter);
            localTree.d("FirebaseAnalyticsUserProperty %s set as %s", "Profile_Type", paramUserPropertiesData1.profileType);
            localTree.d("FirebaseAnalyticsUserProperty %s set as %s", "Privileges_Status", paramUserPropertiesData1.privilegesStatus);
            localTree.d("FirebaseAnalyticsUserProperty %s set as %s", "Time_Limit_Enabled", paramUserPropertiesData1.timeLimitEnabled);
            localTree.d("FirebaseAnalyticsUserProperty %s set as %s", "Bedtime_Enabled", paramUserPropertiesData1.bedtimeEnabled);
            localTree.d("FirebaseAnalyticsUserProperty %s set as %s", "Offtime_Enabled", paramUserPropertiesData1.offtimeEnabled);
            localTree.d("FirebaseAnalyticsUserProperty %s set as %s", "Account_ID", paramUserPropertiesData1.accountId);
            localTree.d("FirebaseAnalyticsUserProperty %s set as %s", "Profile_Count", paramUserPropertiesData1.profileCount);
            localTree.d("FirebaseAnalyticsUserProperty %s set as %s", "Device_Type", paramUserPropertiesData1.deviceType);
            localTree.d("FirebaseAnalyticsUserProperty %s set as %s", "Account_Status", paramUserPropertiesData1.accountStatus);
            localTree.d("FirebaseAnalyticsUserProperty %s set as %s", "Plan_Name", paramUserPropertiesData1.planName);
          }
        }
      }
      ApptentiveHelper localReporter = localUseCase.eventTracker;
      // Looks up the current user's device in the captured account, not the one passed to apply. A
      // missing device, or one without smartphone data, skips all Apptentive data below but not
      // the save.
      Device localDevice = (Device)localCapturedAccount.getDevices().get(localUseCase.userId);
      if (localDevice != null)
      {
        SmartPhoneData localSmartPhoneData = localDevice.getData(SmartPhoneData.class);
        if (localSmartPhoneData != null)
        {
          PricePlan localPricePlan = localCapturedAccount.getPricePlanCurrent();
          String localFilter = "";
          // A missing current plan is reported as an empty name.
          String localPricePlanName = localPricePlan != null ? localPricePlan.getName() : "";
          boolean hasTracker = false;
          boolean hasFeaturePhone = false;
          // One pass over every device sets the tracker and feature-phone flags; both stay false
          // for an account with neither type.
          for (Device localOtherDevice : localCapturedAccount.getDevices().values())
          {
            if (localOtherDevice.getType() == DeviceType.Tracker)
              hasTracker = true;
            if (localOtherDevice.getType() == DeviceType.FeaturePhone)
              hasFeaturePhone = true;
          }
          localReporter.addCustomPersonData("AccountStatus", localCapturedAccount.getStatus().name());
          localReporter.addCustomPersonData("PricePlan", localPricePlanName);
          // Location permission status is recorded only when the smartphone reports one.
          if (localSmartPhoneData.getLocationPermission() != null)
            localReporter.addCustomDeviceData("LocationPermissionStatus", localSmartPhoneData.getLocationPermission().name());
          // These flags are booleans computed from the captured account: two or more devices, and
          // at least one safe zone.
          localReporter.addCustomPersonFlag("MultipleDevicesRegisteredOnAccount", localCapturedAccount.getDevices().size() >= 2);
          localReporter.addCustomPersonFlag("AreaRegisteredOnAccount", localCapturedAccount.getSafeZones().size() > 0);
          localReporter.addCustomPersonFlag("TrackerRegisteredOnAccount", hasTracker);
          localReporter.addCustomPersonFlag("ClientlessDeviceRegisteredOnAccount", hasFeaturePhone);
          localReporter.addCustomPersonData("UserID", localUseCase.userId);
          // The profile is resolved through the helper's repository by the device's profile id.
          Profile localProfile = localReporter.repository.getProfile(localDevice.getProfile());
          ProfileData localProfileData = localProfile.getData();
          if (localProfileData != null)
          {
            // Joins the enabled alert types with a comma only when both are on. Both give
            // "receiveOwnPushAlerts, receivePushAlerts", push alone gives "receivePushAlerts", and
            // neither gives an empty string.
            localReporter.addCustomDeviceData("NotificationReceivedStatus",
                new StringBuilder()
                    .append(localProfileData.isOwnPushNotificationsEnabled() ? "receiveOwnPushAlerts" : "")
                    .append(localProfileData.isPushNotificationsEnabled()
                        ? localProfileData.isOwnPushNotificationsEnabled() ? ", receivePushAlerts" : "receivePushAlerts"
                        : "").toString());
            // Ordinal-based like the mapper, but the labels differ: ordinal 0 is "Admin", 1 is
            // "Child" and 4 is "Viewer"; other types record no ProfileType.
            switch (localProfile.getType().ordinal())
            {
              case 0:
                localReporter.addCustomPersonData("ProfileType", "Admin");
                break;
              case 1:
                localReporter.addCustomPersonData("ProfileType", "Child");
                // Age ordinals 0, 1, 2 and 5 set a label. Any other ordinal leaves the empty
                // starting value, so a profile with sites then reports " custom".
                switch (localProfileData.getAgeGroup().ordinal())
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
                  case 5:
                    localFilter = "None";
                    break;
                  default:
                    break;
                }
                // Sites add the " custom" suffix in the same way as the mapper's filter field.
                localReporter.addCustomPersonData("Filter",
                    localProfileData.getSites() != null && !localProfileData.getSites().isEmpty()
                        ? localFilter + " custom" : localFilter);
                break;
              case 4:
                localReporter.addCustomPersonData("ProfileType", "Viewer");
                break;
              default:
                break;
            }
          }
          // blockingGet waits on the calling thread for the store's answer on whether smartphones
          // are enabled. That answer is sent as the PhoneSecurityStatus device flag and echoed to
          // the debug log.
          boolean isSecured = (Boolean)localReporter.store.isDeviceTypeEnabled(DeviceType.SmartPhone).blockingGet();
          Boolean localSecured = isSecured;
          Apptentive.addCustomDeviceData("PhoneSecurityStatus", localSecured);
          Timber.d("ApptentiveCustomData %s : %s", new Object[] { "PhoneSecurityStatus", isSecured });
        }
      }
      // Only changed data is written (the store saves it), and the value read back becomes this
      // function's result.
      localResult = localUseCase.repository.save(paramUserPropertiesData1);
    }
    else
    {
      // Unchanged data is neither sent nor saved; it is wrapped in a SingleJust so downstream
      // still receives the snapshot.
      localResult = new SingleJust<>(paramUserPropertiesData1);
    }
    return localResult;
  }
}
