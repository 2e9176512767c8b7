/*
 * Base for server responses that holds a message id and a response code, where success means code
 * 1000.
 */
package app.telephony.identity.model;

import android.os.Parcel;

public abstract class BaseResponse extends JsonBeanParcelable {

    @b.l.f.o.c("message-id")
    private int messageId;
    @b.l.f.o.c("response-code")
    private int responseCode = -1;

    public int getMessageId() {
        return messageId;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public boolean isSuccess() {
        return responseCode == 1000;
    }

    public BaseResponse(Parcel in) {
        messageId = in.readInt();
        responseCode = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(messageId);
        dest.writeInt(responseCode);
    }
}
