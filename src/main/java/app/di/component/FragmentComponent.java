/*
 * Declares one inject overload per fragment class, each taking that fragment so an implementation
 * can fill in its dependencies, plus a nested Builder that receives a Fragment and yields the
 * component. A caller builds the component through Builder.fragment(...) and build(), then calls
 * inject with the fragment instance. Java picks the overload from the argument's compile-time
 * type. There is no overload for plain Fragment, so the argument must be typed as one of the
 * listed classes or as a subclass of one.
 */
package app.di.component;

import androidx.fragment.app.Fragment;

import app.alarm.edit.AlarmAddEditFragment;
import app.alarm.edit.AlarmsManagementFragment;
import app.avatar.ui.AvatarPickerFragment;
import app.avatar.ui.ChildDeviceSlideFragment;
import app.avatar.ui.PresentationSlideFragment;
import app.callhistory.CallHistoryFragment;
import app.chat.conversation.MessagingFragment;
import app.contacts.ContactsListFragment;
import app.dashboard.timelimit.ChildDashboardFragment;
import app.devicemap.MapFragment;
import app.devicesettings.actions.EditFeaturePhoneFragment;
import app.devicesettings.actions.EditTrackerFragment;
import app.devicesettings.actions.EditWearableDeviceFragment;
import app.drive.ranking.DriveRankingFragment;
import app.drive.ranking.DriveScoreFragment;
import app.explanation.dialog.ExplanationFragment;
import app.family.history.di.FamilyHubFragment;
import app.family.history.di.ProfileViewFragment;
import app.family.history.ui.HistoryFragment;
import app.family.profile.settings.ProfileCreateFragment;
import app.family.profile.settings.ProfileSettingsFragment;
import app.family.quest.AddQuestFragment;
import app.family.quest.QuestsFragment;
import app.family.quest.RewardQuestFragment;
import app.invite.join.InviteCodeFragment;
import app.invite.join.InviteQrFragment;
import app.invite.join.JoinInviteCodeFragment;
import app.invite.join.JoinInviteQrFragment;
import app.pairing.provision.ParentalConsentFragment;
import app.pairing.provision.ParentalDeclineFragment;
import app.pairing.provision.ProvisionContactFragment;
import app.pairing.provision.ProvisionInfoFragment;
import app.pairing.provision.SharedSecretPairingFragment;
import app.pairing.provision.SharedSecretProvisionFragment;
import app.phone.change.ChangePhoneNumberFragment;
import app.phone.change.ChangePhoneNumberFragment2;
import app.draletor.location.DraleTorLocationFragment;
import app.draletor.location.DraleTorNotificationFragment;
import app.draletor.location.DraleTorRequestFragment;
import app.draletor.location.DraleTorUnavailableFragment;
import app.belmetor.BelmeTorFragment;
import app.provision.credentials.DeviceListFragment;
import app.provision.credentials.UsernamePasswordAccountsFragment;
import app.provision.credentials.UsernamePasswordAddDeviceFragment;
import app.provision.credentials.UsernamePasswordLoginFragment;
import app.provision.credentials.UsernamePasswordResultFragment;
import app.quietmode.QuietModeDetailsFragment;
import app.quietmode.QuietModesFragment;
import app.reminders.ui.ReminderAddEditFragment;
import app.reminders.ui.ReminderListFragment;

/**
 * Every inject method returns void and works by side effect on the argument passed in. Adding a
 * fragment type means adding an overload here, and because this is an interface, every class that
 * implements it must then implement the new method too.
 */
public interface FragmentComponent {
    void inject(HistoryFragment fragment);

    void inject(JoinInviteQrFragment fragment);

    void inject(JoinInviteCodeFragment fragment);

    void inject(InviteQrFragment fragment);

    void inject(InviteCodeFragment fragment);

    void inject(ProvisionContactFragment provisionFragment);

    void inject(ParentalDeclineFragment provisionFragment);

    void inject(ParentalConsentFragment provisionFragment);

    void inject(ProvisionInfoFragment provisionInfoFragment);

    void inject(ContactsListFragment contactsListFragment);

    void inject(ExplanationFragment explanationFragment);

    void inject(SharedSecretProvisionFragment fragment);

    void inject(SharedSecretPairingFragment fragment);

    void inject(UsernamePasswordLoginFragment fragment);

    void inject(UsernamePasswordAddDeviceFragment fragment);

    void inject(DeviceListFragment fragment);

    void inject(UsernamePasswordAccountsFragment fragment);

    void inject(UsernamePasswordResultFragment fragment);

    void inject(MapFragment mapFragment);

    void inject(AlarmsManagementFragment creator);

    void inject(AlarmAddEditFragment fragment);

    void inject(PresentationSlideFragment fragment);

    void inject(ChildDeviceSlideFragment fragment);

    void inject(AvatarPickerFragment fragment);

    void inject(ChildDashboardFragment childDashboardFragment);

    void inject(RewardQuestFragment fragment);

    void inject(AddQuestFragment fragment);

    void inject(QuestsFragment fragment);

    void inject(EditTrackerFragment fragment);

    void inject(CallHistoryFragment fragment);

    void inject(EditFeaturePhoneFragment fragment);

    void inject(EditWearableDeviceFragment fragment);

    void inject(ProfileCreateFragment fragment);

    void inject(ProfileSettingsFragment fragment);

    void inject(QuietModesFragment fragment);

    void inject(QuietModeDetailsFragment fragment);

    void inject(BelmeTorFragment fragment);

    void inject(ReminderListFragment fragment);

    void inject(ReminderAddEditFragment fragment);

    void inject(ChangePhoneNumberFragment fragment);

    /**
     * ChangePhoneNumberFragment and ChangePhoneNumberFragment2 are separate types, so each needs
     * its own overload; one does not cover the other unless one extends the other.
     */
    void inject(ChangePhoneNumberFragment2 fragment);

    void inject(FamilyHubFragment fragment);

    void inject(ProfileViewFragment profileViewFragment);

    void inject(DriveScoreFragment fragment);

    void inject(DriveRankingFragment fragment);

    void inject(MessagingFragment messagingFragment);

    void inject(DraleTorRequestFragment fragment);

    void inject(DraleTorNotificationFragment fragment);

    void inject(DraleTorLocationFragment fragment);

    void inject(DraleTorUnavailableFragment fragment);

    /**
     * Builder collects the Fragment before the component is created. Its methods are abstract, so
     * the building logic lives in whatever class implements it.
     */
    interface Builder {
        /**
         * Returns a FragmentComponent.Builder so this call can be chained straight into build(),
         * as in builder.fragment(this).build().
         */
        FragmentComponent.Builder fragment(Fragment fragment);

        /**
         * Produces the FragmentComponent whose inject methods are then called; whether it may run
         * before fragment(...) is set depends on the implementing class.
         */
        FragmentComponent build();
    }
}
