/*
 * Holds raw JSON message strings and hands them out one at a time as Gson-decoded objects through
 * a lazily created iterator; it can also join them back into one JSON array text. Only the string
 * list travels through a Parcel, so a restored copy reads again from the first message.
 */
package app.telephony.identity.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonMessageList extends JsonBeanParcelable {

    public ArrayList<String> messages = null;
    public Iterator<String> iterator = null;

    public void setMessages(ArrayList<String> messages) {
        this.messages = messages;
    }

    public <T> T parseNext(Class<T> clazz) {
        // The iterator is built from messages on the first call and then reused, so each call
        // consumes the next entry; messages must be set before that first call.
        if (iterator == null) {
            iterator = messages.iterator();
        }

        // Returns null once the list is used up, e.g. on a second call against a one-message list.
        String messageJson = iterator.hasNext() ? iterator.next() : null;
        if (messageJson != null) {
            Gson gson = new Gson();
            Object result = gson.fromJson(messageJson, clazz);
            return b.l.e.x.h.L1(clazz).cast(result);
        } else {
            return null;
        }
    }

    @Override
    public String toJson() {
        JSONArray jsonArray = new JSONArray();
        for (String message : messages) {
            try {
                jsonArray.put(new JSONObject(message));
            } catch (JSONException e) {
                // Stops at the first entry that is not a JSON object. For example, ["{}", "x",
                // "{}"] leaves one element against three messages, so the check below returns
                // null.
                break;
            }
        }
        // Only a list in which every message is valid JSON is serialized
        return jsonArray.length() == messages.size() ? jsonArray.toString() : null;
    }

    @Override
    public String toString() {
        return toJson();
    }

    public JsonMessageList() {
    }

    public JsonMessageList(Parcel in) {
        this.messages = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.messages);
    }

    public static final Parcelable.Creator<JsonMessageList> CREATOR = new Parcelable.Creator() {
        @Override
        public JsonMessageList createFromParcel(Parcel source) {
            return new JsonMessageList(source);
        }

        @Override
        public JsonMessageList[] newArray(int size) {
            return new JsonMessageList[size];
        }
    };
}
