/*
 * Refreshes user properties for an account as a lazy Completable. The account is mapped into a new
 * properties snapshot, and the stored snapshot is read from the repository. A reducer then
 * combines both snapshots with the account. The mapper and reducer are given this instance, so the
 * collaborators are kept in fields for them.
 */
package app.analytics.userprops;

import android.content.SharedPreferences;

import app.apptentive.ApptentiveHelper;
import app.core.PermissionChecker;
import app.family.devices.ProfileRepository;
import app.family.repository.impl.CrudRepository;
import app.map.api.MapFactory;

import com.dallenia.safepath.family.core.data.model.Account;

import io.reactivex.internal.operators.single.SingleJust;
import io.reactivex.Single;

public class UserPropertiesRefreshUseCase implements UserPropertiesRefresher {

    public CrudRepository<Object, UserPropertiesData> repository;
    public AnalyticsTracker analyticsTracker;
    public MapFactory deviceInfo;
    public SharedPreferences sharedPreferences;
    public String userId;
    public PermissionChecker permissionChecker;
    public ApptentiveHelper eventTracker;
    public ProfileRepository accountMapper;

    public UserPropertiesRefreshUseCase(CrudRepository<Object, UserPropertiesData> repository, String userId,
                                        AnalyticsTracker profileMapper, MapFactory deviceInfo, PermissionChecker permissionChecker,
                                        SharedPreferences sharedPreferences,
                                        ApptentiveHelper eventTracker, ProfileRepository accountMapper) {

        this.repository = repository;
        this.userId = userId;
        this.analyticsTracker = profileMapper;
        this.deviceInfo = deviceInfo;
        this.sharedPreferences = sharedPreferences;
        this.permissionChecker = permissionChecker;
        this.eventTracker = eventTracker;
        this.accountMapper = accountMapper;
    }

    @Override
    public io.reactivex.Completable refreshUserProperties(Account account) {

        timber.log.Timber.d("ACCOUNT_REFRESH -> refresh refreshUserProperties", new Object[0]);
        // Emits the account itself as the first zip input, so the reducer receives it alongside
        // both snapshots.
        Single two = new SingleJust<>(account);
        Single userPropertiesData = new SingleJust<>(account).map(new AccountPropertiesMapper(this));
        // If the repository completes without emitting, first supplies an empty UserPropertiesData
        // with every field null, so zip can still produce a result on a first run.
        Single userPropertiesDataCache = repository.get(null).first(new UserPropertiesData());
        Single properties = Single.zip(two, userPropertiesData, userPropertiesDataCache,
                new AccountPropertiesReducer(this, account));

        // The caller sees only completion or error: the zipped value is discarded, so any effect
        // has to happen inside the mapper or reducer.
        return new io.reactivex.internal.operators.completable.CompletableFromSingle<>(properties);
    }
}
