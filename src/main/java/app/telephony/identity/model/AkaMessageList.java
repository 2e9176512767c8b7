/*
 * Wraps a list of JSON message strings and decodes the first one as an AkaResponse whenever
 * messages are set or restored from a parcel, then compares that response's message id with an
 * identity's EAP session.
 */
package app.telephony.identity.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AkaMessageList extends JsonMessageList {

    public AkaResponse response;

    @Override
    public void setMessages(ArrayList<String> messages) {
        super.setMessages(messages);
        // Runs after super so that parseNext has the list to iterate; it consumes the first
        // message, and response stays null if the list is empty.
        response = parseNext(AkaResponse.class);
    }

    public boolean matches(NaiIdentity t) {
        return response.getMessageId() == t.eapSession.getMessageId();
    }

    public AkaMessageList() {
    }

    public AkaMessageList(Parcel in) {
        super(in);
        response = parseNext(AkaResponse.class);
    }

    public static final Parcelable.Creator<AkaMessageList> CREATOR = new Parcelable.Creator() {
        @Override
        public AkaMessageList createFromParcel(Parcel source) {
            return new AkaMessageList(source);
        }

        @Override
        public AkaMessageList[] newArray(int size) {
            return new AkaMessageList[size];
        }
    };
}
