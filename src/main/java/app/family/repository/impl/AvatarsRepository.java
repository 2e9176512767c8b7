/*
 * Keeps one Avatars object as JSON in SharedPreferences under "prefs_avatars", mirrored in the
 * avatars field. save and store write the JSON and then call load, which parses it back, refreshes
 * the field and emits it. get and getAll serve the field when it is set and otherwise fall back to
 * load. clearAll fetches from AvatarApi, hands the result to AvatarUrlResolver, and replaces
 * failures through ThrowableToObservableError.
 */
package app.family.repository.impl;

import android.content.SharedPreferences;

import api.AvatarApi;
import app.family.devices.AppSettings;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dallenia.safepath.family.core.data.model.Avatars;
import com.dallenia.safepath.family.core.exception.RepositoryException;

import java.util.Collections;
import java.util.List;

import app.network.api.error.ErrorType;

/**
 * Concrete implementation of the Avatars Repository according to repository layer definition
 */
public class AvatarsRepository implements CrudRepository {

    public Gson gson;
    public AvatarApi dataSource;
    public SharedPreferences preferences;
    public AppSettings cache;
    /**
     * Null until a load succeeds, and reset to null by delete; get and getAll test it to skip
     * reading preferences.
     */
    public Avatars avatars;

    public AvatarsRepository(Gson gson, AppSettings cache, AvatarApi dataSource, SharedPreferences preferences) {
        this.gson = gson;
        this.dataSource = dataSource;
        this.preferences = preferences;
        this.cache = cache;
    }

    @Override
    public io.reactivex.Completable clearAll() {
        io.reactivex.Single single = dataSource.getAvatars()
                .flatMap(new AvatarUrlResolver(this))
                .onErrorResumeNext(ThrowableToObservableError.INSTANCE);
        return new io.reactivex.internal.operators.completable.CompletableFromSingle<>(single);
    }

    @Override
    public io.reactivex.Maybe save(Object entity) {
        Avatars avatars = (Avatars) entity;
        return store(avatars);
    }

    @Override
    public io.reactivex.Completable delete(Object entity) {
        Avatars avatars = (Avatars) entity;
        // The key is removed before load runs, so load finds no JSON and the returned Completable
        // completes without a value.
        preferences.edit().remove("prefs_avatars").apply();
        this.avatars = null;
        return new io.reactivex.internal.operators.maybe.MaybeIgnoreElementCompletable<>(load());
    }

    @Override
    public io.reactivex.Maybe update(Object entity) {
        Avatars avatars = (Avatars) entity;
        throw new UnsupportedOperationException("Not implemented");
    }

    public final io.reactivex.Maybe<Avatars> load() {
        try {
            // Gson returns null for a null string, so a missing key falls through to the empty
            // Maybe instead of throwing.
            String json = preferences.getString("prefs_avatars", null);
            Avatars loaded = gson.fromJson(json, Avatars.class);
            if (loaded != null) {
                avatars = loaded;
                return new io.reactivex.internal.operators.maybe.MaybeJust<>(avatars);
            }
        } catch (JsonSyntaxException e) {
            timber.log.Timber.e(e);
            return new io.reactivex.internal.operators.maybe.MaybeError<>(new RepositoryException(ErrorType.UNKNOWN_ERROR));
        }

        return (io.reactivex.Maybe<Avatars>) (io.reactivex.Maybe) io.reactivex.Maybe.empty();
    }

    public io.reactivex.Maybe<Avatars> store(Avatars value) {
        // apply updates the in-memory preferences before it returns, so the load that follows
        // reads the new JSON at once. Writing null removes the key, so store(null) makes load
        // complete empty.
        preferences.edit().putString("prefs_avatars", value != null ? gson.toJson(value) : null).apply();
        return load();
    }

    @Override
    public io.reactivex.Flowable<Avatars> get(Object identifier) {
        if (avatars != null) {
            return io.reactivex.Flowable.just(avatars);
        }

        return load().toFlowable();
    }

    @Override
    public io.reactivex.Flowable<List<Avatars>> getAll() {
        // A cached value is wrapped in a one-element list. Otherwise AvatarsToListMapper does the
        // same for the loaded value, and an empty load gives an empty Flowable.
        return avatars != null ?
                io.reactivex.Flowable.just(Collections.singletonList(avatars)) :
                new io.reactivex.internal.operators.mixed.MaybeFlatMapPublisher<>(load(), AvatarsToListMapper.INSTANCE);
    }
}
