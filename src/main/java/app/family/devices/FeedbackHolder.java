/*
 * Carries the Feedback CRUD repository passed to its constructor in a public, non-final field that
 * callers may reassign.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.Feedback;

import app.family.repository.impl.CrudRepository;

public class FeedbackHolder {
    public CrudRepository<Object, Feedback> feedback;

    public FeedbackHolder(CrudRepository<Object, Feedback> feedback2) {
        this.feedback = feedback2;
    }
}
