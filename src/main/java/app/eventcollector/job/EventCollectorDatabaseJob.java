package app.eventcollector.job;

import android.content.Context;

import com.valsaro.pr.eventcollector.EventCollectorDatabase;

/**
 * Base class for jobs that require access to {@link EventCollectorDatabase} instance.
 */
public abstract class EventCollectorDatabaseJob extends EventCollectorJob {
    // Held separately from the inherited database field.
    public EventCollectorDatabase jobDatabase;

    /**
     * This runs after the parent constructors, so jobName ends as the subclass's simple name
     * rather than "GsonJob".
     */
    public EventCollectorDatabaseJob() {
        jobName = this.getClass().getSimpleName();
    }

    @Override
    public void initialize(Context context) {
    }

    /**
     * This stores only into jobDatabase and leaves the inherited database field as it was, so
     * subclasses must read jobDatabase.
     */
    @Override
    public void setDatabase(EventCollectorDatabase database) {
        this.jobDatabase = database;
    }
}
