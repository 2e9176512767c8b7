/*
 * Completes the enclosing send action's emitter with a WorkManager success result after the
 * message has been sent.
 */
package app.voice.upload

import androidx.work.ListenableWorker
import com.dallenia.safepath.family.core.workers.UploadAndSendVoiceMessageWorker.WorkOnSubscribe.SendVoiceMessageAction
import io.reactivex.functions.Action
import timber.log.Timber

class SendSuccessEmitter(private val parent: SendVoiceMessageAction, url: String) : Action {

    override fun run() {
        Timber.d("Message send!")
        parent.emitter.onSuccess(ListenableWorker.Result.success())
    }
}
