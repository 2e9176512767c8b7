/*
 * Injection provider that builds a new VoiceMessageRepository on each get call from the DAO and
 * the file helper its providers return.
 */
package app.family.repository.impl;

import com.dallenia.safepath.family.core.data.database.dao.VoiceMessageDao;

import app.di.context.VoiceMessageFileHelper;

public final class VoiceMessageRepositoryFactory implements javax.inject.Provider {
    public final javax.inject.Provider<VoiceMessageDao> daoProvider;
    public final javax.inject.Provider<VoiceMessageFileHelper> cacheProvider;

    public VoiceMessageRepositoryFactory(javax.inject.Provider<VoiceMessageDao> daoProvider,
                                         javax.inject.Provider<VoiceMessageFileHelper> cacheProvider) {
        this.daoProvider = daoProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public Object get() {
        // Each dependency is taken from its provider at this call, the DAO first and the file
        // helper second.
        return new VoiceMessageRepository(daoProvider.get(), cacheProvider.get());
    }
}
