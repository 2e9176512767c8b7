/*
 * Combiner that copies the array of latest values into a new ArrayList in the same order, so the
 * list follows the order of the sources handed to the combining stream.
 */
package app.chat.conversation;

import java.util.ArrayList;

/**
 * Collecting the combined array of payloads into a list
 */
public final class ListCollector implements io.reactivex.functions.Function {

    public final VoiceRecorder controller;

    public ListCollector(final VoiceRecorder controller) {
        this.controller = controller;
    }

    @Override
    public Object apply(Object o) {
        final Object[] objects = (Object[]) o;
        ArrayList list = new ArrayList<>();
        for (Object item : objects) {
            list.add(item);
        }
        return list;
    }
}
