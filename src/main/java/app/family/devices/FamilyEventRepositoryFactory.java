/*
 * Provider that builds a new FamilyEventRepositoryImpl on every get. At that moment it pulls the
 * event cache, the event API and the a0 value from their own providers. It holds no instance
 * itself, so any sharing depends on the providers passed in.
 */
package app.family.devices;

import app.family.repository.impl.CrudRepository;

import api.FamilyEventApi;

import com.dallenia.safepath.family.core.data.model.FamilyEvent;
import com.dallenia.safepath.family.core.data.model.FamilyEventKey;
import com.dallenia.safepath.family.core.data.model.FamilyEventSource;

import java.util.List;

import javax.inject.Provider;

public final class FamilyEventRepositoryFactory implements Provider {
    public final Provider<CrudRepository<s2.j.l.c<FamilyEventKey, FamilyEventSource>, List<FamilyEvent<?>>>> eventCacheProvider;
    public final Provider<FamilyEventApi> eventApiProvider;
    public final Provider<c3.a0> sessionProvider;

    public FamilyEventRepositoryFactory(
            Provider<CrudRepository<s2.j.l.c<FamilyEventKey, FamilyEventSource>, List<FamilyEvent<?>>>> eventCacheProvider,
            Provider<FamilyEventApi> eventApiProvider,
            Provider<c3.a0> sessionProvider
    ) {
        this.eventCacheProvider = eventCacheProvider;
        this.eventApiProvider = eventApiProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public final Object get() {
        // Argument order must match the FamilyEventRepositoryImpl constructor: cache, then API,
        // then the a0 value.
        return new FamilyEventRepositoryImpl(
                this.eventCacheProvider.get(),
                this.eventApiProvider.get(),
                this.sessionProvider.get());
    }
}
