/*
 * Runs once a voice message has been removed after an error and ends the work as success, so
 * WorkManager does not retry it. The error is only logged.
 */
package app.voice.upload

import androidx.work.ListenableWorker
import io.reactivex.SingleEmitter
import io.reactivex.functions.Action
import timber.log.Timber

class RemovalFailureEmitter(private val error: Throwable, private val emitter: SingleEmitter<ListenableWorker.Result>) : Action {

    override fun run() {
        Timber.d("Voice Message removed due to error %s", error)
        emitter.onSuccess(ListenableWorker.Result.success())
    }
}
