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
     * In-memory copy set by load(). Once it is non-null, get and getAll answer from it without
     * reading preferences.
     */
    public Avatars avatars;

    public AvatarsRepository(Gson gson, AppSettings cache, AvatarApi dataSource, SharedPreferences preferences) {
        this.gson = gson;
        this.dataSource = dataSource;
        this.preferences = preferences;
        this.cache = cache;
    }

    /**
     * Fetches avatars from the data source and passes the result through AvatarUrlResolver. Errors
     * are handled by ThrowableToObservableError.
     */
    @Override
    public u2.d.b_2 clearAll() {
        u2.d.w single = dataSource.getAvatars()
                .l(new AvatarUrlResolver(this))
                .t(ThrowableToObservableError.INSTANCE);
        return new u2.d.f0.e.a.j<>(single);
    }

    @Override
    public u2.d.l save(Object entity) {
        Avatars avatars = (Avatars) entity;
        return store(avatars);
    }

    @Override
    public u2.d.b_2 delete(Object entity) {
        Avatars avatars = (Avatars) entity;
        // apply() writes to disk later, but the in-memory preferences change at once, so the
        // load() below already finds the key gone.
        preferences.edit().remove("prefs_avatars").apply();
        this.avatars = null;
        return new u2.d.f0.e.c.q<>(load());
    }

    @Override
    public u2.d.l update(Object entity) {
        Avatars avatars = (Avatars) entity;
        throw new UnsupportedOperationException("Not implemented");
    }

    /**
     * Gson returns null for a missing key, which falls through to the empty result. Malformed JSON
     * is caught and reported as UNKNOWN_ERROR.
     */
    public final u2.d.l<Avatars> load() {
        try {
            String json = preferences.getString("prefs_avatars", null);
            Avatars loaded = gson.fromJson(json, Avatars.class);
            if (loaded != null) {
                // The parsed value is kept, so later get and getAll calls skip parsing.
                avatars = loaded;
                return new u2.d.f0.e.c.t<>(avatars);
            }
        } catch (JsonSyntaxException e) {
            timber.log.Timber.e(e);
            return new u2.d.f0.e.c.g<>(new RepositoryException(ErrorType.UNKNOWN_ERROR));
        }

        return (u2.d.l<Avatars>) (u2.d.l) u2.d.f0.e.c.f.a;
    }

    public u2.d.l<Avatars> store(Avatars value) {
        // A null value stores null, which SharedPreferences treats as removing the key.
        preferences.edit().putString("prefs_avatars", value != null ? gson.toJson(value) : null).apply();
        return load();
    }

    /**
     * The identifier is ignored because there is only one Avatars record.
     */
    @Override
    public u2.d.h<Avatars> get(Object identifier) {
        if (avatars != null) {
            return u2.d.h.w(avatars);
        }

        return load().v();
    }

    @Override
    public u2.d.h<List<Avatars>> getAll() {
        return avatars != null ?
                u2.d.h.w(Collections.singletonList(avatars)) :
                new u2.d.f0.e.d.c<>(load(), AvatarsToListMapper.INSTANCE);
    }
}
