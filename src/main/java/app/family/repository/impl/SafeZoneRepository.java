package app.family.repository.impl;

import api.SafeZoneApi;

import com.dallenia.safepath.family.core.data.model.SafeZone;

import java.util.List;

/**
 * Safe zones are looked up by String id. getAll and clearAll always throw
 * UnsupportedOperationException.
 */
public class SafeZoneRepository implements CrudRepository {
    public SafeZoneApi api;

    public SafeZoneRepository(SafeZoneApi api) {
        this.api = api;
    }

    @Override
    public u2.d.h get(Object obj) {
        String str = (String) obj;
        return this.api.getSafeZone(str).o(SafeZoneMapper.INSTANCE).z(ErrorSingleMapperC.INSTANCE);
    }

    @Override
    public u2.d.h<List<SafeZone>> getAll() {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public u2.d.l save(Object obj) {
        SafeZone safeZone = (SafeZone) obj;
        // The same SafeZone instance is handed to FindSafeZoneMapper along with the api call's
        // result.
        return this.api.createSafeZone(safeZone).n(new FindSafeZoneMapper(safeZone)).q(ThrowableToCompletableError.INSTANCE);
    }

    @Override
    public u2.d.b_2 delete(Object obj) {
        SafeZone safeZone = (SafeZone) obj;
        // Deletion uses only the zone's id, and a null SafeZone throws before the api is called.
        return this.api.deleteSafeZone(safeZone.getId()).m(CompletableFromResultMapper.INSTANCE).s(ErrorToSingleMapper.INSTANCE);
    }

    @Override
    public u2.d.l update(Object obj) {
        SafeZone safeZone = (SafeZone) obj;
        return this.api.updateSafeZone(safeZone).n(SafeZoneResultMapper.INSTANCE).q(ThrowableToMaybeErrorMapper.INSTANCE);
    }

    @Override
    public u2.d.b_2 clearAll() {
        throw new UnsupportedOperationException("Not implemented");
    }
}
