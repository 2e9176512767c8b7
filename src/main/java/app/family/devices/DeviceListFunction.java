/*
 * Maps an incoming list to a Completable that, once subscribed, persists the list under the stored
 * key through DailyUsagePersister and the usage repository. Nothing is written until something
 * subscribes to the returned Completable.
 */
package app.family.devices;

import java.util.List;
import java.util.Objects;

public final class DeviceListFunction implements io.reactivex.functions.Function {
    public final InternetUsageRepository dataSource;
    public final long usageKey;

    @Override
    public final Object apply(Object obj) {
        InternetUsageRepository dataSource2 = this.dataSource;
        long key = this.usageKey;
        List list = (List) obj;
        Objects.requireNonNull(dataSource2);
        return new io.reactivex.internal.operators.completable.CompletableFromAction(new DailyUsagePersister(dataSource2, key, list));
    }

    public DeviceListFunction(InternetUsageRepository dataSource2, long usageKey) {
        this.dataSource = dataSource2;
        this.usageKey = usageKey;
    }
}
