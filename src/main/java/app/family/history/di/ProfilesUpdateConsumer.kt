/*
 * Applies a pair of profile list and enabled flag to a ProfileViewFragment. It first maps the
 * fragment's existing views by profile id. It rebuilds all views when the list is empty, has
 * changed, or the enabled flag changed. Otherwise it only rebinds data to the existing views. It
 * then stores the flag and the list for the next comparison.
 */
package app.family.history.di

import com.dallenia.safepath.family.core.data.model.ProfileWithDefaultDevice

class ProfilesUpdateConsumer(val viewModel: ProfileViewFragment) : io.reactivex.functions.Consumer<Pair<List<ProfileWithDefaultDevice>?, Boolean>>
{

    override fun accept(profiles: Pair<List<ProfileWithDefaultDevice>?, Boolean>) {
        var (masterProfilesList, enabled) = profiles
        var profilesWithDeviceList = masterProfilesList ?: emptyList()
        // Example: with isRefreshing false and enabled true, isAnimated becomes true, so even an
        // identical list takes the rebuild branch.
        val shouldUpdate = enabled != viewModel.isRefreshing
        viewModel.isAnimated = shouldUpdate
        // Views with no profile or id are left out. If two views share an id, the last one wins.
        val profileViewsMap = viewModel.loadNotifications().filter { it.profileWithDefaultDevice?.profile?.id != null }.associateBy({ it.profileWithDefaultDevice!!.profile.id!! }, { it })
        if (profilesWithDeviceList.isEmpty()) { // empty data set
            viewModel.applyProfileConstraints(viewModel.createProfileViews(emptyList(), profileViewsMap), enabled)
        } else if(profilesWithDeviceList.size == viewModel.profiles.size && // the lists are identical
            profilesWithDeviceList.indices.all { profilesWithDeviceList[it].profile.id == viewModel.profiles[it].profile.id } && !viewModel.isAnimated) {
            // Same ids in the same order. A profile with no matching view is skipped and gets
            // nothing bound.
            profilesWithDeviceList.forEach { profileWithDefaultDevice ->
                // check if the view exists and bind the data
                profileViewsMap[profileWithDefaultDevice.profile.id]?.let {
                    viewModel.bindProfileView(it, profileWithDefaultDevice)
                }
            }
        } else {
            viewModel.applyProfileConstraints(viewModel.createProfileViews(profilesWithDeviceList, profileViewsMap), enabled)
        }
        if (viewModel.isFirstRun) {
            viewModel.isFirstRun = false
        }
        // This must come after the comparison above, which reads the old value.
        viewModel.isRefreshing = enabled
        viewModel.profiles = profilesWithDeviceList
    }
}
