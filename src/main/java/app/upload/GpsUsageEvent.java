/*
 * Parcelable record of a GPS usage state change with timestamp, label and sequence number,
 * broadcast locally as an Intent extra. send builds the event and wraps it in an Intent whose
 * action and extra key are both "gps_usage_event", so receivers read the extra under the action
 * name.
 */
package app.upload;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public class GpsUsageEvent implements Parcelable {

    public static void send(Context context, GpsUsageState state, long ts, String tag,
                            int instanceId) {
        LocalBroadcaster lb = LocalBroadcaster.getInstance(context);
        GpsUsageEvent event = new GpsUsageEvent(state, ts, tag, instanceId);
        Intent intent = new Intent();
        intent.setAction("gps_usage_event");
        intent.putExtra("gps_usage_event", event);
        lb.send(intent);
    }

    public static enum GpsUsageState { afterTripEnd, inTrip, falseInDetection }

    public GpsUsageState state;
    public long timestamp;
    public String label;
    public int sequence;

    public GpsUsageEvent(GpsUsageState state, long ts, String tag, int type) {
        this.state = state;
        this.timestamp = ts;
        this.label = tag;
        this.sequence = type;
    }

    public String stateName() {
        return this.state.name();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // A null state is written as a null string, and the Parcel constructor turns it back into
        // null.
        out.writeString(state == null ? null : state.name());
        out.writeLong(timestamp);
        out.writeString(this.label);
        out.writeInt(this.sequence);
    }

    public static final Creator<GpsUsageEvent> CREATOR = new Creator<GpsUsageEvent>() {
        @Override
        public GpsUsageEvent createFromParcel(Parcel in) {
            return new GpsUsageEvent(in);
        }

        @Override
        public GpsUsageEvent[] newArray(int size) {
            return new GpsUsageEvent[size];
        }
    };

    /**
     * Fields must be read in exactly the order writeToParcel writes them: state name, timestamp,
     * label, sequence. Enum.valueOf throws IllegalArgumentException if the name matches no
     * GpsUsageState constant.
     */
    public GpsUsageEvent(Parcel in) {
        String stateName = in.readString();
        state = stateName == null ? null : GpsUsageState.valueOf(stateName);
        timestamp = in.readLong();
        label = in.readString();
        sequence = in.readInt();
    }
}
