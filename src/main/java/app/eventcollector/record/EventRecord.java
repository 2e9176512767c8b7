/*
 * Plain holder for an event row's id, names, insert time and JSON, like EventReference but with a
 * long id and no hasEnvelope.
 */
package app.eventcollector.record;

public final class EventRecord {
    public long id;
    public String eventName;
    public String filter;
    public long insertTime;
    public String jsonStr;
}
