package app.telephony.identity.model;

import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * Base of the identity messages: a Parcelable bean that serializes itself to JSON with Gson
 * (field names from the serialized-name annotations).
 */
public abstract class JsonBeanParcelable implements Parcelable {

    public String toJson() {
        return new Gson().toJson(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
