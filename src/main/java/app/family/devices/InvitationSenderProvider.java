package app.family.devices;

import app.family.repository.impl.CrudRepository;

import com.dallenia.safepath.family.core.data.model.Invite;

import v2.a.a;

public final class InvitationSenderProvider implements a {
    public final a<CrudRepository<Object, Invite>> repositoryProvider;

    public InvitationSenderProvider(a<CrudRepository<Object, Invite>> provider) {
        this.repositoryProvider = provider;
    }

    @Override
    public Object get() {
        // Each get() builds a new InvitationSender with a repository taken from the provider at
        // that moment.
        return new InvitationSender(this.repositoryProvider.get());
    }
}
