package com.dallenia.safepath.family.core.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A contact of the phone's address book as the contact pickers show it: its id, name and photo,
 * the e-mail addresses and numbers read for it, and the one of each the user picked.
 */
public class UIContact implements Parcelable {
    private String contactId;
    private String displayName;
    private String photoUri;
    private final List<String> emails = new ArrayList<>();
    private final List<String> numbers = new ArrayList<>();
    private String selectedEmail;
    private String selectedNumber;

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getPhotoUri() {
        return photoUri;
    }

    public void setPhotoUri(String photoUri) {
        this.photoUri = photoUri;
    }

    public List<String> getEmails() {
        return emails;
    }

    public void addEmail(String email) {
        emails.add(email);
    }

    public List<String> getNumbers() {
        return numbers;
    }

    public void addNumber(String number) {
        numbers.add(number);
    }

    /** The first e-mail address read, or null when there is none. */
    public String getFirstEmail() {
        return emails.isEmpty() ? null : emails.get(0);
    }

    /** The first number read, or null when there is none. */
    public String getFirstNumber() {
        return numbers.isEmpty() ? null : numbers.get(0);
    }

    public String getSelectedEmail() {
        return selectedEmail;
    }

    public void setSelectedEmail(String selectedEmail) {
        this.selectedEmail = selectedEmail;
    }

    public String getSelectedNumber() {
        return selectedNumber;
    }

    public void setSelectedNumber(String selectedNumber) {
        this.selectedNumber = selectedNumber;
    }

    public UIContact() {
    }

    // Handed between the contact pickers and the invite form as an intent extra.
    protected UIContact(Parcel in) {
        contactId = in.readString();
        displayName = in.readString();
        photoUri = in.readString();
        in.readStringList(emails);
        in.readStringList(numbers);
        selectedEmail = in.readString();
        selectedNumber = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contactId);
        dest.writeString(displayName);
        dest.writeString(photoUri);
        dest.writeStringList(emails);
        dest.writeStringList(numbers);
        dest.writeString(selectedEmail);
        dest.writeString(selectedNumber);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UIContact> CREATOR = new Creator<UIContact>() {
        @Override
        public UIContact createFromParcel(Parcel in) {
            return new UIContact(in);
        }

        @Override
        public UIContact[] newArray(int size) {
            return new UIContact[size];
        }
    };
}
