package app.family.repository.impl;

import api.ProfileApi;

import com.dallenia.safepath.family.core.data.model.Profile;

import java.util.List;

/**
 * Concrete implementation of the Profile Repository according to repository layer definition
 */
public class ProfileRepository implements CrudRepository {

    /**
     * Every operation goes straight to the data source; no local copy is kept.
     */
    public ProfileApi dataSource;

    public ProfileRepository(ProfileApi dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public u2.d.b_2 clearAll() {
        throw new UnsupportedOperationException("Not implemented");
    }

    /**
     * Replaces the profile on the data source, using profile.getId() as the target.
     */
    @Override
    public u2.d.l save(Object entity) {
        Profile profile = (Profile) entity;
        return dataSource.replaceProfile(profile.getId(), profile)
                .n(new ProfileCompletableMapper(profile))
                .q(ThrowableToMaybeErrorMapper.INSTANCE);
    }

    @Override
    public u2.d.b_2 delete(Object entity) {
        Profile profile = (Profile) entity;
        // Only the id is sent for deletion; the rest of the profile is not used.
        return dataSource.deleteProfile(profile.getId())
                .m(CompletableMapper.INSTANCE)
                .s(ErrorFlowableMapper.INSTANCE);
    }

    @Override
    public u2.d.l update(Object entity) {
        Profile profile = (Profile) entity;
        return dataSource.createProfile(profile)
                .n(new AssignProfileIdMapper(profile))
                .q(ThrowableToFlowableErrorMapper.INSTANCE);
    }

    @Override
    public u2.d.h get(Object identifier) {
        // The identifier must be a Long. Any other type fails here with ClassCastException.
        Long profileId = (Long) identifier;
        return dataSource.getProfile(profileId)
                .o(ProfileMapper.INSTANCE)
                .z(ErrorLoggingMapper.INSTANCE);
    }

    @Override
    public u2.d.h<List<Profile>> getAll() {
        return dataSource.getAll()
                .o(ListResultMapper2.INSTANCE)
                .z(ErrorSingleMapperB.INSTANCE);
    }
}
