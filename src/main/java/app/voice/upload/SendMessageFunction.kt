/*
 * Attaches the uploaded payload to the stored message, wraps it in a MessageCommand and sends it
 * to the message's recipient through the worker's device service. It returns the result of that
 * send call.
 */
package app.voice.upload

import com.dallenia.safepath.family.core.data.model.Message
import com.dallenia.safepath.family.core.data.model.command.MessageCommand
import com.dallenia.safepath.family.core.workers.UploadAndSendVoiceMessageWorker.WorkOnSubscribe.SendVoiceMessageAction
import io.reactivex.functions.Function
import timber.log.Timber

class SendMessageFunction(val parent: SendVoiceMessageAction, private val payload: String) :
    Function<Message, Any> {

    override fun apply(message: Message): Any {
        Timber.d("Message by payloadId: $message")
        // The payload must be set before MessageCommand.create so the built command carries it.
        message.setPayload(payload)
        val worker = parent.outer.worker
        val messageCommand = MessageCommand.create(message)
        Timber.d("Sending message: $messageCommand")
        return worker.deviceService.sendCommand(
            message.to, messageCommand
        )
    }
}
