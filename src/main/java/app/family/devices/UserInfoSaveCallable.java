/*
 * Writes the user info string to preferences under USER_INFO_KEY, dispatches USERINFO_REFRESHED on
 * the store's scheduler, and returns the same string.
 */
package app.family.devices;

import app.helpers.Helpers;

import java.util.concurrent.Callable;

/**
 * Stores the user info and announces that it was refreshed.
 */
public final class UserInfoSaveCallable implements Callable<String> {
    public final TokenRepository userInfoStore;
    public final String userInfo;

    public UserInfoSaveCallable(TokenRepository userInfoStore, String userInfo) {
        this.userInfoStore = userInfoStore;
        this.userInfo = userInfo;
    }

    @Override
    public String call() {
        // The value is saved before the action is dispatched, so it is already stored when
        // USERINFO_REFRESHED goes out.
        Helpers.putStringPreference(userInfoStore.preferences, "USER_INFO_KEY", userInfo);
        Helpers.dispatchAction("USERINFO_REFRESHED", userInfoStore.scheduler);
        return userInfo;
    }
}
