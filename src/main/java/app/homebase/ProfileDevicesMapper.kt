package app.homebase

import com.dallenia.safepath.family.core.data.model.Profile
import io.reactivex.Completable
import io.reactivex.functions.Function

/**
 * The incoming profile is not used; both profiles come from their own fetches.
 */
class ProfileDevicesMapper(val parent: AssignDevicesFunction) : Function<Profile, Completable> {
    override fun apply(current: Profile): Completable {

        // one copy gets the devices assigned, the other is the base for the patch
        val withUnmanaged = parent.viewModel.profileService.allAsync
            .map(FindUnmanagedProfile)

        // A second fetch, so changing one result does not alter the patch base.
        val withoutUnmanaged = parent.viewModel.profileService.allAsync
            .map(FindUnmanagedProfile)

        // zipWith waits for both lookups; if either fails, the Completable fails.
        return withUnmanaged.zipWith(withoutUnmanaged, ProfilePairCollector)
            .flatMapCompletable(UnassignedDevicesMapper(this))
    }
}
