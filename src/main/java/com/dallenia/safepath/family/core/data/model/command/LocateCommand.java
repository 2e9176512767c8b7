/*
 * Locate command with optional Integer settings for timeout, interval, accuracy and update count,
 * plus a Notify value, any of which may be null. It implements Parcelable: writeToParcel writes
 * the notify ordinal, or -1, followed by the four Integers. The Parcel constructor, reached
 * through CREATOR, reads them back in that same order. The command type is not written to the
 * parcel; the no-argument constructor sets it to Locate again on the way back.
 */
package com.dallenia.safepath.family.core.data.model.command;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class LocateCommand extends DeviceCommand implements Parcelable {
    /**
     * Boxed, so an unset value stays null rather than 0, and both Objects.equals and writeValue
     * carry that null through.
     */
    private Integer timeout;
    private Integer interval;
    private Integer accuracy;
    private Integer numUpdates;
    private Notify notify;

    public LocateCommand() {
        super(DeviceCommandType.Locate);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LocateCommand command = (LocateCommand) o;
        // Compares the five own fields; Objects.equals treats two null Integers as equal and a
        // null against a value as unequal.
        return notify == command.notify &&
                Objects.equals(timeout, command.timeout) &&
                Objects.equals(interval, command.interval) &&
                Objects.equals(accuracy, command.accuracy) &&
                Objects.equals(numUpdates, command.numUpdates);
    }

    public Integer getAccuracy() {
        return this.accuracy;
    }

    public Integer getInterval() {
        return this.interval;
    }

    public Notify getNotify() {
        return this.notify;
    }

    public Integer getNumUpdates() {
        return this.numUpdates;
    }

    public Integer getTimeout() {
        return this.timeout;
    }

    @Override
    public int hashCode() {
        return Objects.hash(timeout, interval, accuracy, numUpdates, notify);
    }

    public void setAccuracy(Integer accuracy) {
        this.accuracy = accuracy;
    }

    public void setInterval(Integer interval) {
        this.interval = interval;
    }

    public void setNotify(Notify notify) {
        this.notify = notify;
    }

    public void setNumUpdates(Integer numUpdates) {
        this.numUpdates = numUpdates;
    }

    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }

    @Override
    public String toString() {
        return "LocateCommand{" +
                ", notify=" + notify + "timeout=" + timeout +
                ", interval=" + interval +
                ", accuracy=" + accuracy +
                ", numUpdates=" + numUpdates +
                '}';
    }

    @Override
    public int describeContents() {
        // Returning 0 tells Parcelable that the written data holds no special objects such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // -1 marks a null notify because ordinals start at 0; for example, a constant at ordinal 2
        // is written as 2 and read back as Notify.values()[2], so reordering Notify's constants
        // changes what stored ordinals map to.
        dest.writeInt(this.notify == null ? -1 : this.notify.ordinal());
        // writeValue records the boxed Integer or its null, so readValue on the other side returns
        // null where the writer had null.
        dest.writeValue(this.timeout);
        dest.writeValue(this.interval);
        dest.writeValue(this.accuracy);
        dest.writeValue(this.numUpdates);
    }

    public LocateCommand(Parcel in) {
        // this() runs first so the type becomes Locate before any field is read.
        this();
        // Reads must follow the exact write order of writeToParcel, notify first and then timeout,
        // interval, accuracy, numUpdates, or values land in the wrong fields.
        int tmpNotify = in.readInt();
        this.notify = tmpNotify == -1 ? null : Notify.values()[tmpNotify];
        this.timeout = (Integer) in.readValue(Integer.class.getClassLoader());
        this.interval = (Integer) in.readValue(Integer.class.getClassLoader());
        this.accuracy = (Integer) in.readValue(Integer.class.getClassLoader());
        this.numUpdates = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<LocateCommand> CREATOR = new Creator<LocateCommand>() {
        @Override
        public LocateCommand createFromParcel(Parcel source) {
            return new LocateCommand(source);
        }

        @Override
        public LocateCommand[] newArray(int size) {
            return new LocateCommand[size];
        }
    };
}
