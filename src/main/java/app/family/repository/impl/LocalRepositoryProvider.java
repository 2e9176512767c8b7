/*
 * Injection provider that creates a new LegalDocumentRepositoryImpl on each get call, passing the
 * legal document API, shared preferences and Gson from their providers in that order. Each
 * provider is queried per call, so their scoping decides whether dependencies are shared.
 */
package app.family.repository.impl;

import android.content.SharedPreferences;

import api.LegalDocumentApi;
import com.google.gson.Gson;
import javax.inject.Provider;

public final class LocalRepositoryProvider implements Provider
{
    public final Provider<LegalDocumentApi> sourceProvider;
    public final Provider<SharedPreferences> preferencesProvider;
    public final Provider<Gson> gsonProvider;

    public LocalRepositoryProvider(Provider<LegalDocumentApi> dp, Provider<SharedPreferences> spp, Provider<Gson> gp)
    {
        this.sourceProvider = dp;
        this.preferencesProvider = spp;
        this.gsonProvider = gp;
    }

    @Override
    public Object get()
    {
        return new LegalDocumentRepositoryImpl(
                sourceProvider.get(),
                preferencesProvider.get(),
                gsonProvider.get());
    }
}
