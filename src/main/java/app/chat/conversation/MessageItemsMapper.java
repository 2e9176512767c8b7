/*
 * Turns one list of messages into a single stream of MessagePayload lists. Each message gets its
 * own source: text messages a one-item source wrapping their payload, voice messages a source
 * started from the voice-message lookup and paired back with the message by VoiceMessageMapper.
 * The sources are joined with combine-latest, using ListCollector to emit lists in message order.
 */
package app.chat.conversation;

import com.dallenia.safepath.family.core.data.model.Message;
import com.dallenia.safepath.family.core.data.model.VoiceMessage;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.internal.operators.flowable.FlowableMap;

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
        // Combining zero sources would emit nothing, so an empty message list is answered directly
        // with a one-shot empty list.
        if (messages.isEmpty()) {
            return new io.reactivex.internal.operators.flowable.FlowableJust<>(new ArrayList<>());
        }
        final ArrayList payloadFlowables = new ArrayList<>();
        for (Message message : (List<Message>) messages) {
            timber.log.Timber.d("message: " + message, new Object[0]);
            // Dispatch is by enum ordinal: 0 is handled as text and 1 as voice; any other type
            // throws and fails the whole mapping.
            switch (message.getType().ordinal()) {
                case 0:
                    payloadFlowables.add(new io.reactivex.internal.operators.flowable.FlowableJust(new MessagePayload<>(message, message.getPayload())));
                    break;
                case 1:
                    // The voice lookup uses the message's payload data id as key.
                    final io.reactivex.Flowable voiceMessageFlowable = this.controller.contactRepository.getById(message.getPayloadDataId());
                    final VoiceMessage fallbackVoiceMessage = new VoiceMessage("", "", false, false, 0);
                    final io.reactivex.functions.Function fallbackSupplier = io.reactivex.internal.functions.Functions.justFunction(fallbackVoiceMessage);
                    payloadFlowables.add(
                            new FlowableMap(voiceMessageFlowable, fallbackSupplier)
                                    .map(new VoiceMessageMapper(message))
                    );
                    break;
                default:
                    throw new IllegalAccessException("Unsupported type " + message.getType());
            }
        }
        // For example three messages give three sources; the first list appears only after all
        // three have a value, and a new list follows whenever any source emits again.
        final ListCollector collector = new ListCollector(controller);
        final int bufferSize = io.reactivex.Flowable.bufferSize();
        io.reactivex.internal.functions.ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        // delayErrors is false, so an error in any one source ends the combined stream at once.
        return new io.reactivex.internal.operators.flowable.FlowableCombineLatest<>(payloadFlowables, collector, bufferSize, false);
    }
}
