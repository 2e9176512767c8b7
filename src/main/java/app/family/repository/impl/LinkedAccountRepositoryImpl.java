package app.family.repository.impl;

import api.LinkedAccountApi;
import com.dallenia.safepath.family.core.data.model.LinkedAccountDetails;

import java.util.List;

/**
 * Repository over the linked account API; reads one linked account at a time by its id.
 */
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
    public u2.d.b_2 clearAll()
    {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public u2.d.l save(Object o)
    {
        LinkedAccountDetails item = (LinkedAccountDetails) o;
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public u2.d.b_2 delete(Object o)
    {
        LinkedAccountDetails item = (LinkedAccountDetails) o;
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public u2.d.l update(Object o)
    {
        LinkedAccountDetails item = (LinkedAccountDetails) o;
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public u2.d.h get(Object o)
    {
        // The key must be a String id; any other type throws ClassCastException.
        String id = (String) o;
        // The API result passes through LinkedAccountMapper first, then ErrorSingleMapper.
        return localSource.getLinkedAccount(id)
                .o(LinkedAccountMapper.INSTANCE)
                .z(ErrorSingleMapper.INSTANCE);
    }

    @Override
    public u2.d.h getAll()
    {
        throw new UnsupportedOperationException("Not implemented");
    }

}
