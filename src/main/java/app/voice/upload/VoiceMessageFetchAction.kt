/*
 * Blocks the subscribing thread until the voice message with the given ID has been fetched,
 * discards the value, then completes. If the fetch fails, blockingAwait throws and onComplete is
 * not reached.
 */
package app.voice.upload

import com.dallenia.safepath.family.core.workers.UploadAndSendVoiceMessageWorker
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

class VoiceMessageFetchAction(val worker: UploadAndSendVoiceMessageWorker, val messageId: Long) : CompletableOnSubscribe {
    override fun subscribe(it: CompletableEmitter) {
        worker.voiceMessagesRepository.getById(messageId)
            .ignoreElement()
            .blockingAwait()
        it.onComplete()
    }
}
