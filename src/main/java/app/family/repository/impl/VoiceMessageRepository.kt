/*
 * Keeps voice message rows in VoiceMessageDao and their audio files in a voicemessages folder
 * under filesDir, and schedules WorkManager jobs to move audio to and from the network. Inserting
 * a message with no url enqueues an upload worker named by its file name. Reading a message whose
 * file is absent or not flagged downloaded enqueues a download worker named by its url. Both use
 * KEEP unique work, so repeats add nothing while a job is pending.
 */
package app.family.repository.impl

import android.content.Context
import android.text.TextUtils
import app.di.context.VoiceMessageFileHelper
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.impl.WorkManagerImpl
import com.dallenia.safepath.family.core.data.database.dao.VoiceMessageDao
import com.dallenia.safepath.family.core.data.model.VoiceMessage
import com.dallenia.safepath.family.core.workers.DownloadVoiceMessageWorker
import com.dallenia.safepath.family.core.workers.UploadAndSendVoiceMessageWorker
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import java.io.File
import java.util.HashMap
import java.util.concurrent.TimeUnit

class VoiceMessageRepository(
    val voiceMessageDao: VoiceMessageDao,
    private val voiceMessageFileManager: VoiceMessageFileHelper
) : Repository<VoiceMessage> {

    /**
     * save writes through voiceMessageDao.update; the insert path is update below.
     */
    override fun save(entity: VoiceMessage): Maybe<VoiceMessage> {
        return voiceMessageDao.update(entity).andThen(Maybe.just(entity))
    }

    override fun update(entity: VoiceMessage): Maybe<VoiceMessage> {
        timber.log.Timber.d("create($entity)")
        // The generated row id is written into entity.id before the worker input is built, so the
        // upload job gets the stored id.
        return voiceMessageDao.insert(entity)
            .flatMapMaybe { t: Long ->
                entity.id = t
                // A message that already has a url is only stored; a null or empty url means the
                // audio still needs uploading.
                if (TextUtils.isEmpty(entity.url)) {
                    timber.log.Timber.d("start voice upload")
                    val context = voiceMessageFileManager.appContext
                    val data = HashMap<String, Any>().also {
                        it["voice_message_id"] = entity.id
                        it["voice_message_file_name"] = entity.fileName
                    }
                    timber.log.Timber.d("schedule(context, ${entity.id}, ${entity.fileName})")
                    val constraints = Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                    // The job waits for any network connection and backs off exponentially from 10
                    // seconds on retry.
                    val workRequest = OneTimeWorkRequest.Builder(UploadAndSendVoiceMessageWorker::class.java)
                        .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000L, TimeUnit.MILLISECONDS)
                        .setInputData(
                            Data.Builder()
                                .putAll(data)
                                .putString("WORKER_TYPE_KEY", "WORKER_TYPE_UNIQUE")
                                .build()
                        )
                        .setConstraints(constraints)
                        .build()
                    // KEEP under the file name means a second insert for the same file leaves a
                    // queued or running upload in place.
                    WorkManagerImpl.getInstance(context)
                        .enqueueUniqueWork(entity.fileName, ExistingWorkPolicy.KEEP, workRequest)
                    timber.log.Timber.d("Work enqueued...")
                }
                Maybe.just(entity)
            }
    }

    override fun delete(entity: VoiceMessage): Completable {
        throw UnsupportedOperationException("Not implemented")
    }

    override fun get(id: Any?): Flowable<VoiceMessage> {
        // A null or non-Number id fails the cast; Int and other numbers are widened to Long.
        return getById((id as Number).toLong())
    }

    fun deleteById(id: Long): Completable {
        timber.log.Timber.d("deleteById($id)")
        // The row is read first because the url, which names the download job, and the file name
        // are stored only there.
        return voiceMessageDao.getById(id)
            .flatMapCompletable { voiceMessage: VoiceMessage ->
                timber.log.Timber.d("getById: $voiceMessage")
                timber.log.Timber.d("cancelDownloadWorkIfExists(${voiceMessage.url})")
                // Cancelling by url stops a download queued by getById for this message from
                // staying active after deletion.
                WorkManagerImpl.getInstance(voiceMessageFileManager.appContext)
                    .cancelUniqueWork(voiceMessage.url)
                val path = voiceMessageFileManager.getFilePath(voiceMessage.fileName)
                val result = voiceMessageFileManager.deleteFile(path)
                timber.log.Timber.d("${voiceMessage.fileName} deleted: $result")
                // Retry the delete once if the first attempt failed
                if (!result) {
                    voiceMessageFileManager.deleteFile(path)
                    timber.log.Timber.d("Retrying delete. ${voiceMessage.fileName} deleted: $result")
                }
                // The row is deleted only after the file, and this DAO Completable becomes the
                // result.
                voiceMessageDao.deleteById(id)
            }
    }

    override fun getAll(): Flowable<List<VoiceMessage>> {
        throw UnsupportedOperationException("Not implemented")
    }

    override fun clearAll(): Completable {
        throw UnsupportedOperationException("Not implemented")
    }

    fun getById(id: Long): Flowable<VoiceMessage> {
        timber.log.Timber.d("get($id)")
        // distinctUntilChanged means the file check and any scheduling run only when the stored
        // row actually changes.
        return voiceMessageDao.getById(id)
            .distinctUntilChanged()
            .map { message: VoiceMessage ->
                timber.log.Timber.d("voice message received: $message")
                // An empty file name counts as a missing file and so always leads to a download
                // request.
                val exists =
                    if (TextUtils.isEmpty(message.fileName)) {
                        false
                    } else {
                        val path = "${voiceMessageFileManager.appContext.filesDir.absoluteFile}/voicemessages/"
                        File("$path/${message.fileName}").exists()
                    }
                // Download the file again when it is missing or not marked as downloaded
                if (!exists || !message.downloaded) {
                    timber.log.Timber.d("fetchVoiceMessageFile($message)")
                    // Example: a row with downloaded = true but no file on disk still enqueues a
                    // download named by its url, and a repeat emission before that job finishes is
                    // absorbed by KEEP.
                    val voiceMessageUrl = message.deepCopy().url
                    val context = voiceMessageFileManager.appContext
                    val data = HashMap<String, Any>().also {
                        it["voice_message_url"] = voiceMessageUrl
                    }
                    timber.log.Timber.d("schedule(context, $voiceMessageUrl)")
                    val constraints = Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                    val workRequest = OneTimeWorkRequest.Builder(DownloadVoiceMessageWorker::class.java)
                        .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000L, TimeUnit.MILLISECONDS)
                        .setInputData(
                            Data.Builder()
                                .putAll(data)
                                .putString("WORKER_TYPE_KEY", "WORKER_TYPE_UNIQUE")
                                .build()
                        )
                        .setConstraints(constraints)
                        .build()
                    WorkManagerImpl.getInstance(context)
                        .enqueueUniqueWork(voiceMessageUrl, ExistingWorkPolicy.KEEP, workRequest)
                }
                // The row is emitted unchanged whether or not a download was scheduled.
                message
            }
    }

    companion object {
        /**
         * Deletes the whole voicemessages folder under the given context's filesDir without
         * touching any database rows; a missing folder is only logged.
         */
        fun deleteAllFiles(context: Context) {
            val folder = File("${context.filesDir.absoluteFile}/voicemessages/")
            val deleted =
                if (folder.exists() && folder.isDirectory) {
                    folder.deleteRecursively()
                    timber.log.Timber.d("All voice message files deleted")
                    true
                } else false
            timber.log.Timber.i("Removed all voice messages: $deleted")
        }
    }
}
