/*
 * Declares the injection contract for screens: a builder takes the hosting activity and returns a
 * component, and each inject method on that component accepts one activity, dialog or presenter
 * and supplies its dependencies. Each type has its own differently named method rather than an
 * overload, so callers must pick the method that matches the object they hold. The component also
 * exposes a fragment component builder and an onboarding dependencies holder, so fragment and
 * onboarding code can reach this same component. An instance comes from
 * AppComponent.getActivityComponentBuilder(), so the application-level component must exist before
 * any screen can be injected.
 */
package app.di.component;

import activitybase.OnboardingActivity;
import app.activity.presenter.AddEditAlarmPresenter;
import app.activity.presenter.HomeBaseChooseWiFiPresenter;
import app.family.devicetracking.OnboardingDependencies;
import app.dorbenex.GroupedDevicesDialogFragment;
import app.dorbenex.GroupedProfilesDialogFragment;
import app.permission.dialog.BackgroundLocationPermissionDialog;
import app.settings.BasePasswordValidationActivity;

import com.dallenia.safepath.family.core.activity.AboutActivity;
import com.dallenia.safepath.family.core.activity.AppUpgradeRequiredActivity;
import com.dallenia.safepath.family.core.activity.ChangePricePlanActivity;
import com.dallenia.safepath.family.core.activity.ChildEducationActivity;
import com.dallenia.safepath.family.core.activity.CreateOrJoinAccountActivity;
import com.dallenia.safepath.family.core.activity.ExpiredAccountActivity;
import com.dallenia.safepath.family.core.activity.LegalDocumentActivity;
import com.dallenia.safepath.family.core.activity.PresentationActivity;
import com.dallenia.safepath.family.core.activity.RegisterDeviceActivity;
import com.dallenia.safepath.family.core.activity.UpsellingActivity;
import com.dallenia.safepath.family.core.activity.VpnSetupActivity;
import com.dallenia.safepath.family.core.activity.WelcomeActivity;
import com.dallenia.safepath.family.core.activity.account.AccountSettingsActivity;
import com.dallenia.safepath.family.core.activity.alarm.AlarmsManagementActivity;
import com.dallenia.safepath.family.core.activity.alert.FamilyAlertActivity;
import com.dallenia.safepath.family.core.activity.auth.LoginActivity;
import com.dallenia.safepath.family.core.activity.auth.MasterPasswordActivity;
import com.dallenia.safepath.family.core.activity.auth.ResetPasswordActivity;
import com.dallenia.safepath.family.core.activity.auth.changepassword.ChangePasswordActivity;
import com.dallenia.safepath.family.core.activity.auth.changepassword.NewChangePasswordActivity;
import com.dallenia.safepath.family.core.activity.checkin.CheckInActivity;
import com.dallenia.safepath.family.core.activity.child.ChildProfileMapActivity;
import com.dallenia.safepath.family.core.activity.child.ChildTimeLimitsActivity;
import com.dallenia.safepath.family.core.activity.createaccount.CreateAccountActivity;
import com.dallenia.safepath.family.core.activity.createaccount.CreateAccountAskNumberActivity;
import com.dallenia.safepath.family.core.activity.detail.DefaultDeviceActivity;
import com.dallenia.safepath.family.core.activity.detail.DeviceDetailsActivity;
import com.dallenia.safepath.family.core.activity.detail.DeviceDetailsHelpActivity;
import com.dallenia.safepath.family.core.activity.detail.DeviceRenameActivity;
import com.dallenia.safepath.family.core.activity.detail.TripDetailsActivity;
import com.dallenia.safepath.family.core.activity.detail.contactlist.AddContactActivity;
import com.dallenia.safepath.family.core.activity.detail.contactlist.ContactDetailsActivity;
import com.dallenia.safepath.family.core.activity.detail.contactlist.ContactListActivity;
import com.dallenia.safepath.family.core.activity.editlocationupdate.EditLocationUpdatesActivity;
import com.dallenia.safepath.family.core.activity.history.FamilyHistoryActivity;
import com.dallenia.safepath.family.core.activity.history.LocationHistoryActivity;
import com.dallenia.safepath.family.core.activity.history.TripHistoryActivity;
import com.dallenia.safepath.family.core.activity.homebase.HomeBaseAssignDevicesHelpActivity;
import com.dallenia.safepath.family.core.activity.homebase.HomeBaseAutoAssignDevicesActivity;
import com.dallenia.safepath.family.core.activity.homebase.HomeBaseCheckOnlineStatusActivity;
import com.dallenia.safepath.family.core.activity.homebase.HomeBaseChooseWiFiActivity;
import com.dallenia.safepath.family.core.activity.homebase.HomeBaseConnectHotspotActivity;
import com.dallenia.safepath.family.core.activity.homebase.HomeBaseConnectSuccessActivity;
import com.dallenia.safepath.family.core.activity.homebase.HomeBaseDeviceListActivity;
import com.dallenia.safepath.family.core.activity.homebase.HomeBaseEnterWiFiPasswordActivity;
import com.dallenia.safepath.family.core.activity.homebase.HomeBaseFindActivity;
import com.dallenia.safepath.family.core.activity.homebase.HomeBaseIntroductionActivity;
import com.dallenia.safepath.family.core.activity.homebase.HomeBaseOfflineActivity;
import com.dallenia.safepath.family.core.activity.homebase.HomeBasePairWiFiBackupActivity;
import com.dallenia.safepath.family.core.activity.homebase.HomeBasePairWifiSuccessActivity;
import com.dallenia.safepath.family.core.activity.homebase.HomeBaseReconnectToWiFiActivity;
import com.dallenia.safepath.family.core.activity.homebase.HomeBaseUpdateWiFiCredentialsFindHomeBaseActivity;
import com.dallenia.safepath.family.core.activity.internethistory.InternetHistoryActivity;
import com.dallenia.safepath.family.core.activity.internetusage.InternetUsageActivity;
import com.dallenia.safepath.family.core.activity.invite.AddMemberProfileActivity;
import com.dallenia.safepath.family.core.activity.invite.ChooseAvatarActivity;
import com.dallenia.safepath.family.core.activity.invite.FeaturePhoneConfirmCodeActivity;
import com.dallenia.safepath.family.core.activity.invite.FeaturePhoneInviteContactActivity;
import com.dallenia.safepath.family.core.activity.invite.InviteContactsListActivity;
import com.dallenia.safepath.family.core.activity.invite.InviteDevicesActivity;
import com.dallenia.safepath.family.core.activity.invite.InviteSmartphoneActivity;
import com.dallenia.safepath.family.core.activity.invite.InviteSuccessActivity;
import com.dallenia.safepath.family.core.activity.invite.JoinInviteActivity;
import com.dallenia.safepath.family.core.activity.invite.ParentalConsentActivity;
import com.dallenia.safepath.family.core.activity.invite.ParentalConsentDeclinedActivity;
import com.dallenia.safepath.family.core.activity.invite.PrivilegeChooserActivity;
import com.dallenia.safepath.family.core.activity.invite.PrivilegeEditActivity;
import com.dallenia.safepath.family.core.activity.invite.SmartPhoneOrFeaturePhoneActivity;
import com.dallenia.safepath.family.core.activity.main.MainActivity;
import com.dallenia.safepath.family.core.activity.parentalcontrol.ParentalControlCategoryListActivity;
import com.dallenia.safepath.family.core.activity.parentalcontrol.ParentalControlCustomFilterActivity;
import com.dallenia.safepath.family.core.activity.parentalcontrol.SetBedTimeActivity;
import com.dallenia.safepath.family.core.activity.parentalcontrol.SetBedTimeDetailsActivity;
import com.dallenia.safepath.family.core.activity.parentalcontrol.SetBedTimeSummaryActivity;
import com.dallenia.safepath.family.core.activity.parentalcontrol.offtime.OffTimesActivity;
import com.dallenia.safepath.family.core.activity.parentalcontrol.offtime.detail.OffTimeDetailsActivity;
import com.dallenia.safepath.family.core.activity.parentalcontrol.offtime.onboarding.OffTimeOnboardingActivity;
import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.TimeLimitsIntroActivity;
import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.TimeLimitsSinglePlatformActivity;
import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.main.TimeLimitsActivity;
import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.weekend.TimeLimitsWeekendActivity;
import com.dallenia.safepath.family.core.activity.permission.AccessibilitySetupActivity;
import com.dallenia.safepath.family.core.activity.permission.ActivityRecognitionPermissionActivity;
import com.dallenia.safepath.family.core.activity.permission.AutoResetPermissionActivity;
import com.dallenia.safepath.family.core.activity.permission.BatteryPermissionSetupActivity;
import com.dallenia.safepath.family.core.activity.permission.DrivePermissionsActivity;
import com.dallenia.safepath.family.core.activity.permission.LocationPermissionActivity;
import com.dallenia.safepath.family.core.activity.permission.OverlayPermissionActivity;
import com.dallenia.safepath.family.core.activity.draletor.DraleTorActivity;
import com.dallenia.safepath.family.core.activity.draletor.DraleTorMapActivity;
import com.dallenia.safepath.family.core.activity.privacy.PrivacyStatementActivity;
import com.dallenia.safepath.family.core.activity.profile.DeviceLocationActivity;
import com.dallenia.safepath.family.core.activity.profile.EditProfileActivity;
import com.dallenia.safepath.family.core.activity.profile.FamilyProfileActivity;
import com.dallenia.safepath.family.core.activity.profile.OccupantTypeActivity;
import com.dallenia.safepath.family.core.activity.profile.OwnProfileActivity;
import com.dallenia.safepath.family.core.activity.profile.ProfileAssignActivity;
import com.dallenia.safepath.family.core.activity.profile.ProfileDetailsActivity;
import com.dallenia.safepath.family.core.activity.profile.device.ProfileDevicesActivity;
import com.dallenia.safepath.family.core.activity.profile.device.ProfileDevicesHelpActivity;
import com.dallenia.safepath.family.core.activity.provision.SharedSecretProvisionScannerActivity;
import com.dallenia.safepath.family.core.activity.provision.SharedSecretProvisionSuccessActivity;
import com.dallenia.safepath.family.core.activity.provision.usernamepassword.UsernamePasswordProvisionActivity;
import com.dallenia.safepath.family.core.activity.quest.QuestsActivity;
import com.dallenia.safepath.family.core.activity.quietmode.QuietModeActivity;
import com.dallenia.safepath.family.core.activity.reward.AllRewardsActivity;
import com.dallenia.safepath.family.core.activity.reward.EditProfileRewardTimeLimitActivity;
import com.dallenia.safepath.family.core.activity.reward.ProfileRewardTimeLimitActivity;
import com.dallenia.safepath.family.core.activity.reward.RewardsActivity;
import com.dallenia.safepath.family.core.activity.safezone.SafeZoneManagementActivity;
import com.dallenia.safepath.family.core.activity.safezone.SafeZonesActivity;
import com.dallenia.safepath.family.core.activity.settings.PinCodeActivity;
import com.dallenia.safepath.family.core.activity.settings.PrivacySettingActivity;
import com.dallenia.safepath.family.core.activity.settings.PushNotificationSettingsActivity;
import com.dallenia.safepath.family.core.activity.settings.SecuritySettingsActivity;
import com.dallenia.safepath.family.core.activity.settings.deactivate.DeactivateAccountExplanationActivity;
import com.dallenia.safepath.family.core.activity.settings.download.PersonalInformationDownloadActivity;
import com.dallenia.safepath.family.core.debug.billing.InAppSubscriptionActivity;
import com.dallenia.safepath.family.core.debug.drive.DriveProviderInfoActivity;

