/*
 * Uploads a recorded voice message file and then sends the message that refers to it, for a
 * logged-in user only. The file name and record id come from the input data. The work is wrapped
 * in a Single built with Single.create, so nothing runs until WorkManager subscribes. The upload
 * response's Location URL is written into the voice record, which is used to find the linked
 * message. The message is then sent with that URL and saved, and an event is posted. Every error,
 * including a failed response or a missing header, ends the Single with an error instead of a
 * retry or failure result.
 */
package com.dallenia.safepath.family.core.workers

import android.content.Context
import android.text.TextUtils
import android.webkit.MimeTypeMap
import androidx.work.WorkerParameters
import app.util.DateFormatter
import com.dallenia.safepath.family.core.exception.RepositoryException
import api.VoiceMessageApi
import app.family.repository.impl.MessageRepository
import app.family.repository.impl.VoiceMessageRepository
import app.family.devices.FamilyApiClient
import app.ui.util.DispatcherProvider
import com.dallenia.safepath.family.core.data.model.VoiceMessageUpload
import com.dallenia.safepath.family.core.workers.base.BaseSessionRxWorker
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.plugins.RxJavaPlugins
import java.io.File
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.greenrobot.eventbus.EventBus
import retrofit2.Retrofit
import timber.log.Timber

class UploadAndSendVoiceMessageWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : BaseSessionRxWorker(appContext, workerParams) {

    @Inject internal lateinit var voiceMessagesApi : VoiceMessageApi
    @Inject internal lateinit var userSessionService : FamilyApiClient
    @Inject internal lateinit var voiceMessagesRepository : VoiceMessageRepository
    @Inject internal lateinit var messageRepository : MessageRepository
    @Inject internal lateinit var retrofit: Retrofit
    @Inject internal lateinit var schedulerProvider : DispatcherProvider
    @Inject internal lateinit var eventBus: EventBus

    override fun onCreateWorkLoggedIn(): Single<Result> {

        Timber.d("onCreateWorkLoggedIn()")
        var result : Single<Result>
        val fileName : String? = inputData.getString("voice_message_file_name")
        // The default of -1 marks a missing id, so the check below rejects it along with any
        // negative value.
        val voiceMessageId : Long = inputData.getLong("voice_message_id", -1L)


        // Injection must come before any use of the @Inject fields, which are all lateinit and
        // would throw if read first.
        workerComponent.injectUploadAndSendVoiceMessage(this)

        if(!TextUtils.isEmpty(fileName) &&  voiceMessageId >= 0L) {
            // The file is expected under the app's private files directory in a voicemessages
            // subfolder, so the input carries only the bare file name.
            val voiceMessagesDir = applicationContext.filesDir.absoluteFile.toString() + "/voicemessages/"
            val filePath = voiceMessagesDir + fileName!!
            val file = File(filePath)

            // The file name's extension (such as "aac") is mapped to its MIME type; an unknown
            // extension gives null, and the body then has no media type.
            val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(fileName))
            val media_file_breast = file.asRequestBody(mimeType?.toMediaTypeOrNull())

            Timber.d("fileName: $fileName")
            val filePart =
                MultipartBody.Part.createFormData("file", fileName, media_file_breast)

            // Nothing inside this block runs when it is created; the upload starts only when the
            // returned Single is subscribed.
            result = Single.create<Result> {  emitter ->

                Timber.d("Posting message with api")

                val disposables = CompositeDisposable()
                // Linking the emitter to the composite means that disposing the worker's Single
                // also disposes the upload and the inner save-and-send chain added to it later.
                emitter.setDisposable(disposables)
                disposables.add(voiceMessagesApi.uploadFile(filePart)
                    .observeOn(schedulerProvider.io())
                    .subscribeOn(schedulerProvider.defaultDispatcher())
                    .subscribe(
                        { response ->
                            Timber.d("Voice message posted")
                            // Only the HTTP status is checked here; a non-success status goes to
                            // the else branch as a RepositoryException built from the response.
                            if (response!!.isSuccessful()) {
                                // The Location header holds the URL of the uploaded message
                                val messageUrl = response.headers().get("Location")
                                if (messageUrl != null) {
                                    val updatedVoiceMessage = VoiceMessageUpload(voiceMessageId, messageUrl, true);
                                    // The steps run in a fixed order: store the URL and the
                                    // uploaded flag on the voice record, find the message linked
                                    // to it, send that message with the URL, then save the
                                    // returned message together with the URL.
                                    disposables.add(voiceMessagesRepository.voiceMessageDao.update(updatedVoiceMessage)
                                        .andThen(Maybe.just(updatedVoiceMessage.id))
                                        // The message is found through its link to the voice record (payload_data_id).
                                        .flatMapSingle { voiceMessageId -> messageRepository.getMessageByPayload(voiceMessageId) }
                                        .flatMap { messagePayload -> userSessionService.sendMessage(messagePayload, messageUrl) }
                                        .flatMapCompletable { message -> messageRepository.save(message, messageUrl) }
                                        .subscribe(
                                            {
                                                // The event is posted before success is emitted, so
                                                // listeners hear of the upload even if the work
                                                // result is never observed.
                                                eventBus.post(updatedVoiceMessage)
                                                emitter.onSuccess(Result.success())
                                            },
                                            {
                                                // tryOnError returns false when the emitter is
                                                // already disposed or finished, so the error goes to
                                                // the global RxJava handler rather than being lost.
                                                if (!emitter.tryOnError(it)) {
                                                    RxJavaPlugins.onError(it)
                                                }
                                            }
                                        ))
                                } else {
                                    val exception = IllegalStateException("Location header is missing")
                                    if (!emitter.tryOnError(exception)) {
                                        RxJavaPlugins.onError(exception)
                                    }
                                }

                            } else {
                                // The response is turned into an error message with
                                // errorFromResponse, and the exception carries it up as the
                                // Single's error.
                                val exception = RepositoryException(DateFormatter.errorFromResponse(response))

                                if (!emitter.tryOnError(exception)) {
                                    RxJavaPlugins.onError(exception)
                                }
                            }
                        }, {
                            if (!emitter.tryOnError(it)) {
                                RxJavaPlugins.onError(it)
                            }
                        }))
                // This is logged as soon as the upload is subscribed, long before the upload or
                // the send has finished.
                Timber.d("Worker out")
            }
        }
        else
        {
            Timber.e(Throwable("File name or voice message key is missing!"))
            // Bad input ends the work with failure and no retry, since running again with the same
            // input data would not help.
            result = Single.just(Result.failure())
        }
        return result
    }
}
