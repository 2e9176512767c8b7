/*
 * Serves family events from a cache and sends event changes to the event API. Reads build a
 * FamilyEventKey from the query, build a c from that key and a source tag, and return the cache's
 * Flowable for it. Patches go out as JSON-patch bodies only when the patch reports a difference.
 * Updates are posted to the API, with the reply and any error mapped to a Completable.
 */
package app.family.devices;

import app.family.repository.impl.CrudRepository;

import com.dallenia.safepath.family.core.data.model.FamilyEvent;
import com.dallenia.safepath.family.core.data.model.FamilyEventKey;
import com.dallenia.safepath.family.core.data.model.FamilyEventSource;
import com.dallenia.safepath.family.core.data.model.notification.NotificationType;

import api.FamilyEventApi;

import java.util.Date;
import java.util.List;

import io.reactivex.Completable;

public class FamilyEventRepositoryImpl implements FamilyEventRepository {

    public CrudRepository<s2.j.l.c<FamilyEventKey, FamilyEventSource>, List<FamilyEvent<?>>> eventCache;
    public FamilyEventApi eventApi;
    public c3.a0 sessionProvider;

    public FamilyEventRepositoryImpl(CrudRepository<s2.j.l.c<FamilyEventKey, FamilyEventSource>, List<FamilyEvent<?>>> eventCache,
                                     FamilyEventApi eventApi, c3.a0 sessionProvider) {
        this.eventCache = eventCache;
        this.eventApi = eventApi;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public io.reactivex.Maybe<FamilyEvent> patchEvent(final Long id, final s2.j.l.c<Boolean, String> patch) {
        // A request is sent only when a_4 is true and b_4 is non-null. A null or false a_4, or a
        // null b_4, falls through to the empty result below.
        final Boolean bool = patch.a_4;
        if (bool != null && bool) {
            String str = patch.b_4;
            if (str != null) {
                // The body is sent with the application/json-patch+json media type, and
                // FamilyEventResultMapper maps the API reply into the returned Maybe.
                okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json-patch+json"), str);
                FamilyEventApi familyEventApi = this.eventApi;
                return familyEventApi.updateFamilyEvent(id, body).flatMapMaybe(new FamilyEventResultMapper(this));
            }
        }
        timber.log.Timber.d("id:%s|patch doesn't have any differences.", new Object[]{id});
        // An empty Maybe completes without a value, so subscribers see neither an event nor an
        // error when there is nothing to patch.
        return (io.reactivex.Maybe<FamilyEvent>) (io.reactivex.Maybe) io.reactivex.Maybe.empty();
    }

    @Override
    public io.reactivex.Flowable<List<FamilyEvent<?>>> getProfileEvents(
            String profileId,
            final List<NotificationType> types,
            Date startTime,
            Date endtime,
            Integer limit
    ) {
        FamilyEventKey key = new FamilyEventKey(profileId, types, startTime, endtime, limit);
        // The PROFILE tag goes into the cache lookup value next to the key, with all query filters
        // kept in the key.
        s2.j.l.c<FamilyEventKey, FamilyEventSource> keyModelPair = new s2.j.l.c<>(key, FamilyEventSource.PROFILE);
        return this.eventCache.get(keyModelPair);
    }

    @Override
    public io.reactivex.Flowable<List<FamilyEvent<?>>> getDeviceEvents(
            String deviceId,
            final List<NotificationType> types,
            Date startTime,
            Date endtime,
            Integer limit
    ) {
        FamilyEventKey key = new FamilyEventKey(deviceId, types, startTime, endtime, limit);
        // This is built the same way as profile lookups, but tagged DEVICE.
        s2.j.l.c<FamilyEventKey, FamilyEventSource> keyModelPair = new s2.j.l.c<>(key, FamilyEventSource.DEVICE);
        return this.eventCache.get(keyModelPair);
    }

    @Override
    public io.reactivex.Flowable<List<FamilyEvent<?>>> getAccountEvents(
            String accountId,
            final List<NotificationType> types,
            Date startTime,
            Date endtime,
            Integer limit
    ) {
        FamilyEventKey key = new FamilyEventKey(accountId, null, null, null, null);
        // The ACCOUNT tag is used, and the key is built from the account id with its other fields
        // null.
        s2.j.l.c<FamilyEventKey, FamilyEventSource> keyModelPair = new s2.j.l.c<>(key, FamilyEventSource.ACCOUNT);
        return this.eventCache.get(keyModelPair);
    }

    @Override
    public Completable updateEvent(FamilyEvent<?> familyEvent) {
        // Sends the event through createFamilyEvent. CompletableResultMapper turns the reply into
        // a Completable, and CompletableRepositoryErrorMapper supplies the Completable used in
        // place of any error.
        return this.eventApi.createFamilyEvent(familyEvent).flatMapCompletable(app.family.repository.impl.CompletableResultMapper.INSTANCE).onErrorResumeNext(CompletableRepositoryErrorMapper.INSTANCE);
    }
}
