/*
 * Looks up the stored message for a payload ID through the worker's message DAO, reached via the
 * enclosing send action. The URL is used only in the log line.
 */
package app.voice.upload

import com.dallenia.safepath.family.core.workers.UploadAndSendVoiceMessageWorker.WorkOnSubscribe.SendVoiceMessageAction
import io.reactivex.functions.Function
import timber.log.Timber

class MessageByPayloadFunction(val parent: SendVoiceMessageAction, private val url: String) :
    Function<Long, Any> {

    override fun apply(payloadId: Long): Any {
        Timber.d("Voice updated: url $url")
        return parent.outer.worker.messagesRepository.messageDao.getByPayloadId(payloadId)
    }
}
