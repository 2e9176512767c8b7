/*
 * A page view event plus a public Long sequence number, serialized under key l.
 */
package tracking.events.alert;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import tracking.events.PageViewEvent;

public class CounterEvent
    extends PageViewEvent
{

    @SerializedName("l")
    @Expose
    public Long sequenceNumber;

}
