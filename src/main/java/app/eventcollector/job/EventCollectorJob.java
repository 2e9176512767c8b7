/*
 * Gives jobs a public database field and one static GSON shared by all subclasses. GSON writes
 * dates through UtcDateTypeAdapter and skips pageName fields through AddEventJob.PageNameFilter.
 */
package app.eventcollector.job;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.typeadapters.UtcDateTypeAdapter;
import com.valsaro.pr.eventcollector.EventCollectorDatabase;

import java.util.Date;

/**
 * Base class for jobs that serialize with a shared {@link Gson} instance.
 */
public abstract class EventCollectorJob extends Job {
    public EventCollectorDatabase database;

    public static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Date.class, new UtcDateTypeAdapter())
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            .addSerializationExclusionStrategy(new AddEventJob.PageNameFilter())
            .create();

    /**
     * Runs after Job's constructor and replaces the simple class name with "GsonJob"; subclass
     * constructors that set jobName replace it again.
     */
    public EventCollectorJob() {
        jobName = "GsonJob";
    }

    public void initialize(Context context) {
    }

    public void setDatabase(EventCollectorDatabase database) {
        this.database = database;
    }
}
