package app.ui.lists

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.base.TrackedFragment
import app.dashboard.timelimit.ChildDashboardFragment
import app.devicemap.MapFabFragment
import app.family.devices.ProfileRepository
import app.family.history.di.FamilyHubFragment
import com.dallenia.safepath.family.core.data.model.ProfileType

// behavior 1: only the fragment of the current page is resumed
class DashboardPagerAdapter(
    fragmentManager: FragmentManager,
    profileService: ProfileRepository
) : s2.p.d.x(fragmentManager, 1) {
    var currentFragment: TrackedFragment? = null
        private set
    /**
     * Set from the profile at construction, and again by the main screen when the profile type
     * switches; page count and page 0 follow it.
     */
    @JvmField
    var showChildDashboard: Boolean

    init {
        val profile = profileService.get()
        // A missing profile counts as Unmanaged, so it gets the single child page.
        val type = profile?.type ?: ProfileType.Unmanaged
        showChildDashboard = shouldShowChildDashboard(type)
    }

    /** @return True if only the child dashboard page is shown for this profile type. */
    fun shouldShowChildDashboard(type: ProfileType) = type in listOf(ProfileType.Child, ProfileType.Unmanaged, ProfileType.Home)

    /**
     * Either the child dashboard alone, or the family hub and the map.
     */
    override fun getCount() = if (showChildDashboard) 1 else 2

    override fun getItem(position: Int) = when (position) {
        0 -> {
            if (showChildDashboard) {
                ChildDashboardFragment()
            } else {
                FamilyHubFragment()
            }
        }
        else -> {
            val bundle = Bundle().apply {
                putBoolean("EXTRA_FROM_MAIN", true)
            }
            MapFabFragment().apply {
                arguments = bundle
            }
        }
    }

    /** Page 0 gets a distinct id per dashboard kind, so a cached fragment is not reused. */
    override fun getItemId(position: Int): Long =
        if (position == 0 && !showChildDashboard) 2L else position.toLong()

    override fun getItemPosition(item: Any): Int =
        if ((item is ChildDashboardFragment) == showChildDashboard) super.getItemPosition(item) else POSITION_NONE

    override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
        super.setPrimaryItem(container, position, item)
        // reloadData runs once per page change, and only for a visible TrackedFragment; setting
        // the same page again does nothing.
        if (item != currentFragment && item is TrackedFragment) {
            if (item.isVisible) {
                currentFragment = item
                item.reloadData()
            }
        }
    }
}
