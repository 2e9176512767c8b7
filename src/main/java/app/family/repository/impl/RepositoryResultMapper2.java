/*
 * Uses the same routing as the other family event response mappers. A successful response with a
 * non-null body goes to the repository's parseEvents, anything else to its failure method, and
 * either publisher is returned as is. An IOException from parsing surfaces downstream as an error.
 */
package app.family.repository.impl;

import com.dallenia.safepath.family.core.data.model.FamilyEvent;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import retrofit2.Response;

import java.util.List;

public final class RepositoryResultMapper2 implements Function<Response<okhttp3.ResponseBody>, org.reactivestreams.Publisher<List<FamilyEvent<?>>>>
{
    public final FamilyEventRepository repository;

    public RepositoryResultMapper2(FamilyEventRepository familyEventRepository)
    {
        this.repository = familyEventRepository;
    }

    @Override
    public org.reactivestreams.Publisher<List<FamilyEvent<?>>> apply(Response<okhttp3.ResponseBody> response) throws java.io.IOException
    {
        return (response.isSuccessful() && response.body() != null)
                ? repository.parseEvents(response)
                : repository.failure(response);
    }
}
