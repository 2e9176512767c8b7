/*
 * Writes a downloaded response to the public downloads folder under the shared file name and
 * returns an already-completed Completable. The write happens eagerly when apply runs on the
 * emitted response, not when the returned Completable is subscribed.
 */
package app.family.settings.download

import app.ui.util.DeviceUtils
import app.network.api.error.ErrorType
import retrofit2.Response
import okhttp3.ResponseBody
import com.dallenia.safepath.family.core.exception.RepositoryException
import io.reactivex.Completable
import io.reactivex.functions.Function
import java.io.IOException

class WriteResponseFunction(
    private val dependencies: DownloadDependencies
) : Function<Response<ResponseBody>, Completable> {

    @Throws(Exception::class)
    override fun apply(response: Response<ResponseBody>): Completable {
        return try {
            DeviceUtils.saveToPublicDownloads(response, dependencies.fileName)
            Completable.complete()
        } catch (e: IOException) {
            timber.log.Timber.w("Unable to write file")
            Completable.error(
                RepositoryException(ErrorType.UNKNOWN_ERROR)
            )
        }
    }
}
