/*
 * Loads family events for an account, a device or a profile from the remote event API and returns
 * them as one list per request. get unpacks the id into a key and a source, formats the date
 * bounds and picks the endpoint; the per-source result mappers and RepositoryErrorHandler are each
 * constructed with this repository. parseEvents reads a response body into FamilyEvent objects
 * with Gson and EVENT_LIST_TYPE, and failure turns a failed response into an error Publisher. The
 * remaining CrudRepository operations are not supported.
 */
package app.family.repository.impl;

import api.FamilyEventApi;
import app.util.DateFormatter;
import app.location.api.LocationGeocoder;
import app.ui.util.DateHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallenia.safepath.family.core.data.model.FamilyEvent;
import com.dallenia.safepath.family.core.data.model.FamilyEventKey;
import com.dallenia.safepath.family.core.data.model.FamilyEventSource;
import com.dallenia.safepath.family.core.exception.RepositoryException;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class FamilyEventRepository implements CrudRepository {
    /**
     * Gson needs this captured generic type to build FamilyEvent objects; a raw List type would
     * give it no element type to parse into.
     */
    public static final Type EVENT_LIST_TYPE = new TypeToken<List<FamilyEvent<?>>>() {}.getType();
    /**
     * Source of the account, device and profile event calls that get chooses between.
     */
    public FamilyEventApi remoteSource;
    public LocationGeocoder store;
    /**
     * Used by parseEvents to read the event JSON.
     */
    public Gson gson;

    public FamilyEventRepository(FamilyEventApi remoteSource,
                                 Gson gson,
                                 LocationGeocoder store) {
        this.remoteSource = remoteSource;
        this.gson = gson;
        this.store = store;
    }

    @Override
    public io.reactivex.Completable clearAll() {
        // Like save, delete, update and getAll, this throws as soon as it is called instead of
        // returning an error stream, so callers must not invoke it.
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public io.reactivex.Maybe save(Object item) {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public io.reactivex.Completable delete(Object item) {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public io.reactivex.Maybe update(Object item) {
        throw new UnsupportedOperationException("Not implemented");
    }

    /**
     * A null body returns Flowable.empty() without parsing, so Gson is never given text from a
     * missing body here.
     */
    public final io.reactivex.Flowable<List<FamilyEvent<?>>> parseEvents(Response response) throws java.io.IOException {
        // body.string() reads and consumes the whole body, so the response body cannot be read
        // again after this call.
        ResponseBody body = (okhttp3.ResponseBody) response.body();
        if (body != null) {
            // Every parsed event goes through WaypointAddressResolver, which is given this repository.
            io.reactivex.Flowable events = io.reactivex.Flowable.fromIterable((List) gson.fromJson(body.string(), EVENT_LIST_TYPE))
                    .map(new WaypointAddressResolver(this));
            // The mapped events are gathered back into a single list, so a subscriber receives
            // exactly one List for the response, in the order Gson parsed them.
            return new io.reactivex.internal.operators.flowable.FlowableToListSingle<>(events).toFlowable();
        }
        // The double cast only fits the raw empty Flowable to the declared generic return type.
        return (io.reactivex.Flowable<List<FamilyEvent<?>>>) (io.reactivex.Flowable) io.reactivex.Flowable.empty();
    }

    /**
     * The RepositoryException is built once from the response's error message. The same instance
     * goes to Timber.w and into the returned value.
     */
    public final <V> org.reactivestreams.Publisher<V> failure(Response response) {
        RepositoryException throwable = new RepositoryException(DateFormatter.getErrorMessage(response));
        timber.log.Timber.w(throwable);
        // justCallable hands the same exception instance to every subscriber of the returned
        // Flowable.
        java.util.concurrent.Callable errorSupplier = io.reactivex.internal.functions.Functions.justCallable(throwable);
        return new io.reactivex.internal.operators.flowable.FlowableError<>(errorSupplier);
    }

    /**
     * id is cast to s2.j.l.c. Its a_4 must be a FamilyEventKey and its b_4 a FamilyEventSource. If
     * either is null, Flowable.empty() is returned and no request is made.
     */
    @Override
    public io.reactivex.Flowable get(Object id) {
        s2.j.l.c pair = (s2.j.l.c) id;
        Object source = pair.b_4;
        if (source != null && pair.a_4 != null) {
            FamilyEventKey key = (FamilyEventKey) pair.a_4;
            // Each bound is formatted with DateHelper when set; an unset bound is passed to the
            // endpoint as null.
            String after =
                    key.getAfter() != null ?
                            DateHelper.formatDate(key.getAfter()) : null;

            String before =
                    key.getBefore() != null ?
                            DateHelper.formatDate(key.getBefore()) : null;

            // Dispatch is by ordinal: 0 calls the account endpoint, 1 the device one and 2 the
            // profile one. Reordering the FamilyEventSource constants changes which endpoint is
            // called, and any other ordinal returns Flowable.empty().
            switch (((FamilyEventSource) source).ordinal()) {
                case 0:
                    // flatMapPublisher turns the single API result into the event stream through
                    // RepositoryResultMapper; an error from the request or from that mapper is
                    // handed to RepositoryErrorHandler.
                    return remoteSource
                            .getAccountEvents(key.getId(),
                                    key.getTypes(),
                                    after,
                                    before,
                                    key.getSize())
                            .flatMapPublisher(new RepositoryResultMapper(this))
                            .onErrorResumeNext((io.reactivex.functions.Function) new RepositoryErrorHandler(this));

                case 1:
                    // Same pipeline as the account case, with the device endpoint and
                    // RepositoryResultMapper2.
                    return remoteSource
                            .getDeviceEvents(key.getId(),
                                    key.getTypes(),
                                    after,
                                    before,
                                    key.getSize())
                            .flatMapPublisher(new RepositoryResultMapper2(this))
                            .onErrorResumeNext((io.reactivex.functions.Function) new RepositoryErrorHandler(this));

                case 2:
                    // Same pipeline again, with the profile endpoint and RepositoryResultMapper3.
                    return remoteSource
                            .getProfileEvents(key.getId(),
                                    key.getTypes(),
                                    after,
                                    before,
                                    key.getSize())
                            .flatMapPublisher(new RepositoryResultMapper3(this))
                            .onErrorResumeNext((io.reactivex.functions.Function) new RepositoryErrorHandler(this));

                default:
                    return io.reactivex.Flowable.empty();
            }
        }
        return io.reactivex.Flowable.empty();
    }

    @Override
    public io.reactivex.Flowable<List<List<FamilyEvent<?>>>> getAll() {
        throw new UnsupportedOperationException("Not implemented");
    }
}
