package app.family.devices;

import com.dallenia.safepath.family.core.data.model.InternetHistoryItem;
import com.dallenia.safepath.family.core.data.model.InternetHistoryType;
import com.dallenia.safepath.family.core.data.model.InternetUsageItem;

import java.time.Duration;

import java.util.Date;
import java.util.List;

import u2.d.b_2;

/**
 * Covers usage and history for one device or profile. Only getUsageItems returns a plain list, and
 * the others return u2.d types.
 */
public interface InternetUsageService {
    b_2 deleteUsage(long devicePk);

    /** Fetches a profile's usage and stores it for getUsageItems: what deleteUsage does. */
    default b_2 loadInternetUsage(long profileId) {
        return deleteUsage(profileId);
    }

    u2.d.w<List<InternetHistoryItem>> getHistory(long profileId, InternetHistoryType ihUsage);

    List<InternetUsageItem> getUsageItems(long devicePk);

    u2.d.w<Duration> getUsageDuration(long devicePk);

    u2.d.w<List<InternetUsageItem>> observeUsage(long devicePk);

    u2.d.l<List<InternetUsageItem>> observeUsageBetween(long devicePk, Date from, Date to);
}
