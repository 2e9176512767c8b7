/*
 * Callable that reads the stored user info JSON string from the token repository's preferences
 * each time it is called.
 */
package app.family.devices;

import java.util.concurrent.Callable;

public final class UserInfoCallable implements Callable {
    public final TokenRepository preferences;

    public UserInfoCallable(TokenRepository tokenRepository) {
        this.preferences = tokenRepository;
    }

    @Override
    public final Object call() {
        TokenRepository prefs = this.preferences;
        String key = "USER_INFO_KEY";
        // An empty string is passed as the fallback value for a missing entry.
        String userInfoJson = prefs.preferences.getString(key, "");
        return userInfoJson;
    }
}
