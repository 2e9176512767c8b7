/*
 * Implements CrudRepository for safe zones on top of SafeZoneApi, pairing each api call with a
 * result mapper and an error-resume mapper. get, save, delete and update call the api, while
 * getAll and clearAll throw UnsupportedOperationException.
 */
package app.family.repository.impl;

import api.SafeZoneApi;

import com.dallenia.safepath.family.core.data.model.SafeZone;

import java.util.List;

public class SafeZoneRepository implements CrudRepository {
    public SafeZoneApi api;

    public SafeZoneRepository(SafeZoneApi api) {
        this.api = api;
    }

    @Override
    public io.reactivex.Flowable get(Object obj) {
        String str = (String) obj;
        // The key must be a String safe zone id, and SafeZoneMapper flattens the api result into a
        // Flowable.
        return this.api.getSafeZone(str).flatMapPublisher(SafeZoneMapper.INSTANCE).onErrorResumeNext(ErrorSingleMapperC.INSTANCE);
    }

    @Override
    public io.reactivex.Flowable<List<SafeZone>> getAll() {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public io.reactivex.Maybe save(Object obj) {
        SafeZone safeZone = (SafeZone) obj;
        // The same SafeZone instance is handed to FindSafeZoneMapper along with the api call's
        // result.
        return this.api.createSafeZone(safeZone).flatMapMaybe(new FindSafeZoneMapper(safeZone)).onErrorResumeNext(ThrowableToCompletableError.INSTANCE);
    }

    @Override
    public io.reactivex.Completable delete(Object obj) {
        SafeZone safeZone = (SafeZone) obj;
        // Only the zone's id is sent, and CompletableFromResultMapper reduces the result to a
        // Completable.
        return this.api.deleteSafeZone(safeZone.getId()).flatMapCompletable(CompletableFromResultMapper.INSTANCE).onErrorResumeNext(ErrorToSingleMapper.INSTANCE);
    }

    @Override
    public io.reactivex.Maybe update(Object obj) {
        SafeZone safeZone = (SafeZone) obj;
        // Unlike save, update uses a result mapper that does not receive the original SafeZone.
        return this.api.updateSafeZone(safeZone).flatMapMaybe(SafeZoneResultMapper.INSTANCE).onErrorResumeNext(ThrowableToMaybeErrorMapper.INSTANCE);
    }

    @Override
    public io.reactivex.Completable clearAll() {
        throw new UnsupportedOperationException("Not implemented");
    }
}
