/*
 * Keeps one ClientConfiguration as JSON under "prefs_configuration", mirrored in the
 * clientConfiguration field. save, store and update all write the JSON and then call load, which
 * parses it back into the field and emits it. get and getAll return the field when it is set, and
 * otherwise load. clearAll fetches from ClientConfigApi, passes the result to
 * ClientConfigurationSaver, and replaces errors through LogAndWrapErrorFunction.
 */
package app.family.repository.impl;

import android.content.SharedPreferences;

import api.ClientConfigApi;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dallenia.safepath.family.core.data.model.ClientConfiguration;
import com.dallenia.safepath.family.core.exception.RepositoryException;

import java.util.ArrayList;
import java.util.List;

import app.helpers.Helpers;
import app.network.api.error.ErrorType;

/**
 * Concrete implementation of the ClientConfiguration Repository according to repository layer definition
 */
public class ClientConfigurationRepository implements CrudRepository {

    public Gson gson;
    public ClientConfigApi dataSource;
    public SharedPreferences preferences;
    /**
     * Null until a load succeeds, and reset to null by delete; get and getAll read it before
     * touching preferences.
     */
    public ClientConfiguration clientConfiguration;

    public ClientConfigurationRepository(Gson gson, ClientConfigApi dataSource, SharedPreferences preferences) {
        this.gson = gson;
        this.dataSource = dataSource;
        this.preferences = preferences;
    }

    @Override
    public io.reactivex.Completable clearAll() {
        io.reactivex.Single single = dataSource.getClientConfiguration()
                .flatMap(new ClientConfigurationSaver(this))
                .onErrorResumeNext(LogAndWrapErrorFunction.INSTANCE);
        return new io.reactivex.internal.operators.completable.CompletableFromSingle<>(single);
    }

    @Override
    public io.reactivex.Maybe save(Object entity) {
        ClientConfiguration configuration = (ClientConfiguration) entity;
        return store(configuration);
    }

    @Override
    public io.reactivex.Completable delete(Object entity) {
        ClientConfiguration configuration = (ClientConfiguration) entity;
        // The key is removed before load runs, so load finds no JSON and the Completable completes
        // with nothing emitted.
        Helpers.removePreference(preferences, "prefs_configuration");
        clientConfiguration = null;
        return new io.reactivex.internal.operators.maybe.MaybeIgnoreElementCompletable<>(load());
    }

    @Override
    public io.reactivex.Maybe update(Object entity) {
        ClientConfiguration configuration = (ClientConfiguration) entity;
        // Writes exactly as store does, without checking that a configuration was stored before. A
        // null argument removes the key, so load then completes empty.
        preferences.edit().putString("prefs_configuration", configuration != null ? gson.toJson(configuration) : null).apply();
        return load();
    }

    public final io.reactivex.Maybe<ClientConfiguration> load() {
        try {
            // A missing key gives a null string, which Gson turns into null, so the method ends
            // with the empty Maybe.
            String json = preferences.getString("prefs_configuration", null);
            ClientConfiguration loaded = gson.fromJson(json, ClientConfiguration.class);
            if (loaded != null) {
                clientConfiguration = loaded;
                return new io.reactivex.internal.operators.maybe.MaybeJust<>(clientConfiguration);
            }
        } catch (JsonSyntaxException e) {
            timber.log.Timber.e(e);
            return new io.reactivex.internal.operators.maybe.MaybeError<>(new RepositoryException(ErrorType.UNKNOWN_ERROR));
        }

        return (io.reactivex.Maybe<ClientConfiguration>) (io.reactivex.Maybe) io.reactivex.Maybe.empty();
    }

    public io.reactivex.Maybe<ClientConfiguration> store(ClientConfiguration value) {
        // apply changes the in-memory preferences before returning, which lets the load that
        // follows read the value just written.
        preferences.edit().putString("prefs_configuration", value != null ? gson.toJson(value) : null).apply();
        return load();
    }

    @Override
    public io.reactivex.Flowable<ClientConfiguration> get(Object identifier) {
        if (clientConfiguration != null) {
            return io.reactivex.Flowable.just(clientConfiguration);
        }
        return load().toFlowable();
    }

    @Override
    public io.reactivex.Flowable<List<ClientConfiguration>> getAll() {
        List<ClientConfiguration> list = new ArrayList<>();
        if (clientConfiguration != null) {
            list.add(clientConfiguration);
            int bufferSize = io.reactivex.Flowable.bufferSize();
            return new io.reactivex.internal.operators.flowable.FlowableJust<>(list);
        } else {
            // With nothing cached, the empty list goes to ClientConfigurationCollector along with
            // whatever load emits. If load completes empty, the Flowable emits nothing.
            return new io.reactivex.internal.operators.mixed.MaybeFlatMapPublisher<>(load(), new ClientConfigurationCollector(list));
        }
    }
}
