package app.family.repository.impl;

import android.content.SharedPreferences;

import api.DraleTorApi;
import app.helpers.Helpers;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallenia.safepath.family.core.data.model.DraleTor;
import com.dallenia.safepath.family.core.data.model.DraleTorDeviceRole;
import com.dallenia.safepath.family.core.data.model.DraleTorNotification;
import com.dallenia.safepath.family.core.exception.RepositoryException;

import java.lang.reflect.Type;
import java.util.List;

public class DraleTorRepository {

    public static final Type notificationListType = new TypeToken<List<DraleTorNotification>>() {
    }.getType();
    public DraleTorApi dataSource;
    public SharedPreferences preferences;
    public Gson gson;

    public DraleTorRepository(DraleTorApi dataSource, SharedPreferences preferences, Gson gson) {
        this.dataSource = dataSource;
        this.preferences = preferences;
        this.gson = gson;
    }

    /**
     * Fetches by device role and passes the results through CacheListMapper. Any error is replaced
     * via DraleTorErrorMapper, which calls logAndWrap.
     */
    public io.reactivex.Flowable<List<DraleTor>> getPickMeUps(DraleTorDeviceRole deviceRole) {
        return dataSource.getPickMeUps(deviceRole)
                .flatMapPublisher(new CacheListMapper(this))
                .onErrorResumeNext(new DraleTorErrorMapper(this));
    }

    /**
     * The original throwable and then its RepositoryException wrapper are both passed to
     * Timber.e. The wrapper is returned, not thrown.
     */
    public final Throwable logAndWrap(Throwable th) {
        timber.log.Timber.e(th);
        Exception exception = new RepositoryException(b.l.e.x.h.k0(th));
        timber.log.Timber.e(exception);
        return exception;
    }

    /**
     * Boolean stored under "PREFS_PICK_ME_UP_NOTIFICATION_DIRTY_CACHE". Both MarkDraleTorDirty
     * classes set it to true.
     */
    public final void setDirtyCache(boolean dirty) {
        Helpers.putBooleanPreference(preferences, "PREFS_PICK_ME_UP_NOTIFICATION_DIRTY_CACHE", dirty);
    }
}
