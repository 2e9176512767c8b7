/*
 * Error fallback for a DraleTorNotification list stream, built with a list supplied by the
 * repository. On any error it emits that list as a single item, so subscribers get stale data
 * instead of a failure. With no list, the original error flows on.
 */
package app.family.repository.impl;

import com.dallenia.safepath.family.core.data.model.DraleTorNotification;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableError;
import io.reactivex.internal.operators.flowable.FlowableJust;

import java.util.List;
import java.util.Objects;

public final class CachedListFallback implements Function<Throwable, Flowable<List<DraleTorNotification>>>
{
    public final DraleTorRepository handler;
    public final List<DraleTorNotification> cachedItems;

    public CachedListFallback(DraleTorRepository draleTorRepository, List<DraleTorNotification> list)
    {
        this.handler = draleTorRepository;
        this.cachedItems = list;
    }

    @Override
    public Flowable<List<DraleTorNotification>> apply(Throwable th)
    {
        // Serve the stale cached list when there is one, otherwise pass the error on
        if (cachedItems != null)
        {
            timber.log.Timber.w("DraleTorNotifications from dirty cache", new Object[0]);
            return new FlowableJust<>(cachedItems);
        } else
        {
            // A null throwable fails fast here with a NullPointerException instead of producing an
            // error source that emits null.
            Objects.requireNonNull(th, "throwable is null");
            return new FlowableError<>(Functions.justCallable(th));
        }
    }
}
