/*
 * Keeps a single UserPropertiesData object as JSON in SharedPreferences. save writes it and then
 * reads it back through readProperties, and get exposes that same read as a Flowable; the other
 * operations throw UnsupportedOperationException.
 */
package app.family.repository.impl;

import android.content.SharedPreferences;

import app.analytics.userprops.UserPropertiesData;
import app.network.api.error.ErrorType;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dallenia.safepath.family.core.exception.RepositoryException;

import java.util.List;

/**
 * Repository for Data layer. Stores the user properties as JSON in the local
 * SharedPreferences.
 */
public class UserPropertiesRepository implements CrudRepository {
    /**
     * The only key used; save and readProperties must agree on it.
     */
    private static final String USER_PROPERTIES_PREFS = "X-user-properties";
    public Gson gson;
    public SharedPreferences preferences;

    public UserPropertiesRepository(Gson gson, SharedPreferences preferences) {
        this.gson = gson;
        this.preferences = preferences;
    }

    @Override
    public io.reactivex.Completable clearAll() {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public io.reactivex.Maybe save(Object item) {
        UserPropertiesData data = (UserPropertiesData) item;
        // Saving null puts null under the key, which SharedPreferences treats as removing it, so
        // the read-back then yields Maybe.empty().
        preferences.edit().putString(USER_PROPERTIES_PREFS, data != null ? gson.toJson(data) : null).apply();
        // apply updates the in-memory preferences at once, so this read-back already sees the new
        // value even before the disk write completes.
        return readProperties();
    }

    @Override
    public io.reactivex.Completable delete(Object item) {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public io.reactivex.Maybe update(Object item) {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public io.reactivex.Flowable<UserPropertiesData> get(Object id) {
        // The id is ignored; the Flowable emits zero or one item, or the RepositoryException from
        // malformed JSON.
        return readProperties().toFlowable();
    }

    @Override
    public io.reactivex.Flowable<List<UserPropertiesData>> getAll() {
        throw new UnsupportedOperationException("Not implemented");
    }

    /**
     * A missing key gives null text, and Gson returns null for null input, so the result is
     * Maybe.empty() rather than an error. Only malformed JSON becomes an UNKNOWN_ERROR
     * RepositoryException.
     */
    public final io.reactivex.Maybe<UserPropertiesData> readProperties() {
        String propertiesAsJson = preferences.getString(USER_PROPERTIES_PREFS, null);
        try {
            UserPropertiesData propertiesData = gson.fromJson(propertiesAsJson, UserPropertiesData.class);
            if (propertiesData != null) {
                return new io.reactivex.internal.operators.maybe.MaybeJust<>(propertiesData);
            }
            return (io.reactivex.Maybe<UserPropertiesData>) (io.reactivex.Maybe) io.reactivex.Maybe.empty();
        } catch (JsonSyntaxException exception) {
            // The malformed text stays stored, so every later read fails the same way until save
            // overwrites it.
            timber.log.Timber.e(exception);
            return new io.reactivex.internal.operators.maybe.MaybeError<>(new RepositoryException(ErrorType.UNKNOWN_ERROR));
        }
    }
}
