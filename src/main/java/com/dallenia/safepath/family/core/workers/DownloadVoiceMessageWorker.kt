/*
 * Downloads the voice message file at the "voice_message_url" input, stores it under a name taken
 * from the clock, and records the file on the message row with that URL, then turns the outcome
 * into a WorkManager result. Dependencies are injected first. The download runs on the io
 * scheduler, and its callbacks pass the outcome into the returned Single through the emitter.
 */
package com.dallenia.safepath.family.core.workers

import android.content.Context
import androidx.work.WorkerParameters
import app.util.DateFormatter
import com.dallenia.safepath.family.core.exception.RepositoryException
import api.VoiceMessageApi
import app.di.context.VoiceMessageFileHelper
import app.family.repository.impl.VoiceMessageRepository
import com.dallenia.safepath.family.core.workers.base.BaseSessionRxWorker
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.util.Collections
import javax.inject.Inject
import retrofit2.Retrofit
import timber.log.Timber

class DownloadVoiceMessageWorker(appContext: Context, workerParams: WorkerParameters) : BaseSessionRxWorker(appContext, workerParams) {
    @JvmSuppressWildcards
    @Inject
    lateinit var voiceMessagesApi: VoiceMessageApi
    @Inject
    lateinit var messageFileManager: VoiceMessageFileHelper
    @Inject
    lateinit var voiceMessageRepository: VoiceMessageRepository
    @Inject
    lateinit var retrofit: Retrofit

    companion object {
        /**
         * Holds one header entry that is sent with every download request made by this worker.
         */
        private val protectedFileHeaders = Collections.singletonMap("X-SafePath-File-Option", "Protected")

    }

    override fun onCreateWorkLoggedIn(): Single<Result> {
        workerComponent.injectDownloadVoiceMessage(this)
        // A missing URL throws here, before any Single exists, so the failure comes straight out
        // of onCreateWorkLoggedIn and is not a Single error.
        val messageUrl = inputData.getString("voice_message_url")
                ?: throw IllegalStateException("Missing KEY_VOICE_MESSAGE_URL input value")
        Timber.d("onCreateWorkLoggedIn($messageUrl)")
        return Single.create { emitter ->
            voiceMessagesApi.downloadFile(messageUrl, protectedFileHeaders)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe({ it ->
                        if (it!!.isSuccessful) {
                            Timber.d("download voice response success")
                            it.body()?.let { file ->
                                val fileName = "${System.currentTimeMillis()}.aac"
                                messageFileManager.writeResponseToFile(file, fileName)
                                // The file is written before the row is updated so that
                                // getAudioLength can read it. blockingGet then waits on the io
                                // thread for the update's row count.
                                val savedOkObservable = voiceMessageRepository.voiceMessageDao.updateMessageByUrl(messageUrl, fileName, true, messageFileManager.getAudioLength(fileName))
                                // Only a count of exactly 1 counts as saved. Zero rows or several
                                // matching rows both end in failure.
                                if (savedOkObservable.blockingGet() == 1) {
                                    Timber.d("file saved, work success")
                                    emitter.onSuccess(Result.success())
                                } else {
                                    Timber.d("file save failed, finish with failure result")
                                    emitter.onSuccess(Result.failure())
                                }
                            } ?: emitter.onSuccess(Result.failure())
                        } else {
                            // A response that isn't successful becomes a RepositoryException and
                            // is delivered as a Single error instead of a Result.
                            val error = RepositoryException(DateFormatter.errorFromResponse(it))
                            Timber.e(error)
                            // tryOnError returns false once the downstream is disposed, so the
                            // error goes to the global RxJava handler instead of being lost.
                            if (!emitter.tryOnError(error)) RxJavaPlugins.onError(error)
                        }
                    }, {
                        if (!emitter.tryOnError(it)) RxJavaPlugins.onError(it)
                    })
        }
    }
}