import s2.b.k.f;

/**
 * Every inject method takes an object that already exists and returns nothing, so its only effect
 * is on the object passed in, which has to be constructed before the call and used only after it.
 */
public interface ActivityComponent {

    // region Builders

    interface ActivityComponentBuilder {

        /**
         * Supplies the activity, typed as f, that the built component is tied to; it returns the
         * builder itself, so the usual chain is
         * getActivityComponentBuilder().withActivity(activity).build().
         */
        ActivityComponentBuilder withActivity(f activity);

        /**
         * Call this after withActivity so the activity is part of what the component is made from;
         * the returned component is the one whose inject methods and accessors are then used.
         */
        ActivityComponent build();
    }

    // endregion

    // region Activities

    void injectDefaultDevice(DefaultDeviceActivity dependency);

    /**
     * Method names differ per type instead of overloading one inject name, so adding a screen
     * means adding a new, separately named method, and a screen must call the one matching its own
     * class.
     */
    void injectParentalControlCategoryList(ParentalControlCategoryListActivity dependency);

    void injectAccountSettings(AccountSettingsActivity dependency);

    void injectParentalControlCustomFilter(ParentalControlCustomFilterActivity dependency);

    void injectDeviceRename(DeviceRenameActivity dependency);

    /**
     * Nothing in this interface orders these calls among screens; each screen only has to call its
     * own method before it touches any injected member.
     */
    void injectMain(MainActivity dependency);

