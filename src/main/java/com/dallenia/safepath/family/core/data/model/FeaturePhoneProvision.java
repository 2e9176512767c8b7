/*
 * Carries the name and parsed phone number used to provision a feature phone. The number is kept
 * as a libphonenumber PhoneNumber rather than a string, and the pair forms a mutable value with
 * equality over both fields.
 */
package com.dallenia.safepath.family.core.data.model;

import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Objects;

public class FeaturePhoneProvision {

    private String name;
    /**
     * Stores the parsed number object as given; its country code and national number remain
     * available for formatting elsewhere.
     */
    private Phonenumber.PhoneNumber phoneNumber;

    public FeaturePhoneProvision(String name, Phonenumber.PhoneNumber phoneNumber) {
        this.name = name;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FeaturePhoneProvision that = (FeaturePhoneProvision) o;
        // Phone number equality uses PhoneNumber's own equals, so two numbers compare equal only
        // when their parsed fields match, not their display text.
        return Objects.equals(name, that.name) &&
                Objects.equals(phoneNumber, that.phoneNumber);
    }

    public String getName() {
        return name;
    }

    public Phonenumber.PhoneNumber getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, phoneNumber);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNumber(Phonenumber.PhoneNumber phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public String toString() {
        // Labels the output FeaturePhone and embeds PhoneNumber's toString between quotes.
        return "FeaturePhone{" +
                "name='" + name + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                '}';
    }
}
