/*
 * TokenSource that defers both operations until subscription: store wraps a UserInfoSaveCallable
 * for the given token in a Completable, and load wraps a UserInfoCallable in a Single. Each
 * callable is built with this repository.
 */
package app.family.devices;

import android.content.SharedPreferences;

import api.ServiceMarker;

import dagger.Lazy;

import io.reactivex.Completable;

public class TokenRepository implements TokenSource {

    public final Lazy<ServiceMarker> store;
    public final SharedPreferences preferences;
    public final b3.d.a.c scheduler;

    public TokenRepository(Lazy<ServiceMarker> store, SharedPreferences preferences, b3.d.a.c scheduler) {
        this.store = store;
        this.preferences = preferences;
        this.scheduler = scheduler;
    }

    @Override
    public Completable store(String authSessionToken) {
        UserInfoSaveCallable callable = new UserInfoSaveCallable(this, authSessionToken);
        // The callable runs once per subscription, so subscribing twice stores the token twice.
        return new io.reactivex.internal.operators.completable.CompletableFromCallable(callable);
    }

    @Override
    public io.reactivex.Single<String> load() {
        UserInfoCallable callable = new UserInfoCallable(this);
        return new io.reactivex.internal.operators.single.SingleFromCallable<>(callable);
    }
}