    void injectContactList(ContactListActivity dependency);

    void injectAddContact(AddContactActivity dependency);

    void injectChooseAvatar(ChooseAvatarActivity dependency);

    void injectInviteContactsList(InviteContactsListActivity dependency);

    void injectInviteSmartphone(InviteSmartphoneActivity dependency);

    /**
     * Home base screens are scattered through this region rather than kept together (introduction,
     * find, Wi-Fi, hotspot, offline, reconnect and pairing entries appear further down), so a
     * change to that flow must check every method whose name starts with injectHomeBase.
     */
    void injectHomeBaseUpdateWiFiCredentialsFindHomeBase(
            HomeBaseUpdateWiFiCredentialsFindHomeBaseActivity dependency);

    void injectRegisterDevice(RegisterDeviceActivity dependency);

    void injectDeviceDetails(DeviceDetailsActivity dependency);

    void injectDeactivateAccountExplanation(DeactivateAccountExplanationActivity dependency);

    void injectDeviceDetailsHelp(DeviceDetailsHelpActivity dependency);

    void injectSmartPhoneOrFeaturePhone(SmartPhoneOrFeaturePhoneActivity dependency);

    void injectCreateAccount(CreateAccountActivity dependency);

    void injectInviteDevices(InviteDevicesActivity dependency);

