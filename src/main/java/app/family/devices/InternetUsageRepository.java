/*
 * Serves a profile's internet usage and history. Stored daily usage is read from shared
 * preferences as Gson JSON, while history and ranged usage come from the profile API through
 * RxJava mapper functions. The ranged query, called with null dates, also feeds deleteUsage and
 * getUsageDuration.
 */
package app.family.devices;

import android.content.SharedPreferences;

import api.ProfileApi;
import app.ui.util.DateHelper;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.dallenia.safepath.family.core.data.model.InternetHistoryItem;
import com.dallenia.safepath.family.core.data.model.InternetHistoryType;
import com.dallenia.safepath.family.core.data.model.InternetUsageItem;

import java.time.Duration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.reactivex.Completable;

public class InternetUsageRepository implements InternetUsageService {

    /**
     * A TypeToken keeps the ArrayList<InternetUsageItem> element type, which erasure would
     * otherwise drop, so Gson builds real items instead of generic maps.
     */
    public static final Type USAGE_LIST_TYPE = new TypeToken<ArrayList<InternetUsageItem>>() {
    }.getType();

    public ProfileApi dataSource;
    public SharedPreferences preferences;
    public Gson gson;
    public b3.d.a.c zoneProvider;

    public InternetUsageRepository(final ProfileApi dataSource, final SharedPreferences preferences, final Gson gson, final b3.d.a.c zoneProvider) {
        this.dataSource = dataSource;
        this.preferences = preferences;
        this.gson = gson;
        this.zoneProvider = zoneProvider;
    }

    @Override
    public List<InternetUsageItem> getUsageItems(final long profileId) {
        // For profile 42 the key is PREFS_DAILY_INTERNET_USAGE_42; a missing key yields an empty
        // string, which Gson parses to null.
        String json = preferences.getString(String.format(Locale.getDefault(), "PREFS_DAILY_INTERNET_USAGE_%d", profileId), "");
        List<InternetUsageItem> usage = gson.fromJson(json, USAGE_LIST_TYPE);
        if (usage == null) {
            // The empty list is immutable, so callers must not add to it.
            usage = Collections.emptyList();
        }
        return usage;
    }

    @Override
    public io.reactivex.Single<List<InternetHistoryItem>> getHistory(final long profileId, final InternetHistoryType type) {
        return dataSource.getProfileHistory(profileId, type)
            .flatMap(ListResponseMapper.INSTANCE)
            .onErrorResumeNext(ExceptionToErrorFunction.INSTANCE);
    }

    @Override
    public Completable deleteUsage(final long profileId) {
        // toSingle fails with NoSuchElementException when the range query completes without a
        // list, so DeviceListFunction only runs with a result.
        return observeUsageBetween(profileId, null, null)
            .toSingle()
            .flatMapCompletable(new DeviceListFunction(this, profileId));
    }

    @Override
    public io.reactivex.Single<List<InternetUsageItem>> observeUsage(final long profileId) {
        // The preferences are read on each subscription, not when this method is called.
        return new io.reactivex.internal.operators.single.SingleFromCallable<>(() -> getUsageItems(profileId));
    }

    @Override
    public io.reactivex.Maybe<List<InternetUsageItem>> observeUsageBetween(final long profileId, final Date sinceDate, final Date untilDate) {
        return dataSource.getProfileUsage(profileId, DateHelper.formatDate(sinceDate), DateHelper.formatDate(untilDate))
            .flatMapMaybe(new ProfileListMapper(this))
            .onErrorResumeNext(RepositoryErrorMapper5.INSTANCE);
    }

    @Override
    public io.reactivex.Single<Duration> getUsageDuration(final long profileId) {
        // flatMapSingle turns an empty result into NoSuchElementException, and onErrorReturnItem
        // maps that error, and any API or mapping failure, to Duration.ZERO.
        return observeUsageBetween(profileId, null, null)
            .flatMapSingle(io.reactivex.Single::just)
            .map(AllUsageDurationFinder.INSTANCE)
            .onErrorReturnItem(Duration.ZERO);
    }
}
