/*
 * Receives the Quadruple built by ProfileStateCombiner and binds it onto ProfileSettingsFragment.
 * It stores ownership, avatar and type state on the fragment, fills the name, phone, type and
 * avatar views and sets up three switches. It then shows or hides the drive and location-sharing
 * sections. Each switch's listener is attached after its checked state is set and is given that
 * same value. Binding a profile type also starts an admin-profile lookup whose subscription is
 * added to fragment.disposables.
 */
package app.family.profile.settings

import android.view.View
import app.family.profile.AdminProfileFilter
import app.resources.StringResources as RString
import app.ui.util.Quadruple
import com.dallenia.safepath.family.core.data.model.OccupantType
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileType
import io.reactivex.functions.Consumer

class ProfileViewBinder<T>(
    val fragment: ProfileSettingsFragment
) : Consumer<T> {
    override fun accept(t: T) {
        // The unchecked cast relies on the upstream emitting Profile plus three Booleans in
        // ProfileStateCombiner's order, so swapping components would silently mix up the flags.
        val (profile, isOwnProfile, isAdminAccess, isDriveEnabledInPricePlan) = t as Quadruple<Profile, Boolean, Boolean, Boolean>
        fragment.ownProfile = isOwnProfile
        // Any non-null image URL counts as an existing avatar.
        fragment.avatarUpdated = profile.imageUrl != null
        fragment.profileType = profile.type
        fragment.updateName(profile.name)

        fragment.phoneNumberViewHelper.showParsedNumber(profile.phoneNumber)
        // The type is nullable, and with no type the type label keeps its current text and no
        // admin-profile lookup starts.
        profile.type?.let { type ->
            fragment.binding.profileTypeValueTextView.text = fragment.getString(when (type) {
                ProfileType.Admin -> RString.profile_settings_admin_type_name
                ProfileType.Child -> RString.profile_settings_child_type_name
                ProfileType.Thing -> RString.profile_settings_thing_type_name
                ProfileType.Home -> RString.profile_settings_home_type_name
                ProfileType.Viewer -> RString.profile_settings_viewer_type_name
                ProfileType.Unmanaged -> RString.profile_settings_unmanaged_type_name
            })

            val viewModel = fragment.viewModel
            // Runs the full profile list through AdminProfileFilter, then hands the result to
            // AdminProfilesConsumer with this profile's type and the admin-access flag, while
            // failures go to ErrorLogConsumer.
            val adminProfiles = viewModel.profileService.allAsync.map(AdminProfileFilter)
            fragment.disposables.add(
                viewModel.applySingleSchedulers(adminProfiles)
                    .subscribe(AdminProfilesConsumer(fragment, type, isAdminAccess), ErrorLogConsumer)
            )
        }
        fragment.updateAvatar(profile.name, profile.imageUrl)
        profile.data.isPushNotificationsEnabled.let { enabled ->
            fragment.binding.pushFromOtherSwitch.apply {
                isChecked = enabled
                // The listener is attached after isChecked, so this new listener is not told about
                // the programmatic change, and checkedState carries the value bound here.
                setOnCheckedChangeListener(
                    PushNotifSwitchListener(
                        switchView = this,
                        profileFragment = fragment,
                        checkedState = enabled
                    )
                )
            }
        }
        fragment.setPushNotificationsText(profile.name)

        profile.data.isOwnPushNotificationsEnabled.let { enabled ->
            fragment.binding.ownPushSwitch.apply {
                isChecked = enabled
                // Same ordering as the push switch: set the state first, then attach a listener
                // seeded with it.
                setOnCheckedChangeListener(
                    OwnNotifSwitchListener(
                        switchView = this,
                        profileFragment = fragment,
                        checkedState = enabled
                    )
                )
            }
        }

        val commutingSupport = isDriveEnabledInPricePlan
        val collectTripsSettings = profile.data.isDriveEnabled
        val occupantType = profile.data.occupantType
        // The drive section is hidden when the plan lacks drive, hidden and logged when drive is
        // allowed but occupantType is null, and shown otherwise; for example, plan=true with
        // occupantType=Passenger shows the section with the passenger label.
        if (!commutingSupport) {
            fragment.binding.driveSettingsSection.visibility = View.GONE
        } else if (occupantType == null) {
            timber.log.Timber.e(
                "Drive is enabled in price plan but occupant type is null - there is inconsistency in provided model!"
            )
            fragment.binding.driveSettingsSection.visibility = View.GONE
        } else {
            fragment.binding.driveSettingsSection.visibility = View.VISIBLE
            fragment.binding.driveSwitch.apply {
                isChecked = collectTripsSettings
                // Same ordering as above, with the listener attached after isChecked and seeded
                // with the value just set.
                setOnCheckedChangeListener(
                    CollectTripsSwitchListener(
                        switchView = this,
                        profileFragment = fragment,
                        checkedState = collectTripsSettings
                    )
                )
            }

            // occupantType is smart-cast to non-null by the earlier null branch, and this when
            // covers both Driver and Passenger.
            val occupantTypeText = when (occupantType) {
                OccupantType.Driver -> RString.profile_settings_driver_type_name
                OccupantType.Passenger -> RString.profile_settings_passenger_type_name
            }

            fragment.binding.occupantTypeValueTextView.text =
                fragment.getString(occupantTypeText)

            fragment.binding.occupantTypeLayout.setOnClickListener(OccupantTypeClickListener(fragment))
            // The occupant-type row's enabled state follows the drive switch's initial value.
            fragment.setOccupantTypeEnabled(collectTripsSettings)
        }

        // Visibility is decided by canEditProfile for fragment.profileId, and the label takes its
        // name from fragment.profile rather than from the profile bound here.
        if (fragment.viewModel.canEditProfile(profileId = fragment.profileId)) {
            fragment.binding.shareMyLocationSwitch.text = fragment.getString(
                RString.profile_settings_share_my_location_switch_description,
                fragment.profile?.name
            )
            fragment.binding.shareMyLocationSwitch.setOnClickListener(ShareLocationClickListener(fragment))
        } else {
            // The divider is hidden together with the switch.
            fragment.binding.shareMyLocationSwitch.visibility = View.GONE
            fragment.binding.shareMyLocationDeviderView.visibility = View.GONE
        }
    }
}
