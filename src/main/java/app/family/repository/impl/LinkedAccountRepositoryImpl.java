/*
 * Read-only repository for linked account details. get takes an id string, fetches from the linked
 * account API, maps the result with LinkedAccountMapper and converts errors with
 * ErrorSingleMapper. clearAll, save, delete, update and getAll each throw
 * UnsupportedOperationException.
 */
package app.family.repository.impl;

import api.LinkedAccountApi;
import com.dallenia.safepath.family.core.data.model.LinkedAccountDetails;

import java.util.List;

public class LinkedAccountRepositoryImpl implements CrudRepository
{
    public LinkedAccountApi localSource;
    public c3.a0 mapper;

    public LinkedAccountRepositoryImpl(LinkedAccountApi source, c3.a0 mapper)
    {
        this.localSource = source;
        this.mapper = mapper;
    }

    @Override
    public io.reactivex.Completable clearAll()
    {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public io.reactivex.Maybe save(Object o)
    {
        LinkedAccountDetails item = (LinkedAccountDetails) o;
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public io.reactivex.Completable delete(Object o)
    {
        LinkedAccountDetails item = (LinkedAccountDetails) o;
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public io.reactivex.Maybe update(Object o)
    {
        LinkedAccountDetails item = (LinkedAccountDetails) o;
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public io.reactivex.Flowable get(Object o)
    {
        // The argument must be a String id, and any other type throws ClassCastException before a
        // request is made.
        String id = (String) o;
        // flatMapPublisher lets the mapper turn the single API result into a Flowable, and
        // onErrorResumeNext then swaps an error from either step for ErrorSingleMapper's stream.
        return localSource.getLinkedAccount(id)
                .flatMapPublisher(LinkedAccountMapper.INSTANCE)
                .onErrorResumeNext(ErrorSingleMapper.INSTANCE);
    }

    @Override
    public io.reactivex.Flowable getAll()
    {
        throw new UnsupportedOperationException("Not implemented");
    }

}
