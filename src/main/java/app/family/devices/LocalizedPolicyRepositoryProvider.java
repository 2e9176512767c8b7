/*
 * Provider that creates a new LocalizedPolicyRepository on each get, using the client its provider
 * returns at that moment.
 */
package app.family.devices;

import javax.inject.Provider;

public final class LocalizedPolicyRepositoryProvider implements Provider {
    public final Provider<b3.d.a.c> client;

    public LocalizedPolicyRepositoryProvider(Provider<b3.d.a.c> provider) {
        this.client = provider;
    }

    @Override
    public Object get() {

        b3.d.a.c mClient = this.client.get();

        return new LocalizedPolicyRepository(mClient);
    }
}
