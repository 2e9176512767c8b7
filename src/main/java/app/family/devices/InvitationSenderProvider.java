/*
 * Provider that builds a fresh InvitationSender on each get(), taking a repository from the
 * wrapped provider at that moment.
 */
package app.family.devices;

import app.family.repository.impl.CrudRepository;

import com.dallenia.safepath.family.core.data.model.Invite;

import javax.inject.Provider;

public final class InvitationSenderProvider implements Provider {
    public final Provider<CrudRepository<Object, Invite>> repositoryProvider;

    public InvitationSenderProvider(Provider<CrudRepository<Object, Invite>> provider) {
        this.repositoryProvider = provider;
    }

    @Override
    public Object get() {
        return new InvitationSender(this.repositoryProvider.get());
    }
}
