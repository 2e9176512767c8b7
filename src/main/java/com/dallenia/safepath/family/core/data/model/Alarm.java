package com.dallenia.safepath.family.core.data.model;

import java.time.LocalTime;
import java.util.Objects;

/**
 * An alarm of a wearable: its time of day, the days it repeats on and whether it is on. The device
 * keeps its alarms in a map by id.
 */
public class Alarm {
    private String id;
    private Boolean enabled;
    private String title;
    private LocalTime time;
    private Recurrence recurrence;

    public Alarm() {}

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public LocalTime getTime() {
        return time;
    }

    public void setTime(LocalTime time) {
        this.time = time;
    }

    public Recurrence getRecurrence() {
        return recurrence;
    }

    public void setRecurrence(Recurrence recurrence) {
        this.recurrence = recurrence;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Alarm)) return false;
        Alarm alarm = (Alarm) o;
        return Objects.equals(id, alarm.id) && Objects.equals(enabled, alarm.enabled)
                && Objects.equals(title, alarm.title) && Objects.equals(time, alarm.time)
                && Objects.equals(recurrence, alarm.recurrence);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, enabled, title, time, recurrence);
    }
}
