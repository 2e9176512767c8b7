/*
 * Row model for stored events, filled by AddEventJob and bound field by field by the insertion and
 * deletion adapters. toString prints insertTime as a local date through one shared formatter.
 */
package app.eventcollector.store;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class EventReference {
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    /**
     * Left at 0 for new rows, and the insert statement's nullif turns that 0 into NULL.
     */
    public int id;
    public int hasEnvelope;
    /**
     * Defaults to the construction time in epoch milliseconds.
     */
    public long insertTime = System.currentTimeMillis();
    public String eventName;
    public String filter;
    public String jsonStr;

    @Override
    public String toString() {
        return "EventReference{" +
                "id=" + id +
                ", hasEnvelope=" + hasEnvelope +
                ", insertTime=" + DATE_FORMAT.format(new Date(insertTime)) +
                ", eventName='" + eventName + '\'' +
                ", filter='" + filter + '\'' +
                ", jsonStr='" + jsonStr + '\'' +
                '}';
    }
}
