/*
 * A dialog that lists the profiles whose map markers overlap, given as profile ids, with the
 * user's own profile listed first. onCreate reads the ids, looks up the own profile id, and
 * installs a slide adapter of GroupedProfilesAdapter; if the ids are missing, it logs and
 * dismisses. onCreateView picks the matching profiles and sorts them with profileComparator.
 * Selecting a profile acts through the listener, which must be a MapFragment: it opens the
 * profile's details or reports that the profile is gone, and then may dismiss the map's grouped
 * marker dialog.
 */
package app.dorbenex

import activitybase.BaseActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.devicemap.MapFragment
import app.family.devices.ProfileRepository
import app.grouped.ui.GroupedProfilesAdapter
import app.resources.StringResources
import app.ui.util.UnsetValues
import com.dallenia.safepath.family.core.activity.profile.ProfileDetailsActivity
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.fragment.groupedmarker.GroupedMarkerDialogFragment
import javax.inject.Inject

class GroupedProfilesDialogFragment: GroupedMarkerDialogFragment<Profile>(), GroupedProfilesAdapter.ProfileSelectListener {

    @Inject lateinit var profileService: ProfileRepository
    @Inject lateinit var requestManager: b.g.a.j

    private var overlapProfileIds: List<Long> = emptyList()
    /**
     * Stays UNSET_VALUE until onCreate finds arguments and a current profile. Both the comparator
     * and the adapter read it.
     */
    private var ownProfileId: Long = UnsetValues.UNSET_VALUE

    var listener: ProfileSelectionListener? = null

    /**
     * The own profile sorts first, and the rest follow case-insensitively by name. For example,
     * with own id 5 and the profiles Zoe (5), amy and Bob, the order is Zoe, amy, Bob.
     */
    private val profileComparator = object: Comparator<Profile> {

        override fun compare(p1: Profile, p2: Profile): Int {
            return when {
                ownProfileId == p1.id -> -1
                ownProfileId == p2.id -> 1
                else -> String.CASE_INSENSITIVE_ORDER.compare(p1.name, p2.name)
            }
        }
    }

    override fun onAttach(context: Context) {
        (activity as? BaseActivity)?.activityComponent?.injectGroupedProfilesDialog(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The let block returns Unit, so ids is null only when the array is absent, and only then
        // does the dialog dismiss.
        val ids = arguments?.getLongArray("EXTRA_OVERLAP_MARKERS")?.let {
            overlapProfileIds = it.toList()
            // With no current profile, the own id remains unset, so no profile in the list is
            // moved to the front.
            ownProfileId = profileService.get()?.id ?: UnsetValues.UNSET_VALUE
            adapter = GroupedMarkersSlideAdapter {
                GroupedProfilesAdapter(requestManager, ownProfileId, this)
            }
            return@let
        }

        if (ids == null) {
            timber.log.Timber.e("Profile ids are not provided")
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val overlaps = overlapProfileIds.toSet()
        // Only profiles still held by the repository are shown. Ids without a profile are dropped,
        // and duplicate ids collapse through the set.
        val all = profileService.all.filterTo(ArrayList<Profile>()) { overlaps.contains(it.id) }
        setData(all.sortedWith(profileComparator))
        return binding.root
    }

    override fun onProfileSelected(profile: Profile) {
        listener?.also {
            // The listener is cast to MapFragment, so any other listener type throws
            // ClassCastException here.
            val mapFragment = it as MapFragment
            if (mapFragment.isAdded) {
                // The profile is fetched again because it may have been removed since the list was
                // built. If it is gone, a popup whose description names it is shown through the
                // map fragment's listener instead.
                if (profileService.getProfile(profile.id) != null) {
                    val intent = Intent(mapFragment.activity, ProfileDetailsActivity::class.java)
                    intent.putExtra("EXTRA_PROFILE_ID", profile.id)
                    mapFragment.startActivity(intent)
                } else {
                    val title = mapFragment.getString(StringResources.error_proceed_popup_title)
                    val description = mapFragment.getString(StringResources.item_no_longer_exist_popup_description, profile.name)
                    mapFragment.listener?.findByPair(title, description)
                }
                // The dialog being dismissed is the map fragment's groupedMarkerDialog. The flag
                // is cleared only when that dialog exists, so it stays true while the dialog is
                // null.
                if (mapFragment.dorbeNexShown) {
                    mapFragment.groupedMarkerDialog?.let { dialog ->
                        dialog.dismiss()
                        mapFragment.dorbeNexShown = false
                    }
                }
            }
        }
    }

    override fun onViewReleased() {
        return
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * This interface declares no methods. onProfileSelected relies on the listener being a
     * MapFragment.
     */
    interface ProfileSelectionListener

    companion object {
        val TAG: String = GroupedProfilesDialogFragment::class.java.simpleName
    }
}
