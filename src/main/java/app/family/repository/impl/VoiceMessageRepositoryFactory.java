package app.family.repository.impl;

import com.dallenia.safepath.family.core.data.database.dao.VoiceMessageDao;

import app.di.context.VoiceMessageFileHelper;

/**
 * Each get() builds a new VoiceMessageRepository from the current DAO and file helper providers.
 * Nothing is cached here.
 */
public final class VoiceMessageRepositoryFactory implements v2.a.a {
    public final v2.a.a<VoiceMessageDao> daoProvider;
    public final v2.a.a<VoiceMessageFileHelper> cacheProvider;

    public VoiceMessageRepositoryFactory(v2.a.a<VoiceMessageDao> daoProvider,
                                         v2.a.a<VoiceMessageFileHelper> cacheProvider) {
        this.daoProvider = daoProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public Object get() {
        return new VoiceMessageRepository(daoProvider.get(), cacheProvider.get());
    }
}
