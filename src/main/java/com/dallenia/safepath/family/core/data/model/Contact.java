/*
 * Holds one contact entry and lets Android pass it between components through a Parcel: ids, name,
 * parsed phone number, image URL and two optional flags. writeToParcel and the Parcel constructor
 * form a pair, so they must write and read the same seven fields in the same order. CREATOR is how
 * the platform reaches that constructor when unparceling, and equality and hashing cover all seven
 * fields.
 */
package com.dallenia.safepath.family.core.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Objects;

public class Contact implements Parcelable {
    private String id;

    private String name;

    private Phonenumber.PhoneNumber phoneNumber;

    private String imageUrl;

    private Boolean hasMessaging;

    private Boolean primary;

    private String externalId;

    public Contact() { }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild Contacts, and newArray backs typed
     * array creation when several of them are unparceled together.
     */
    public static final Creator<Contact> CREATOR = new Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel in) {
            return new Contact(in);
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        Contact contact = (Contact) obj;
        return Objects.equals(id, contact.id) &&
                Objects.equals(name, contact.name) &&
                Objects.equals(phoneNumber, contact.phoneNumber) &&
                Objects.equals(imageUrl, contact.imageUrl) &&
                Objects.equals(hasMessaging, contact.hasMessaging) &&
                Objects.equals(primary, contact.primary) &&
                Objects.equals(externalId, contact.externalId);
    }

    public String getExternalId() {
        return externalId;
    }

    public Boolean getHasMessaging() {
        return hasMessaging;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public Phonenumber.PhoneNumber getPhoneNumber() {
        return phoneNumber;
    }

    public Boolean getPrimary() {
        return primary;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, phoneNumber, imageUrl, hasMessaging, primary, externalId);
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public void setHasMessaging(Boolean hasMessaging) {
        this.hasMessaging = hasMessaging;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNumber(Phonenumber.PhoneNumber phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPrimary(Boolean primary) {
        this.primary = primary;
    }

    @Override
    public String toString() {
        return "Contact{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", phoneNumber=" + phoneNumber +
                ", imageUrl='" + imageUrl + '\'' +
                ", hasMessaging=" + hasMessaging +
                ", primary=" + primary +
                ", externalId=" + externalId +
                '}';
    }

    public Contact(Parcel in) {
        // Reads must mirror writeToParcel exactly: adding, removing or reordering a field in one
        // method without the other shifts every later read onto the wrong bytes.
        id = in.readString();
        name = in.readString();
        // The phone number crosses the Parcel as a Java-serialized object, so it is cast back from
        // readSerializable.
        phoneNumber = (Phonenumber.PhoneNumber) in.readSerializable();
        imageUrl = in.readString();
        // 0 = null, 1 = true, 2 = false
        byte tmpHasMessaging = in.readByte();
        // Worked trace: false was written as 2, which is neither 0 nor 1, so it reads back as
        // false; a written 0 restores null, so all three states survive the round trip.
        hasMessaging = tmpHasMessaging == 0 ? null : tmpHasMessaging == 1;
        byte tmpPrimary = in.readByte();
        primary = tmpPrimary == 0 ? null : tmpPrimary == 1;
        externalId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeSerializable(this.phoneNumber);
        dest.writeString(this.imageUrl);
        // Each Boolean is written as one byte with three states so that an unset value is kept
        // instead of collapsing to false.
        dest.writeByte((byte) (this.hasMessaging == null ? 0 : this.hasMessaging ? 1 : 2));
        dest.writeByte((byte) (this.primary == null ? 0 : this.primary ? 1 : 2));
        dest.writeString(this.externalId);
    }
}
