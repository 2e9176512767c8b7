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
    public u2.d.b_2 clearAll() {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public u2.d.l save(Object item) {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public u2.d.b_2 delete(Object item) {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public u2.d.l update(Object item) {
        // This is the only operation here that does not throw UnsupportedOperationException. item
        // must be a Feedback, or the cast fails.
        Feedback feedback = (Feedback) item;
        return feedbackApi.sendFeedback(feedback)
                .C()
                .j(CompletableResultMapper2.INSTANCE)
                .q(ThrowableToMaybeErrorMapper.INSTANCE);
    }

    @Override
    public u2.d.h<Feedback> get(Object data) {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public u2.d.h<List<Feedback>> getAll() {
        throw new UnsupportedOperationException("Not implemented");
    }
}