    void injectInviteSuccess(InviteSuccessActivity dependency);

    /**
     * The parameter type comes from a debug package, yet the method sits among production screens,
     * so every implementation of this interface has to provide it.
     */
    void injectDriveProviderInfo(DriveProviderInfoActivity dependency);

    void injectDeviceLocation(DeviceLocationActivity dependency);

    void injectChangePricePlan(ChangePricePlanActivity dependency);

    void injectProfileRewardTimeLimit(ProfileRewardTimeLimitActivity dependency);

    void injectAlarmsManagement(AlarmsManagementActivity dependency);

    void injectTimeLimits(TimeLimitsActivity dependency);

    void injectChildTimeLimits(ChildTimeLimitsActivity dependency);

    void injectRewards(RewardsActivity dependency);

    void injectQuietMode(QuietModeActivity dependency);

    void injectHomeBaseCheckOnlineStatus(HomeBaseCheckOnlineStatusActivity dependency);

    void injectChildProfileMap(ChildProfileMapActivity dependency);

    void injectProfileAssign(ProfileAssignActivity dependency);

    void injectProfileDevices(ProfileDevicesActivity dependency);

    void injectPrivilegeChooser(PrivilegeChooserActivity dependency);

    void injectOccupantType(OccupantTypeActivity dependency);

    void injectPrivilegeEdit(PrivilegeEditActivity dependency);

    void injectOwnProfile(OwnProfileActivity dependency);

    void injectOffTimes(OffTimesActivity dependency);

    void injectOffTimeOnboarding(OffTimeOnboardingActivity dependency);

    void injectOffTimeDetails(OffTimeDetailsActivity dependency);

    void injectSetBedTime(SetBedTimeActivity dependency);

    void injectSetBedTimeDetails(SetBedTimeDetailsActivity dependency);

    void injectFamilyProfile(FamilyProfileActivity dependency);

    void injectEditProfile(EditProfileActivity dependency);

    void injectSetBedTimeSummary(SetBedTimeSummaryActivity dependency);

    void injectDraleTor(DraleTorActivity dependency);

