/*
 * Contract for refreshing user properties from an account as a Completable.
 */
package app.analytics.userprops;

import com.dallenia.safepath.family.core.data.model.Account;

public interface UserPropertiesRefresher {

    io.reactivex.Completable refreshUserProperties(Account account);
}
