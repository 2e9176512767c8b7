/*
 * Renders a child profile card in the dashboard list and sends its two action buttons to a
 * fragment callback. bind reads the profile from an InfoCardDashboardItem and loads the avatar
 * through AvatarHelper. It then asks the view model's price plan service, blocking on each answer,
 * whether the age-group row, the status row and the action bar may be shown. Unmanaged profiles
 * get no avatar URL and a dash placeholder in each value field. Clicks go to
 * ProfileActionListener, built once per holder in init, which picks its branch from the Class
 * token it was given, not from the clicked view.
 */
package app.dashboard.child

import android.view.View
import app.dashboard.timelimit.ChildDashboardFragment
import app.dashboard.timelimit.OffTimeDashboardViewModel
import app.family.devicetracking.AvatarHelper
import app.resources.ColorResources
import app.resources.DimenRes
import app.resources.StringResources
import app.ui.binding.CellInfoCardBinding
import b.g.a.j as RequestManager
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileType
import com.dallenia.safepath.family.core.data.model.dashboard.ChildDashboardItem
import com.dallenia.safepath.family.core.data.model.dashboard.InfoCardDashboardItem
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ProfileAgeGroup

/**
 * The two callbacks are not stored as fields; only the listeners built in init capture them, so a
 * holder keeps the same callbacks for every item it later binds.
 */