    void injectAllRewards(AllRewardsActivity dependency);

    void injectEditProfileRewardTimeLimit(EditProfileRewardTimeLimitActivity dependency);

    void injectDraleTorMap(DraleTorMapActivity dependency);

    void injectFamilyHistory(FamilyHistoryActivity dependency);

    void injectContactDetails(ContactDetailsActivity dependency);

    void injectLocationHistory(LocationHistoryActivity dependency);

    void injectFamilyAlert(FamilyAlertActivity dependency);

    void injectTripHistory(TripHistoryActivity dependency);

    void injectTripDetails(TripDetailsActivity dependency);

    void injectHomeBaseIntroduction(HomeBaseIntroductionActivity dependency);

    void injectHomeBaseConnectSuccess(HomeBaseConnectSuccessActivity dependency);

    void injectHomeBaseFind(HomeBaseFindActivity dependency);

    void injectHomeBaseChooseWiFi(HomeBaseChooseWiFiActivity dependency);

    void injectHomeBaseConnectHotspot(HomeBaseConnectHotspotActivity dependency);

    void injectHomeBaseAssignDevicesHelp(HomeBaseAssignDevicesHelpActivity dependency);

    void injectHomeBaseAutoAssignDevices(HomeBaseAutoAssignDevicesActivity dependency);

    void injectHomeBaseDeviceList(HomeBaseDeviceListActivity dependency);

    void injectHomeBaseOffline(HomeBaseOfflineActivity dependency);

    /**
     * The old and new change-password screens each have their own method; injecting one type does
     * nothing for the other, so callers must use the method matching the class they actually
     * launched.
     */
    void injectChangePassword(ChangePasswordActivity dependency);

    void injectNewChangePassword(NewChangePasswordActivity dependency);

    void injectLogin(LoginActivity dependency);

    void injectMasterPassword(MasterPasswordActivity dependency);

    void injectPinCode(PinCodeActivity dependency);

    /**
     * From here on, parameters are named object instead of dependency; Java callers pass arguments
     * by position, so the name has no effect on how these methods are called.
     */
    void injectCreateAccountAskNumber(CreateAccountAskNumberActivity object);

    void injectCreateOrJoinAccount(CreateOrJoinAccountActivity object);

    void injectJoinInvite(JoinInviteActivity object);

    void injectPresentation(PresentationActivity object);

    void injectWelcome(WelcomeActivity object);

    void injectExpiredAccount(ExpiredAccountActivity object);

    void injectAppUpgradeRequired(AppUpgradeRequiredActivity object);

    void injectLegalDocument(LegalDocumentActivity object);

    void injectParentalConsent(ParentalConsentActivity object);

    void injectParentalConsentDeclined(ParentalConsentDeclinedActivity object);

    /**
     * The permission screens from here through injectDrivePermissions each take their own concrete
     * type, and this interface accepts no shared permission base type, so every new permission
     * screen needs its own entry.
     */
    void injectLocationPermission(LocationPermissionActivity object);

    void injectActivityRecognitionPermission(ActivityRecognitionPermissionActivity object);

    void injectBatteryPermissionSetup(BatteryPermissionSetupActivity object);

    void injectAutoResetPermission(AutoResetPermissionActivity object);

    void injectOverlayPermission(OverlayPermissionActivity object);

    void injectAccessibilitySetup(AccessibilitySetupActivity object);

    void injectDrivePermissions(DrivePermissionsActivity object);

    void injectFeaturePhoneInviteContact(FeaturePhoneInviteContactActivity object);

    void injectFeaturePhoneConfirmCode(FeaturePhoneConfirmCodeActivity object);

    void injectSafeZoneManagement(SafeZoneManagementActivity object);

    void injectPushNotificationSettings(PushNotificationSettingsActivity object);

    void injectTimeLimitsSinglePlatform(TimeLimitsSinglePlatformActivity object);

    void injectTimeLimitsIntro(TimeLimitsIntroActivity object);

    void injectTimeLimitsWeekend(TimeLimitsWeekendActivity object);

    void injectHomeBaseReconnectToWiFi(HomeBaseReconnectToWiFiActivity object);

    void injectSecuritySettings(SecuritySettingsActivity object);

