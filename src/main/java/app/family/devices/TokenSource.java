/*
 * Interface for storing a token through a Completable and loading it through a Single.
 */
package app.family.devices;

import io.reactivex.Completable;

public interface TokenSource {
    Completable store(String token);

    io.reactivex.Single<String> load();
}
