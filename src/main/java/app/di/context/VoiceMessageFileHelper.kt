/*
 * Keeps voice message audio in a voicemessages folder under the app's internal files directory.
 * writeResponseToFile streams a downloaded body there. getFilePath and getAudioLength build that
 * same path from a bare file name, and deleteFile removes a file by its full path.
 */
package app.di.context

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import java.io.File
import okhttp3.ResponseBody
import timber.log.Timber

class VoiceMessageFileHelper(var appContext : Context) {

    /**
     * Returns the duration in milliseconds from the file's metadata. A missing duration or any
     * failure yields 0, so callers cannot tell an empty clip from an error.
     */
    fun getAudioLength(fileName: String): Int {
        val sdkVersion = Build.VERSION.SDK_INT
        Timber.d("retrieveLength($fileName)")
        // create retriever object
        val retriever = MediaMetadataRetriever()

        var time = 0
        try {
            val path = "${appContext.filesDir.absoluteFile}/voicemessages/${fileName}"
            Timber.d("filepath : $path")
            Timber.d("File exists: ${File(path).exists()}")
            retriever.setDataSource(appContext, Uri.parse(path))
            val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            time = duration?.toInt() ?: 0

        } catch (e: Exception) {
            Timber.e("Error when retrieving audio length")
            Timber.e(e)
            Timber.d("Retry fetching file duration")

        } finally {
            retriever.release()
            // close() exists only from API 29 (Q), so older releases rely on release() alone.
            if (sdkVersion >= Build.VERSION_CODES.Q) {
                retriever.close()
            }
        }

        return time
    }

    /**
     * Takes a full path, unlike the other methods, so pass getFilePath's result.
     */
    fun deleteFile(filePath : String): Boolean{
        return File(filePath).delete()
    }

    fun writeResponseToFile(responseBody: ResponseBody, fileName: String): Boolean {
        Timber.d("writeFileToLocalStorage($responseBody, $fileName)")

        val voiceMessageFolder= File("${appContext.filesDir.absoluteFile}/voicemessages/")
        if(!voiceMessageFolder.exists()) {
            val isFolderCreated = voiceMessageFolder.mkdirs()
            Timber.d("Create messages folder with path ${voiceMessageFolder.path} | Success: $isFolderCreated")
        }
        val path = "${appContext.filesDir.absoluteFile}/voicemessages/$fileName"

        Timber.d("write file to : $path")
        // use closes both streams. An existing file with that name is overwritten, and I/O errors
        // propagate instead of returning false.
        responseBody.byteStream().use { input -> File(path).outputStream().use { input.copyTo(it) } }
        return true
    }

    fun getFilePath(fileName: String) : String{
        return "${appContext.filesDir.absoluteFile}/voicemessages/$fileName"
    }

}
