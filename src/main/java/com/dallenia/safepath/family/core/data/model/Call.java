/*
 * Records one phone call as a mutable bean holding the parsed phone number, its type, the start
 * time and a duration, with equals and hashCode built over all four. No toString override is
 * declared, so printing a Call falls back to Object's identity form.
 */
package com.dallenia.safepath.family.core.data.model;

import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Date;
import java.util.Objects;

public class Call {

    private Phonenumber.PhoneNumber phoneNumber;

    private CallType type;

    private Date initiatedAt;

    private Long duration;

    public Call()
    {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so a subclass of Call never equals a plain Call.
        if (o == null || getClass() != o.getClass()) return false;
        Call call = (Call) o;
        return Objects.equals(phoneNumber, call.phoneNumber) &&
                Objects.equals(type, call.type) &&
                Objects.equals(initiatedAt, call.initiatedAt) &&
                Objects.equals(duration, call.duration);
    }

    public Long getDuration() {
        return duration;
    }

    public Date getInitiatedAt() {
        // Returns the stored Date itself, so changing it from outside changes this Call and its
        // hash code; avoid that while the Call is a key in a hash-based collection.
        return initiatedAt;
    }

    public Phonenumber.PhoneNumber getPhoneNumber() {
        return phoneNumber;
    }

    public CallType getType() {
        return type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(phoneNumber, type, initiatedAt, duration);
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public void setInitiatedAt(Date initiatedAt) {
        this.initiatedAt = initiatedAt;
    }

    public void setPhoneNumber(Phonenumber.PhoneNumber phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setType(CallType type) {
        this.type = type;
    }
}
