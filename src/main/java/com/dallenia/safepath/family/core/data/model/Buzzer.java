/*
 * Holds a set of optional buzzer settings as a mutable bean with value-based equality: an on/off
 * flag, the dimmer, two float timings and an application type string. Every field is a boxed type,
 * so null means the value was never set, and equals, hashCode and toString all treat null as an
 * ordinary value.
 */
package com.dallenia.safepath.family.core.data.model;

import java.util.Objects;

public class Buzzer{

    private Boolean enabled;

    private Integer dimmer;

    private Float delayDuration;

    private Float minimumOffTime;

    private String applicationType;

    public Buzzer() { }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Comparing getClass rather than using instanceof means a subclass instance is never equal
        // to a plain Buzzer, which keeps equals symmetric.
        if (obj == null || getClass() != obj.getClass()) return false;
        Buzzer buzzerConfiguration = (Buzzer) obj;
        // Float fields compare through Float.equals, so two NaN values count as equal while 0.0f
        // and -0.0f do not.
        return Objects.equals(enabled, buzzerConfiguration.enabled) &&
                Objects.equals(dimmer, buzzerConfiguration.dimmer) &&
                Objects.equals(delayDuration, buzzerConfiguration.delayDuration) &&
                Objects.equals(minimumOffTime, buzzerConfiguration.minimumOffTime) &&
                Objects.equals(applicationType, buzzerConfiguration.applicationType);
    }

    public String getApplicationType() {
        return applicationType;
    }

    public Float getDelayDuration() {
        return delayDuration;
    }

    public Integer getDimmer() {
        return dimmer;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Float getMinimumOffTime() {
        return minimumOffTime;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal objects get equal hash codes;
        // calling any setter afterwards changes the hash.
        return Objects.hash(enabled, dimmer, delayDuration, minimumOffTime, applicationType);
    }

    public void setApplicationType(String applicationType) {
        this.applicationType = applicationType;
    }

    public void setDelayDuration(Float delayDuration) {
        this.delayDuration = delayDuration;
    }

    public void setDimmer(Integer dimmer) {
        this.dimmer = dimmer;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setMinimumOffTime(Float minimumOffTime) {
        this.minimumOffTime = minimumOffTime;
    }

    @Override
    public String toString() {
        return "Buzzer{" +
                "enabled=" + enabled +
                ", dimmer=" + dimmer +
                ", delayDuration=" + delayDuration +
                ", minimumOffTime=" + minimumOffTime +
                ", applicationType='" + applicationType + '\'' +
                '}';
    }
}
