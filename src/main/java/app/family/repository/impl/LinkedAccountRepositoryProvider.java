/*
 * Injection provider that builds a new LinkedAccountRepositoryImpl on every get call. It pulls the
 * API and mapper from their own providers at that moment, so no instance is cached here.
 */
package app.family.repository.impl;

import api.LinkedAccountApi;
import javax.inject.Provider;

public final class LinkedAccountRepositoryProvider implements Provider
{
    public final Provider<LinkedAccountApi> sourceProvider;
    public final Provider<c3.a0> mapperProvider;

    public LinkedAccountRepositoryProvider(Provider<LinkedAccountApi> lp, Provider<c3.a0> mp)
    {
        this.sourceProvider = lp;
        this.mapperProvider = mp;
    }

    @Override
    public Object get()
    {
        return new LinkedAccountRepositoryImpl(
                sourceProvider.get(),
                mapperProvider.get());
    }
}
