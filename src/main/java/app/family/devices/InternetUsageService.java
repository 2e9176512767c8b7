/*
 * Declares internet usage operations keyed by long ids. getHistory takes a profile id plus a
 * history type. The others take a device key, except the default loadInternetUsage, which passes
 * its profile id on to deleteUsage unchanged.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.InternetHistoryItem;
import com.dallenia.safepath.family.core.data.model.InternetHistoryType;
import com.dallenia.safepath.family.core.data.model.InternetUsageItem;

import java.time.Duration;

import java.util.Date;
import java.util.List;

import io.reactivex.Completable;

public interface InternetUsageService {
    Completable deleteUsage(long devicePk);

    /** Fetches a profile's usage and stores it for getUsageItems: what deleteUsage does. */
    default Completable loadInternetUsage(long profileId) {
        return deleteUsage(profileId);
    }

    io.reactivex.Single<List<InternetHistoryItem>> getHistory(long profileId, InternetHistoryType ihUsage);

    /**
     * Returns a plain list synchronously, unlike the other reads, which return Single or Maybe.
     */
    List<InternetUsageItem> getUsageItems(long devicePk);

    io.reactivex.Single<Duration> getUsageDuration(long devicePk);

    io.reactivex.Single<List<InternetUsageItem>> observeUsage(long devicePk);

    /**
     * Being a Maybe, the result may complete without emitting a list, in addition to success or
     * error.
     */
    io.reactivex.Maybe<List<InternetUsageItem>> observeUsageBetween(long devicePk, Date from, Date to);
}
