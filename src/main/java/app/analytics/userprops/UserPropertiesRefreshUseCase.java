package app.analytics.userprops;

import android.content.SharedPreferences;

import app.apptentive.ApptentiveHelper;
import app.core.PermissionChecker;
import app.family.devices.ProfileRepository;
import app.family.repository.impl.CrudRepository;
import app.map.api.MapFactory;

import com.dallenia.safepath.family.core.data.model.Account;

import u2.d.f0.e.f.q;
import u2.d.w;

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

    /**
     * Combines three sources: the raw account, the account mapped by AccountPropertiesMapper, and
     * the stored properties from the repository. AccountPropertiesReducer receives all three along
     * with the account itself.
     */
    @Override
    public u2.d.b_2 refreshUserProperties(Account account) {

        timber.log.Timber.d("ACCOUNT_REFRESH -> refresh refreshUserProperties", new Object[0]);
        // This is a separate wrapper around the same account from the one mapped on the next line.
        w two = new q<>(account);
        w userPropertiesData = new q<>(account).q(new AccountPropertiesMapper(this));
        // A fresh empty UserPropertiesData is passed with the repository lookup, so an empty
        // object is available when nothing is stored yet.
        w userPropertiesDataCache = repository.get(null).m(new UserPropertiesData());
        w properties = w.E(two, userPropertiesData, userPropertiesDataCache,
                new AccountPropertiesReducer(this, account));

        return new u2.d.f0.e.a.j<>(properties);
    }
}
