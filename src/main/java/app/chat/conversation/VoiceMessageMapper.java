/*
 * Pairs each VoiceMessage emitted by a source with the message fixed at construction;
 * MessageItemsMapper creates one instance per voice message.
 */
package app.chat.conversation;

import com.dallenia.safepath.family.core.data.model.Message;
import com.dallenia.safepath.family.core.data.model.VoiceMessage;

/**
 * Mapper from {@link VoiceMessage} source to {@link MessagePayload}
 */
public final class VoiceMessageMapper implements io.reactivex.functions.Function {

    public final Message message;

    public VoiceMessageMapper(final Message message) {
        this.message = message;
    }

    @Override
    public Object apply(Object o) {
        // An item that is not a VoiceMessage makes this cast throw ClassCastException.
        final VoiceMessage voiceMessage = (VoiceMessage) o;
        timber.log.Timber.d("map voice: " + voiceMessage, new Object[0]);
        return new MessagePayload<>(message, voiceMessage);
    }
}
