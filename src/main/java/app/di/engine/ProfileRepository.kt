/*
 * Declares loading of profiles that have parental consent, as a stream of lists.
 */
package app.di.engine

import com.dallenia.safepath.family.core.data.model.Profile
import io.reactivex.Flowable

interface ProfileRepository {
    fun getProfiles(): Flowable<List<Profile>>
}
