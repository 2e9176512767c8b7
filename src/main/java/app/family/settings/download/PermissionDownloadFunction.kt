/*
 * Turns a permission result into the download work. True fetches the account settings and hands
 * the response to WriteResponseFunction. False fails at once with a FORBIDDEN RepositoryException,
 * and no request is made.
 */
package app.family.settings.download

import app.network.api.error.ErrorType
import com.dallenia.safepath.family.core.exception.RepositoryException
import io.reactivex.Completable
import io.reactivex.functions.Function

class PermissionDownloadFunction(
    private val dependencies: DownloadDependencies
) : Function<Boolean, Completable> {

    @Throws(Exception::class)
    override fun apply(permission: Boolean): Completable {
        return if (permission) {
            dependencies.accountService.getAccountSettings()
                .flatMapCompletable(WriteResponseFunction(dependencies))
        } else {
            // The error Completable is returned rather than thrown, so it reaches subscribers as a
            // normal stream error.
            Completable.error(
                RepositoryException(ErrorType.FORBIDDEN)
            )
        }
    }
}
