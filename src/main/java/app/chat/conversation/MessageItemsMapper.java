package app.chat.conversation;

import com.dallenia.safepath.family.core.data.model.Message;
import com.dallenia.safepath.family.core.data.model.VoiceMessage;

import java.util.ArrayList;
import java.util.List;

import u2.d.f0.e.b.k0;

/**
 * Mapper for list of messages into a combined source of {@link MessagePayload} lists<br/>
 * Text messages carry their payload, voice messages are loaded with an empty voice message as fallback on error
 */
public final class MessageItemsMapper implements io.reactivex.functions.Function {

    public final VoiceRecorder controller;

    public MessageItemsMapper(final VoiceRecorder controller) {
        this.controller = controller;
    }

    @Override
    public Object apply(Object o) throws IllegalAccessException {
        final List messages = (List) o;
        timber.log.Timber.d("messages: " + messages, new Object[0]);
        // One empty list is emitted directly instead of combining zero sources.
        if (messages.isEmpty()) {
            return new u2.d.f0.e.b.b0<>(new ArrayList<>());
        }
        final ArrayList payloadFlowables = new ArrayList<>();
        for (Message message : (List<Message>) messages) {
            timber.log.Timber.d("message: " + message, new Object[0]);
            // Ordinal 0 carries its payload in the message. Ordinal 1 is loaded by payload data
            // id. Any other ordinal throws and fails the whole mapping.
            switch (message.getType().ordinal()) {
                case 0:
                    payloadFlowables.add(new u2.d.f0.e.b.b0(new MessagePayload<>(message, message.getPayload())));
                    break;
                case 1:
                    final u2.d.h voiceMessageFlowable = u2.d.h.wrap(this.controller.contactRepository.getById(message.getPayloadDataId()));
                    // This placeholder stands in for a voice message that failed to load, so one
                    // failure does not drop the whole list.
                    final VoiceMessage fallbackVoiceMessage = new VoiceMessage("", "", false, false, 0);
                    final u2.d.f0.b.a.n fallbackSupplier = new u2.d.f0.b.a.n<>(fallbackVoiceMessage);
                    payloadFlowables.add(
                            new k0(voiceMessageFlowable, fallbackSupplier)
                                    .x(new VoiceMessageMapper(message))
                    );
                    break;
                default:
                    throw new IllegalAccessException("Unsupported type " + message.getType());
            }
        }
        final ListCollector collector = new ListCollector(controller);
        final int bufferSize = u2.d.h.a_4;
        io.reactivex.internal.functions.ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        // The combined list keeps the order of payloadFlowables, which is the order of the input
        // messages.
        return new u2.d.f0.e.b.b_2<>(payloadFlowables, collector, bufferSize, false);
    }
}
