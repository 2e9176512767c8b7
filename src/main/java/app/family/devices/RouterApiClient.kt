/*
 * Wraps the router API in Singles that emit only a successful, non-null body. Each method turns a
 * failed status or a missing body into UNKNOWN_ERROR, then sends that error and any network
 * failure through onSingleError, which logs it and rebuilds it as a RepositoryException from the
 * throwable.
 */
package app.family.devices

import app.network.api.error.ErrorType
import api.RouterApi
import com.dallenia.safepath.family.core.data.model.ProfileDevice
import com.dallenia.safepath.family.core.data.model.RouterTokenBundle
import com.dallenia.safepath.family.core.exception.RepositoryException
import io.reactivex.Single
import io.reactivex.functions.Function
import app.helpers.Helpers
import app.util.DateFormatter

class RouterApiClient : RouterGateway {
    val routerApi: RouterApi

    constructor(routerApi: RouterApi) : super() {
        this.routerApi = routerApi
    }

    /**
     * Called from every method's onErrorResumeNext, so even the UNKNOWN_ERROR raised inside
     * flatMap is wrapped again here. The error passed on is the Callable that errorResult returns,
     * which Single.error calls at subscription.
     */
    private fun <T> onSingleError(e: Throwable): Single<T> {
        timber.log.Timber.e(e)
        val exception = RepositoryException(
            DateFormatter.errorFromThrowable(
                e
            )
        )
        return Single.error(Helpers.errorResult(timber.log.Timber.asTree(), exception, exception) as java.util.concurrent.Callable<out Throwable>)
    }

    override fun authorize(cuuid: String): Single<RouterTokenBundle> {
        return routerApi.authorizeRouter(cuuid).flatMap {
            val body = it.body()
            if (it.isSuccessful && body != null) {
                return@flatMap Single.just<RouterTokenBundle>(body)
            }

            return@flatMap Single.error<RouterTokenBundle>(
                RepositoryException(ErrorType.UNKNOWN_ERROR)
            )
        }.onErrorResumeNext(Function { onSingleError<RouterTokenBundle>(it) })
    }

    override fun getDiscoveredDevices(cuuid: String): Single<List<ProfileDevice>> {
        return routerApi.getRouterDevices(cuuid).flatMap {
            val devices = it.body()
            if (it.isSuccessful && devices != null) {
                // The response list is sorted in place, by name and ignoring case, and that same
                // list object is emitted.
                devices.sortWith(ProfileDeviceNameComparator())
                return@flatMap Single.just<List<ProfileDevice>>(devices)
            }

            return@flatMap Single.error<List<ProfileDevice>>(
                RepositoryException(ErrorType.UNKNOWN_ERROR)
            )
        }.onErrorResumeNext(Function { onSingleError<List<ProfileDevice>>(it) })
    }

    override fun isOnline(cuuid: String): Single<Boolean> {
        return routerApi.isRouterOnline(cuuid).flatMap {
            val body = it.body()
            if (it.isSuccessful && body != null) {
                return@flatMap Single.just<Boolean>(body)
            }

            return@flatMap Single.error<Boolean>(
                RepositoryException(ErrorType.UNKNOWN_ERROR)
            )
        }.onErrorResumeNext(Function { onSingleError<Boolean>(it) })
    }
}
