/*
 * Base for outgoing requests: each instance takes a message id from a shared counter and stores
 * its method and device id, then parcels the three fields in a fixed order.
 */
package app.telephony.identity.model;

import android.os.Parcel;

import app.telephony.identity.SubscriberInfo;

public abstract class BaseRequest extends JsonBeanParcelable {

    @b.l.f.o.c("message-id")
    private int messageId = SubscriberInfo.requestCounter.incrementAndGet();
    @b.l.f.o.c("method")
    private String method;
    @b.l.f.o.c("device-id")
    private String deviceId;

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public BaseRequest(String method, String deviceId) {
        this.method = method;
        this.deviceId = deviceId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.messageId);
        dest.writeString(this.method);
        dest.writeString(this.deviceId);
    }

    public BaseRequest(Parcel in) {
        this.messageId = in.readInt();
        this.method = in.readString();
        this.deviceId = in.readString();
    }
}
