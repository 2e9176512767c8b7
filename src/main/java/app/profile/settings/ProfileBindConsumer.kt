/*
 * Binds a combined profile state to ProfileSettingsFragment's views: name, phone number, type
 * label, avatar, push switches, the drive section and the share-location switch. It receives the
 * Quadruple produced by ProfileStateCombiner. Each switch gets a listener built with the value it
 * was just set to. The drive section is shown only when the price plan includes drive and the
 * profile has an occupant type.
 */
package app.profile.settings

import android.view.View
import app.ui.util.Quadruple
import com.dallenia.safepath.family.core.data.model.OccupantType
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileType
import com.valsaro.familycontrols.R
import io.reactivex.functions.Consumer

class ProfileBindConsumer(
            private val fragment: ProfileSettingsFragment
    ) : Consumer<Quadruple<Profile, Boolean, Boolean, Boolean>> {
        override fun accept(profileStateTuple: Quadruple<Profile, Boolean, Boolean, Boolean>) {
            val (profile, isOwnProfile, isAdminAccess, isDriveEnabledInPricePlan) = profileStateTuple

            fragment.highContrast = isOwnProfile
            fragment.avatarChanged = profile.imageUrl != null
            fragment.setName(profile.name)
            fragment.phoneNumberViewHelper.showParsedNumber(profile.phoneNumber)
            // When the profile has no type, the type label and its image view are left as any
            // earlier bind set them.
            profile.type?.let { profileType ->
                fragment.binding.profileTypeValueTextView.text = fragment.getString(when (profileType) {
                    ProfileType.Admin -> R.string.profile_settings_admin_type_name
                    ProfileType.Child -> R.string.profile_settings_child_type_name
                    ProfileType.Thing -> R.string.profile_settings_thing_type_name
                    ProfileType.Home -> R.string.profile_settings_home_type_name
                    ProfileType.Viewer -> R.string.profile_settings_viewer_type_name
                    ProfileType.Unmanaged -> R.string.profile_settings_unmanaged_type_name
                })

                val allowedTypes = fragment.clientConfigurationService.profileTypes ?: emptyList()
                if (allowedTypes.contains(ProfileType.Viewer) && allowedTypes.contains(ProfileType.Admin)) {
                    profileType.ordinal
                }

                // The type image is hidden for every non-null profile type.
                fragment.binding.profileTypeValueImageView.visibility = View.GONE
            }

            fragment.updateAvatar(
                    avatarTextResult = profile.name,
                    avatarUrl = profile.imageUrl
            )

            val isPushEnabled = profile.data.isPushNotificationsEnabled
            // isChecked is set before the new listener is attached, so applying the stored value
            // does not reach that listener. The listener is built with the same value as its
            // starting state. The own-push and drive switches below follow the same order.
            fragment.binding.pushFromOtherSwitch.apply {
                isChecked = isPushEnabled
                setOnCheckedChangeListener(PushNotifSwitchListener(
                        this,
                        fragment,
                        isPushEnabled
                ))
            }
            fragment.setReceiveOwnPushText(profile.name)

            val isReceiveOwnPushEnabled = profile.data.isOwnPushNotificationsEnabled
            fragment.binding.ownPushSwitch.apply {
                isChecked = isReceiveOwnPushEnabled
                setOnCheckedChangeListener(OwnNotifSwitchListener(
                        this,
                        fragment,
                        isReceiveOwnPushEnabled
                ))
            }

            val isDriveScoreEnabled = profile.data.isDriveEnabled
            val occupantType = profile.data.occupantType
            // Example: a plan without drive gives true. A plan with drive and a null occupant type
            // logs an error and gives true. A plan with drive and Passenger gives false, so the
            // section is shown with the Passenger label.
            val hideDriveSettingsSection = when {
                !isDriveEnabledInPricePlan -> {
                    true
                }
                occupantType == null -> {
                    timber.log.Timber.e("Drive is enabled in price plan but occupant type is null - there is inconsistency in provided model!")
                    true
                }
                else -> {
                    false
                }
            }
            if (hideDriveSettingsSection) {
                fragment.binding.driveSettingsSection.visibility = View.GONE
            } else {
                fragment.binding.driveSettingsSection.visibility = View.VISIBLE
                fragment.binding.driveSwitch.apply {
                    isChecked = isDriveScoreEnabled
                    setOnCheckedChangeListener(DriveScoreSwitchListener(
                            this,
                            fragment,
                            isDriveScoreEnabled
                    ))
                }

                // The !! cannot throw here, because this branch is reached only when occupantType
                // was non-null in the when above.
                fragment.binding.occupantTypeValueTextView.text = fragment.getString(when (occupantType!!) {
                    OccupantType.Driver -> R.string.profile_settings_driver_type_name
                    OccupantType.Passenger -> R.string.profile_settings_passenger_type_name
                })

                fragment.binding.occupantTypeLayout.setOnClickListener(OccupantTypeClickListener(fragment))

                // The occupant type control starts enabled only when drive score is on, matching
                // the switch just set.
                fragment.setOccupantTypeEnabled(isDriveScoreEnabled)
            }

            // Only profiles the view model reports as editable keep the share-location switch. Its
            // label takes fragment.profile's name rather than the bound profile's name. If
            // fragment.profile is null, the formatted text gets the word null in place of a name.
            when (fragment.viewModel.canEditProfile(fragment.profileId)) {
                false -> {
                    fragment.binding.shareMyLocationSwitch.visibility = View.GONE
                    fragment.binding.shareMyLocationDeviderView.visibility = View.GONE
                }
                true -> {
                    fragment.binding.shareMyLocationSwitch.apply {
                        text = fragment.getString(R.string.profile_settings_share_my_location_switch_description,
                                fragment.profile?.name)
                        setOnClickListener(ShareLocationClickListener(fragment))
                    }
                }
            }
        }
    }