class ChildProfileViewHolder(
    private val binding: CellInfoCardBinding,
    private val requestManager: RequestManager,
    private val dashboardViewModel: OffTimeDashboardViewModel,
    callback: CheckInCallback?,
    familyAlertCallback: FamilyAlertCallback?
) : DashboardItemViewHolder(binding.root) {

    init {
        // Each listener is paired with the interface class that selects its branch in onClick;
        // with a null callback the click does nothing.
        binding.dashboardCheckinButton.setOnClickListener(ProfileActionListener(CheckInCallback::class.java, callback))
        binding.dashboardFamilyAlertButton.setOnClickListener(ProfileActionListener(FamilyAlertCallback::class.java, familyAlertCallback))
    }

    override fun bind(childDashboardItem: ChildDashboardItem) {
        (childDashboardItem as InfoCardDashboardItem).let {
            val profile: Profile = it.profile
            val isProfileUnmanaged: Boolean = profile.type == ProfileType.Unmanaged
            // Unmanaged profiles pass a null URL, so their stored imageUrl is never handed to the
            // avatar loader.
            val avatarImageUrl =
                if (isProfileUnmanaged) null
                else profile.imageUrl

            // Both sizes are read in pixels from dimension resources on each bind.
            val avatarImageSize: Float =
                binding.avatarImageView.context.resources.getDimension(DimenRes.avatar_circle_letter_image_size)

            val avatarTextSize: Float =
                binding.avatarImageView.context.resources.getDimension(DimenRes.text_headline_large)

            // Home-type profiles get their own avatar colour pair, chosen by the same isHome check
            // as the text colour below.
            val backgroundColorId: Int =
                if (profile.type.isHome) ColorResources.home_avatar_background
                else ColorResources.avatar_background

            val textColorId: Int =
                if (profile.type.isHome) ColorResources.home_avatar_text
                else ColorResources.avatar_text

            AvatarHelper.loadImage(
                binding.avatarImageView.context,
                requestManager,
                null,
                binding.avatarImageView,
                profile.name,
                avatarImageUrl,
                backgroundColorId,
                textColorId,
                avatarImageSize,
                avatarTextSize,
                AvatarHelper.getProfileIconResource(profile, true)
            )

            binding.nameTextView.text = profile.name
            binding.deviceNameTextView.text = it.deviceName

            val ageGroup: ProfileAgeGroup? = profile.data.ageGroup
            // Age groups are matched by their position in the enum
            val labelResId: Int = when (ageGroup?.ordinal) {
                0 -> StringResources.child_dashboard_age_level_young_child
                1 -> StringResources.child_dashboard_age_level_pre_teen
                2 -> StringResources.child_dashboard_age_level_teen
                5 -> StringResources.child_dashboard_age_level_none
                // Only ordinals 0, 1, 2 and 5 have labels; a missing age group or any other
                // ordinal yields -1, which hides the age row below, and other ordinals also log an
                // error (for example ordinal 3).
                null -> -1
                else -> {
                    timber.log.Timber.e("Unsupported age group %s", ageGroup)
                    -1
                }
            }

            // blockingGet holds up bind until the service answers; with no device the result is
            // false and the row is hidden.
            val isAgeGroupAllowed = dashboardViewModel.getDevice()?.let { device ->
                dashboardViewModel.pricePlanService.allowsProfile(device.type).blockingGet()
            } ?: false

            // The row needs both plan permission and a known label; an unmanaged profile then
            // shows the dash instead of its age label.
            if (isAgeGroupAllowed && labelResId != -1) {
                binding.filterDashboardImageView.visibility = View.VISIBLE
                binding.filterDashboardTextView.visibility = View.VISIBLE
                binding.filterDashboardValueTextView.visibility = View.VISIBLE
                if (isProfileUnmanaged) binding.filterDashboardValueTextView.setText(StringResources.child_dashboard_unmanaged_dash_value)
                else binding.filterDashboardValueTextView.setText(labelResId)
            } else {
                binding.filterDashboardImageView.visibility = View.GONE
                binding.filterDashboardTextView.visibility = View.GONE
                binding.filterDashboardValueTextView.visibility = View.GONE
            }

            // Uses the same allowsProfile check as the age row, so both rows show or hide together
            // for a given device.
            val isStatusAllowed = dashboardViewModel.getDevice()?.let { device ->
                dashboardViewModel.pricePlanService.allowsProfile(device.type).blockingGet()
            } ?: false

            if (isStatusAllowed) {
                binding.statusDashboardImageView.visibility = View.VISIBLE
                binding.statusDashboardTextView.visibility = View.VISIBLE
                binding.statusDashboardValueTextView.visibility = View.VISIBLE
                if (isProfileUnmanaged) binding.statusDashboardValueTextView.setText(StringResources.child_dashboard_unmanaged_dash_value)
                else binding.statusDashboardValueTextView.setText(it.status)
            } else {
                binding.statusDashboardImageView.visibility = View.GONE
                binding.statusDashboardTextView.visibility = View.GONE
                binding.statusDashboardValueTextView.visibility = View.GONE
            }

            // The device count has no plan check and is written on every bind; unmanaged profiles
            // show the dash instead of the number.
            if (isProfileUnmanaged) binding.devicesDashboardValueTextView.setText(StringResources.child_dashboard_unmanaged_dash_value)
            else binding.devicesDashboardValueTextView.text = it.devicesInProfile.toString()

            // The check-in permission decides whether the whole action area shows, not only the
            // check-in button.
            val areActionsAllowed = dashboardViewModel.getDevice()?.let { device ->
                dashboardViewModel.pricePlanService.isCheckInAllowed(device.type).blockingGet()
            } ?: false

            with(binding) {
                infoCardActionView.visibility = if (areActionsAllowed) View.VISIBLE else View.GONE

                dashboardCheckinButton.visibility = if (areActionsAllowed) View.VISIBLE else View.GONE
                dashboardCheckinButton.visibility = if (areActionsAllowed) View.VISIBLE else View.GONE

                // The family alert button and text are hidden on every bind, and a gone view takes
                // no clicks, so its listener cannot fire while it stays hidden.
                dashboardFamilyAlertButton.visibility = View.GONE

                dashboardFamilyAlertText.visibility = View.GONE
            }
        }
    }

    /**
     * Keeps the callback as Any, and type decides which cast and handler apply; both handlers cast
     * the callback straight to ChildDashboardFragment, so any other implementation of these
     * interfaces throws ClassCastException on click.
     */
    internal class ProfileActionListener(
        val type: Class<*>,
        private val callback: Any?
    ) : View.OnClickListener {

        override fun onClick(view: View) {

            fun whenCheckInCallback(callback: CheckInCallback?) {
                callback?.let {
                    it as ChildDashboardFragment
                    it.analytics.logEvent("CheckInIcon")

                    val isCheckInAllowed = it.profileViewModel.getDevice()?.let { device ->
                        it.profileViewModel.pricePlanService.allowsCheckIn(device.type).blockingGet()
                    } ?: false

                    // If the plan allows check-in and the fragment still has an activity, that
                    // activity is passed on; otherwise, including when there is no device, the
                    // check-in upselling flow is launched.
                    if (isCheckInAllowed) it.activity?.let { activity -> b.l.e.x.h.s1(activity) }
                    else it.launchActivityById(StringResources.CheckInUpsellingFlow, null)
                }
            }

            fun whenFamilyAlertCallback(callback: FamilyAlertCallback?) {
                callback?.let {
                    it as ChildDashboardFragment
                    it.analytics.logEvent("FamilyAlertIcon")

                    // This path has no plan check: after logging, it always opens the family alert
                    // upselling flow.
                    it.launchActivityById(StringResources.FamilyAlertUpsellingFlow, null)
                }
            }

            // The Class token is compared by equality; a token that matches neither interface
            // throws.
            when (type) {
                CheckInCallback::class.java -> { whenCheckInCallback(callback as? CheckInCallback) }
                FamilyAlertCallback::class.java -> { whenFamilyAlertCallback(callback as? FamilyAlertCallback) }
                else -> throw NullPointerException()
            }
        }
    }

    /**
     * Marker interfaces with no members; each serves only as the type token and parameter type for
     * its callback.
     */
    interface CheckInCallback
    interface FamilyAlertCallback
}
