/*
 * Injection provider that builds a new MessageRepository around a MessageDao taken from its
 * provider on each get call.
 */
package app.family.repository.impl;

import com.dallenia.safepath.family.core.data.database.dao.MessageDao;
import javax.inject.Provider;

public final class MessageRepositoryProvider implements Provider
{
    public final Provider<MessageDao> daoProvider;

    public MessageRepositoryProvider(Provider<MessageDao> dp)
    {
        this.daoProvider = dp;
    }

    @Override
    public Object get()
    {
        return new MessageRepository(daoProvider.get());
    }
}
