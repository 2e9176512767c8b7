/*
 * Base for runnable jobs: enabled starts false, jobName defaults to the runtime class's simple
 * name, and subclasses supply execute.
 */
package app.eventcollector.job;

public abstract class Job {
    public boolean enabled = false;
    public String jobName;

    public Job() {
        jobName = this.getClass().getSimpleName();
    }

    public abstract void execute();
}
