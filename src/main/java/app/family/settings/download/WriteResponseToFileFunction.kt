/*
 * Writes a downloaded response into downloads through a Context, under the shared file name. The
 * write happens eagerly inside apply. Success returns a completed Completable, and an IOException
 * becomes a Completable failing with an UNKNOWN_ERROR RepositoryException.
 */
package app.family.settings.download

import android.content.Context
import app.ui.util.DeviceUtils
import app.network.api.error.ErrorType
import retrofit2.Response
import okhttp3.ResponseBody
import com.dallenia.safepath.family.core.exception.RepositoryException
import io.reactivex.Completable
import io.reactivex.functions.Function
import java.io.IOException

class WriteResponseToFileFunction(
    private val dependencies: DownloadDependencies,
    private val context: Context
) : Function<Response<ResponseBody>, Completable> {

    @Throws(Exception::class)
    override fun apply(response: Response<ResponseBody>): Completable {
        return try {
            // Unlike WriteResponseFunction, this needs the Context given at construction; any
            // exception other than IOException escapes apply and becomes the stream's error as
            // thrown.
            DeviceUtils.saveToDownloads(context, response, dependencies.fileName)
            Completable.complete()
        } catch (e: IOException) {
            timber.log.Timber.w("Unable to write file")
            Completable.error(
                RepositoryException(ErrorType.UNKNOWN_ERROR)
            )
        }
    }
}
