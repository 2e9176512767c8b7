/*
 * Uploads the SDK's diagnostic files for one driver and reports overall success through the shared
 * BooleanRef. execute first checks connectivity and the upload switch. It then starts three
 * coroutines in the caller's scope, which upload shared-preference files, zipped log entries and
 * databases to /v1/upload_file/<encoded driverId>/<name> through the HTTP provider. Each coroutine
 * reads context and configuration from the FileUploader on its own. execute awaits them in a fixed
 * order, and the result is true only when all three yield true.
 */
package app.core2

import android.content.Context
import com.gallevo.sdk.utilities.HttpHelperFunctions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import java.io.File
import java.io.FileOutputStream
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.Locale
import java.util.zip.ZipOutputStream
import kotlin.jvm.internal.Ref.BooleanRef

/**
 * Keeps no state of its own; result is an out-parameter that execute writes on each normal return,
 * either early with false or at the end with the combined outcome.
 */
internal class FileUploadJob(private val task: app.core2.FileUploader, private val result: BooleanRef) {

    suspend fun execute(coroutineScope: CoroutineScope) {
        // A missing network or a disabled upload setting fails the whole job before any coroutine
        // starts, so no file is read or sent.
        if (!SdkUtils.isNetworkConnected(task.appContext) || SdkUtils.isUploadDisabled(task.appContext)) {
            result.element = false
            return
        }
        // async starts each block right away, so the three uploads run at the same time; each
        // block yields true on success.
        val uploadSharedPrefs = coroutineScope.async {
            val context: Context? = task.appContext
            val config = task.configuration
            var uploaded = false
            // success starts true and is combined with &&, so once one upload fails, uploadFile is
            // not called for the later matching files.
            var success = true
            // Without a context, a configuration or an SDK key nothing is uploaded and this
            // coroutine yields false.
            if (context != null && config != null && URLEncoder.encode(config.driverId, FileUploader.utf8Name) != null
                && config.sdkKey != null
            ) {
                Logger2.log("FileUploaderTask", "uploadSharedPreferences", "Uploading sharedPreferences File")
                val parent: String? = context.filesDir.parent
                // A missing parent directory is logged and treated as nothing to upload, so the
                // coroutine still yields true.
                if (parent == null) {
                    Logger2.log(
                        "FileUploaderTask", "uploadSharedPreferences",
                        "Path of the parent directory of shared_prefs is null, returning true"
                    )
                } else {
                    val sharedPrefsDir = File(parent + "/shared_prefs")
                    // A directory that cannot be listed counts as success but is not reported as uploaded
                    val files: Array<File>? = if (sharedPrefsDir.isDirectory) sharedPrefsDir.listFiles() else emptyArray()
                    if (files != null) {
                        for (sharedPreferencesFile in files) {
                            val name = sharedPreferencesFile.name
                            // Only files whose names start with the SDK prefix are sent; any other
                            // preference files in the directory are ignored.
                            if (name.startsWith("com.gallevo.sdk._prefs")) {
                                // With driverId "a b" and file "com.gallevo.sdk._prefs.xml" this
                                // gives "/v1/upload_file/a+b/com.gallevo.sdk._prefs.xml", because
                                // URLEncoder turns the space into a plus.
                                val uploadPath = String.format(
                                    Locale.US, "/v1/upload_file/%s/%s",
                                    URLEncoder.encode(config.driverId, FileUploader.utf8Name), sharedPreferencesFile.name
                                )
                                success = success && (HttpHelperFunctions.provider as HttpHelperFunctions.SdkHttpFunctionProvider).uploadFile(
                                    context, sharedPreferencesFile, uploadPath, config.sdkKey,
                                    config.driverId, config.region
                                )
                            }
                        }
                        if (success) {
                            Logger2.log(
                                "FileUploaderTask", "uploadSharedPreferences",
                                "Uploaded sharedPreferences File successfully"
                            )
                        }
                    }
                }
                uploaded = success
            }
            uploaded
        }
        val uploadLogs = coroutineScope.async {
            val context: Context? = task.appContext
            val config = task.configuration
            var uploaded = false
            if (context != null && config != null
                && URLEncoder.encode(config.driverId, StandardCharsets.UTF_8.name()) != null
                && config.sdkKey != null
            ) {
                Logger2.log("FileUploaderTask", "uploadLogAsZip", "Uploading Logs File")
                // This runs before the directory listing below, so any files it writes into the
                // SDK directory are part of this upload.
                SdkUtils.flushPendingQueues()
                val sdkPath = File(context.filesDir, "com.gallevo.sdk")
                // listFiles takes a snapshot, so the zip files created in this same directory
                // during the loop are not iterated themselves; a null result falls through to the
                // else branch and counts as success.
                val files = sdkPath.listFiles()
                if (files != null) {
                    // uploaded starts true so the first entry is attempted; after a failure, later
                    // entries are still zipped and deleted, but the && skips their upload.
                    uploaded = true
                    for (file in files) {
                        val zipName = file.name + ".zip"
                        try {
                            val path = sdkPath.path
                            val name = file.name
                            // use closes the stream before the upload starts, so the zip is
                            // complete on disk when it is sent.
                            ZipOutputStream(FileOutputStream(File(path, zipName))).use { zipStream ->
                                task.addToZip(path, name, zipStream)
                                zipStream.flush()
                            }
                            val uploadPath = String.format(
                                Locale.US, "/v1/upload_file/%s/%s",
                                URLEncoder.encode(config.driverId, FileUploader.utf8Name), zipName
                            )
                            val zipFile = File(sdkPath.path, zipName)
                            val fileUploaded = uploaded && (HttpHelperFunctions.provider as HttpHelperFunctions.SdkHttpFunctionProvider).uploadFile(
                                context, zipFile, uploadPath, config.sdkKey,
                                config.driverId, config.region
                            )
                            // Deleted whether or not the upload succeeded. If an exception is
                            // thrown, the zip is deleted in the catch block.
                            zipFile.delete()
                            // Each pass overwrites uploaded, but an earlier failure carries
                            // forward through the && above, so one failed entry makes the final
                            // value false.
                            uploaded = fileUploaded
                        } catch (e: Exception) {
                            // An exception while zipping or uploading one entry removes its
                            // partial zip and marks the log upload failed, but the loop goes on to
                            // the remaining entries.
                            Logger2.log("FileUploaderTask", "uploadLogAsZip", "Error uploading log files: " + e.message)
                            File(sdkPath.path, zipName).delete()
                            uploaded = false
                        }
                    }
                    if (uploaded) {
                        Logger2.log("FileUploaderTask", "uploadLogAsZip", "Uploaded Log Files successfully")
                    }
                } else {
                    uploaded = true
                }
            }
            uploaded
        }
        val uploadCentralDatastore = coroutineScope.async {
            val context: Context? = task.appContext
            val config = task.configuration
            var uploaded = false
            if (context != null && config != null && URLEncoder.encode(config.driverId, FileUploader.utf8Name) != null
                && config.sdkKey != null
            ) {
                Logger2.log("FileUploaderTask", "uploadCentralDatastore", "Uploading CentralDatastore File")
                // Only databases whose names carry the SDK prefix are uploaded; an empty or
                // non-matching list still yields true.
                val databaseNames = context.databaseList()
                uploaded = true
                for (databaseName in databaseNames) {
                    if (databaseName.startsWith("com.gallevo.sdk.db.")) {
                        val databasePath = context.getDatabasePath(databaseName)
                        val uploadPath = String.format(
                            Locale.US, "/v1/upload_file/%s/%s",
                            URLEncoder.encode(config.driverId, FileUploader.utf8Name), databaseName
                        )
                        // && short-circuits, so after the first failed database the remaining ones
                        // are not sent.
                        uploaded = uploaded && (HttpHelperFunctions.provider as HttpHelperFunctions.SdkHttpFunctionProvider).uploadFile(
                            context, databasePath, uploadPath, config.sdkKey,
                            config.driverId, config.region
                        )
                    }
                }
                if (uploaded) {
                    Logger2.log(
                        "FileUploaderTask", "uploadCentralDatastore",
                        "Uploaded CentralDatastore File successfully"
                    )
                }
            }
            uploaded
        }
        // The results are awaited in a fixed order and the first false ends execute; a coroutine
        // not yet awaited is not cancelled here and keeps running in the caller's scope.
        if (!uploadSharedPrefs.await()) {
            result.element = false
            return
        }
        if (!uploadLogs.await()) {
            result.element = false
            return
        }
        result.element = uploadCentralDatastore.await()
    }
}
