/*
 * Maps profile operations straight onto ProfileApi with no local cache. Each method calls one
 * endpoint, passes the response to a mapper, and replaces errors through an error handler. save
 * replaces a profile by id, update creates one and hands the result to AssignProfileIdMapper,
 * delete removes by id, and get and getAll read from the API. clearAll throws
 * UnsupportedOperationException.
 */
package app.family.repository.impl;

import api.ProfileApi;

import com.dallenia.safepath.family.core.data.model.Profile;

import java.util.List;

/**
 * Concrete implementation of the Profile Repository according to repository layer definition
 */
public class ProfileRepository implements CrudRepository {

    public ProfileApi dataSource;

    public ProfileRepository(ProfileApi dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public io.reactivex.Completable clearAll() {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public io.reactivex.Maybe save(Object entity) {
        Profile profile = (Profile) entity;
        // profile.getId() is read when save is called, not when the result is subscribed to.
        return dataSource.replaceProfile(profile.getId(), profile)
                .flatMapMaybe(new ProfileCompletableMapper(profile))
                .onErrorResumeNext(ThrowableToMaybeErrorMapper.INSTANCE);
    }

    @Override
    public io.reactivex.Completable delete(Object entity) {
        Profile profile = (Profile) entity;
        return dataSource.deleteProfile(profile.getId())
                .flatMapCompletable(CompletableMapper.INSTANCE)
                .onErrorResumeNext(ErrorFlowableMapper.INSTANCE);
    }

    @Override
    public io.reactivex.Maybe update(Object entity) {
        Profile profile = (Profile) entity;
        return dataSource.createProfile(profile)
                .flatMapMaybe(new AssignProfileIdMapper(profile))
                .onErrorResumeNext(ThrowableToFlowableErrorMapper.INSTANCE);
    }

    @Override
    public io.reactivex.Flowable get(Object identifier) {
        // The identifier must be a Long; any other type fails with ClassCastException at call
        // time, before any request is made.
        Long profileId = (Long) identifier;
        return dataSource.getProfile(profileId)
                .flatMapPublisher(ProfileMapper.INSTANCE)
                .onErrorResumeNext(ErrorLoggingMapper.INSTANCE);
    }

    @Override
    public io.reactivex.Flowable<List<Profile>> getAll() {
        return dataSource.getAll()
                .flatMapPublisher(ListResultMapper2.INSTANCE)
                .onErrorResumeNext(ErrorSingleMapperB.INSTANCE);
    }
}
