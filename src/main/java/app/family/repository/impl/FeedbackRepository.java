/*
 * Sends feedback to the remote API through update; every other CrudRepository method here throws
 * UnsupportedOperationException when called.
 */
package app.family.repository.impl;

import api.FeedbackApi;
import com.dallenia.safepath.family.core.data.model.Feedback;

import java.util.List;

/**
 * Repository for Data layer. Handles the Feedback operations with the remote source.
 */
public class FeedbackRepository implements CrudRepository {

    public FeedbackApi feedbackApi;

    public FeedbackRepository(FeedbackApi feedbackApi) {
        this.feedbackApi = feedbackApi;
    }

    @Override
    public io.reactivex.Completable clearAll() {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public io.reactivex.Maybe save(Object item) {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public io.reactivex.Completable delete(Object item) {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public io.reactivex.Maybe update(Object item) {
        Feedback feedback = (Feedback) item;
        // The API result becomes a Maybe and is passed through CompletableResultMapper2; any error
        // from the call or that mapper is turned by ThrowableToMaybeErrorMapper into a MaybeError
        // whose RepositoryException keeps only the original message.
        return feedbackApi.sendFeedback(feedback)
                .toMaybe()
                .flatMap(CompletableResultMapper2.INSTANCE)
                .onErrorResumeNext(ThrowableToMaybeErrorMapper.INSTANCE);
    }

    @Override
    public io.reactivex.Flowable<Feedback> get(Object data) {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public io.reactivex.Flowable<List<Feedback>> getAll() {
        throw new UnsupportedOperationException("Not implemented");
    }
}
