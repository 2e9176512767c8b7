/*
 * Deletes each incoming message through the worker's message DAO and emits whatever that delete
 * call returns.
 */
package app.voice.upload

import com.dallenia.safepath.family.core.data.model.Message
import com.dallenia.safepath.family.core.workers.UploadAndSendVoiceMessageWorker
import io.reactivex.functions.Function

class DeleteMessageFunction(val worker: UploadAndSendVoiceMessageWorker) : Function<Message, Any> {
    override fun apply(message: Message): Any {
        return worker.messageRepository.messageDao.delete(message)
    }
}
