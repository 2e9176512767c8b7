/*
 * Supplies a new RewardsOverlapAdapter on each get() call, built from whatever the two injected
 * providers return at that moment; nothing is cached, so every caller receives its own adapter.
 */
package app.di.factory;

public final class DialogFactory implements javax.inject.Provider {
    public final javax.inject.Provider<s2.b.k.f> contextProvider;
    public final javax.inject.Provider<b.g.a.j> clientProvider;

    public DialogFactory(javax.inject.Provider<s2.b.k.f> provider, javax.inject.Provider<b.g.a.j> provider2) {
        this.contextProvider = provider;
        this.clientProvider = provider2;
    }

    @Override
    public Object get() {
        s2.b.k.f Context = this.contextProvider.get();
        b.g.a.j requestManager = this.clientProvider.get();
        return new RewardsOverlapAdapter(Context, requestManager);
    }
}
