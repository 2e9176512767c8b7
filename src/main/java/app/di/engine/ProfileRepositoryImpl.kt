/*
 * Loads the profiles with accepted parental consent and exposes the single HTTP result as a
 * Flowable. A 2xx with a body emits that one list and completes; any other outcome is logged and
 * ends the stream with a RepositoryException.
 */
package app.di.engine

import app.network.api.error.ErrorTypeMapper
import app.remote.extended.api.OverrideProfileApi
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.exception.RepositoryException
import io.reactivex.Flowable

class ProfileRepositoryImpl(
    private val overrideProfileApi: OverrideProfileApi
) : ProfileRepository {

    override fun getProfiles(): Flowable<List<Profile>> {
        return overrideProfileApi.getProfilesWithParentalConsent()
            .flatMapPublisher {
                if (it.isSuccessful && it.body() != null) {
                    Flowable.just(it.body()!!)
                } else {
                    val error =
                        RepositoryException(ErrorTypeMapper.errorTypeOf(it))
                    timber.log.Timber.w(error)
                    Flowable.error<List<Profile>>(error)
                }
            }
            .onErrorResumeNext { e: Throwable ->
                timber.log.Timber.e(e)
                // Errors from flatMapPublisher, including the RepositoryException above, are
                // wrapped again here with a type derived by ErrorTypeMapper.
                val error =
                    RepositoryException(ErrorTypeMapper.errorTypeOf(e))
                timber.log.Timber.w(error)
                Flowable.error<List<Profile>>(error)
            }
    }
}
