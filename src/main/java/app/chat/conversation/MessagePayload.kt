/*
 * Pairs a Message with a typed payload and records the message's type in payloadType once, at
 * construction.
 */
package app.chat.conversation

import com.dallenia.safepath.family.core.data.model.Message
import com.dallenia.safepath.family.core.data.model.PayloadType

class MessagePayload<T>(@JvmField val message: Message, val payload:T) {
    @JvmField
    val payloadType: PayloadType = message.type
}
