/*
 * Abstract span builder that also holds a static pending event job, which EventManager runs and
 * then replaces.
 */
package connection.core;

import app.eventcollector.job.DefaultAddEventJob;

public abstract class ConnectionHub extends SpanBuilder {

    /**
     * The pending event job.
     */
    public static DefaultAddEventJob pending = new DefaultAddEventJob();


}
