/*
 * Hands out the VoiceMessageDao obtained from the SafePathAndroidDatabase that databaseProvider
 * supplies.
 */
package app.di.provider2;

import com.dallenia.safepath.family.core.data.database.SafePathAndroidDatabase;
import com.dallenia.safepath.family.core.data.database.dao.VoiceMessageDao;

import java.util.Objects;

public final class VoiceMessageDaoProvider implements javax.inject.Provider {
    public final javax.inject.Provider<SafePathAndroidDatabase> databaseProvider;

    public VoiceMessageDaoProvider(javax.inject.Provider<SafePathAndroidDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public Object get() {
        return provideVoiceMessageDao(databaseProvider.get());
    }

    /**
     * Callable directly with a database. It asks the database for its voiceMessageDao() and throws
     * NullPointerException with the given message if that returns null, so callers never receive
     * null.
     */
    public static VoiceMessageDao provideVoiceMessageDao(SafePathAndroidDatabase database) {
        VoiceMessageDao result = database.voiceMessageDao();
        Objects.requireNonNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