    void injectAddMemberProfile(AddMemberProfileActivity object);

    void injectResetPassword(ResetPasswordActivity object);

    void injectPrivacySetting(PrivacySettingActivity object);

    void injectAbout(AboutActivity object);

    void injectPrivacyStatement(PrivacyStatementActivity object);

    void injectProfileDevicesHelp(ProfileDevicesHelpActivity object);

    void injectHomeBasePairWifiSuccess(HomeBasePairWifiSuccessActivity object);

    void injectHomeBasePairWiFiBackup(HomeBasePairWiFiBackupActivity object);

    void injectVpnSetup(VpnSetupActivity object);

    /**
     * Like injectDriveProviderInfo, this accepts a screen from a debug package, so the interface
     * cannot drop it without also dropping that screen's injection.
     */
    void injectInAppSubscription(InAppSubscriptionActivity object);

    void injectProfileDetails(ProfileDetailsActivity object);

    void injectSharedSecretProvisionSuccess(SharedSecretProvisionSuccessActivity object);

    void injectSharedSecretProvisionScanner(SharedSecretProvisionScannerActivity object);

    void injectUsernamePasswordProvision(UsernamePasswordProvisionActivity object);

    void injectSafeZones(SafeZonesActivity object);

    void injectPersonalInformationDownload(PersonalInformationDownloadActivity object);

    void injectHomeBaseEnterWiFiPassword(HomeBaseEnterWiFiPasswordActivity object);

    void injectInternetUsage(InternetUsageActivity object);

    void injectQuests(QuestsActivity object);

    void injectCheckIn(CheckInActivity object);

    void injectInternetHistory(InternetHistoryActivity object);

    /**
     * Parameter names switch again here to match the type name; as with the earlier names, this
     * changes nothing for callers.
     */
    void injectUpselling(UpsellingActivity upsellingActivity);

    void injectEditLocationUpdates(EditLocationUpdatesActivity editLocationUpdatesActivity);

    void injectChildEducation(ChildEducationActivity childEducationActivity);

    /**
     * The parameter is written with its fully qualified name instead of an import, so the argument
     * must be the DriveScoreActivity from that exact package, not another class with the same
     * simple name.
     */
    void injectDriveScore(com.dallenia.safepath.family.core.activity.drive.DriveScoreActivity driveScoreActivity);

    /**
     * Takes a type from app.settings; any subclass instance can be passed, but the method sees the
     * object only through BasePasswordValidationActivity, so members declared only in a subclass
     * are outside what this call can reach.
     */
    void injectBasePasswordValidation(BasePasswordValidationActivity activity);

    /**
     * OnboardingActivity is imported from the activitybase package rather than the core activity
     * packages, and a subclass passed here is likewise seen only through the OnboardingActivity
     * type.
     */
    void injectOnboarding(OnboardingActivity activity);

    // endregion

    // region Dialog

    void injectBackgroundLocationPermissionDialog(BackgroundLocationPermissionDialog dialog);

    /**
     * Dialog fragments are injected through this activity-level component, not through the
     * fragment component, so a dialog gets what the activity component provides.
     */
    void injectGroupedDevicesDialog(GroupedDevicesDialogFragment dialog);

    /**
     * Each dialog type still needs its own method; passing a GroupedProfilesDialogFragment to the
     * devices variant is rejected at compile time.
     */
    void injectGroupedProfilesDialog(GroupedProfilesDialogFragment dialog);

    // endregion

    void injectDebug(app.debug.drawer.DebugActivity activity);

    // region Presenters

    void injectHomeBaseChooseWiFiPresenter(HomeBaseChooseWiFiPresenter presenter);

    /**
     * Presenters are injected after construction, the same way screens are, so a presenter must
     * exist before this call and must not use its injected members earlier.
     */
    void injectAddEditAlarmPresenter(AddEditAlarmPresenter presenter);

    // endregion

    FragmentComponent.Builder getFragmentComponentBuilder();

    /**
     * Unlike the inject methods, this accessor returns a value, so callers receive an
     * OnboardingDependencies instance from the component instead of having fields filled.
     */
    OnboardingDependencies getOnboardingDependencies();
}
