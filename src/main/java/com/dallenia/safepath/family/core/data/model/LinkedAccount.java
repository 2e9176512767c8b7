package com.dallenia.safepath.family.core.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An account of another service that was linked to a device, shown in the device's linked account
 * list; parcelable, as the list travels to the provisioning screen in a Bundle.
 */
public class LinkedAccount implements Parcelable {
    public static final Creator<LinkedAccount> CREATOR = new Creator<LinkedAccount>() {
        @Override
        public LinkedAccount createFromParcel(Parcel in) {
            LinkedAccount account = new LinkedAccount();
            account.id = in.readString();
            account.name = in.readString();
            return account;
        }

        @Override
        public LinkedAccount[] newArray(int size) {
            return new LinkedAccount[size];
        }
    };

    private String id;
    private String name;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
