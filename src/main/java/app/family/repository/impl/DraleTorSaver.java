/*
 * Converts a fetched DraleTor list into DraleTorNotification objects, one per item in the same
 * order. It caches the result as Gson JSON in the repository's preferences and clears the
 * repository's dirty-cache flag before emitting the list as one item.
 */
package app.family.repository.impl;

import com.dallenia.safepath.family.core.data.model.DraleTor;
import com.dallenia.safepath.family.core.data.model.DraleTorNotification;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.flowable.FlowableJust;

import java.util.ArrayList;
import java.util.List;

public final class DraleTorSaver implements Function<List<DraleTor>, Flowable<List<DraleTorNotification>>>
{
    public final DraleTorRepository store;

    public DraleTorSaver(DraleTorRepository draleTorRepository)
    {
        this.store = draleTorRepository;
    }

    @Override
    public Flowable<List<DraleTorNotification>> apply(List<DraleTor> dtos)
    {
        DraleTorRepository draleTorRepository = this.store;
        List<DraleTorNotification> notifications = new ArrayList<>();
        // A null list throws here, while an empty list caches and emits an empty list.
        for (DraleTor dto : dtos)
        {
            notifications.add(new DraleTorNotification(dto));
        }
        // Cache the fresh list and mark the cache clean
        String newJson = draleTorRepository.gson.toJson(notifications);
        // apply() writes asynchronously, so the flag below is cleared before the disk write is
        // sure to have finished.
        draleTorRepository.preferences.edit()
                .putString("PREFS_PICK_ME_UP_NOTIFICATION", newJson)
                .apply();
        draleTorRepository.setDirtyCache(false);
        return new FlowableJust<>(notifications);
    }
}
