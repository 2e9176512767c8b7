/*
 * Appends each incoming ClientConfiguration to one list that lasts across calls, then emits that
 * same list as a single-item Flowable, so each emission carries every configuration collected so
 * far.
 */
package app.family.repository.impl;

import com.dallenia.safepath.family.core.data.model.ClientConfiguration;

import java.util.List;

public final class ClientConfigurationCollector implements io.reactivex.functions.Function {
    public final List list;

    public ClientConfigurationCollector(List list) {
        this.list = list;
    }

    @Override
    public final Object apply(Object obj) {
        List list = this.list;
        list.add((ClientConfiguration) obj);
        int bufferSize = io.reactivex.Flowable.bufferSize();
        return new io.reactivex.internal.operators.flowable.FlowableJust<>(list);
    }
}
