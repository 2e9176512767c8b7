/*
 * Each call builds a Completable that runs every given profile through ProfileDeleteMapper and
 * completes once all the resulting Completables complete.
 */
package app.coppa.consent

import com.dallenia.safepath.family.core.data.model.Profile
import io.reactivex.Completable
import io.reactivex.Observable
import java.util.concurrent.Callable

class ProfileLoader(val viewModel: ProfileViewModel, val profileIds: List<Profile>) : Callable<Completable> {

    override fun call(): Completable = Observable.fromIterable(profileIds).flatMapCompletable(ProfileDeleteMapper(this))
}
