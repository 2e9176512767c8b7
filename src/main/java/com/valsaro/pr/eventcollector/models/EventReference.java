package com.valsaro.pr.eventcollector.models;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * This class represents records in DB
 */
@Entity(indices = {@Index("id"), @Index({"insertTime", "filter"})})
public class EventReference {

    /**
     * Unique identifier
     */
    @PrimaryKey(autoGenerate = true)
    public int id;

    /**
     * Record form: 0 or 1, where 1 marks JSON records
     */
    public int hasEnvelope;

    /**
     * Timestamp: System.currentTimeMillis()
     */
    public long insertTime = System.currentTimeMillis();

    /**
     * Event name
     */
    public String eventName;

    /**
     * Filter attribute, matched with LIKE in queries
     */
    public String filter;

    /**
     * Record payload
     */
    public String jsonStr;

    // SimpleDateFormat keeps mutable state, and this single static instance is shared by every
    // object.
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    @Override
    public String toString() {
        String formattedTime;
        // Locks on the shared formatter so that calls from several threads cannot corrupt each
        // other's output.
        synchronized (dateFormat) {
            formattedTime = dateFormat.format(new Date(insertTime));
        }
        // Nulls print as the text null inside the quotes.
        return "EventReference{" +
                "id=" + id +
                ", hasEnvelope=" + hasEnvelope +
                ", insertTime=" + formattedTime +
                ", eventName='" + eventName + '\'' +
                ", filter='" + filter + '\'' +
                ", jsonStr='" + jsonStr + '\'' +
                '}';
    }
}
