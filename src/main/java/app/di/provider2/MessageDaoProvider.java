/*
 * Gets the MessageDao from the SafePathAndroidDatabase: get fetches the database and delegates to
 * the static provideMessageDao, which callers already holding a database can use directly.
 */
package app.di.provider2;

import com.dallenia.safepath.family.core.data.database.SafePathAndroidDatabase;
import com.dallenia.safepath.family.core.data.database.dao.MessageDao;

import javax.inject.Provider;

import java.util.Objects;

public final class MessageDaoProvider implements Provider<MessageDao> {
  public final Provider<SafePathAndroidDatabase> databaseProvider;

  public MessageDaoProvider(Provider<SafePathAndroidDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public MessageDao get() {
    return provideMessageDao(databaseProvider.get());
  }

  public static MessageDao provideMessageDao(SafePathAndroidDatabase database) {
    MessageDao dao = database.messagesDao();
    // A null DAO from messagesDao ends in a NullPointerException with this message.
    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
    return dao;
  }
}
