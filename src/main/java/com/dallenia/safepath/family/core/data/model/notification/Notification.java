/*
 * Generic wrapper that tags a payload of type T with a device udid, a NotificationType, a creation
 * date and a doNotify flag, identified by notificationId. The first constructor makes a fresh
 * random UUID id and the current date, with data left null until setData. The copy constructor
 * carries every field over, id included, so a copy equals its source. Equality and hashing rest
 * only on notificationId.
 */
package com.dallenia.safepath.family.core.data.model.notification;

import java.util.Date;
import java.util.UUID;

public class Notification<T> {
    private String notificationId;
    private String udid;
    private NotificationType type;
    private Date date;
    private boolean doNotify;
    private T data;

    public Notification(String udid, NotificationType type) {
        // A random UUID gives each notification built this way its own id, so in practice two of
        // them are not equal.
        this.notificationId = UUID.randomUUID().toString();

        this.udid = udid;
        this.type = type;
        this.date = new Date();
        // Notifications start with doNotify set; setDoNotify turns it off.
        this.doNotify = true;
    }

    public Notification(Notification<?> notification) {
        this.notificationId = notification.getNotificationId();
        this.udid = notification.getUdid();
        this.type = notification.getType();
        this.date = notification.getDate();
        this.doNotify = notification.isDoNotifyEnabled();
        // Because of type erasure, this cast is not checked at runtime: a payload of another class
        // passes here and fails only where it is later used as T.
        this.data = (T) notification.getData();
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        if (o == this) return true;
        // instanceof ignores the type parameter, so a Notification<A> and a Notification<B> with
        // the same id are equal.
        if (!(o instanceof Notification)) return false;

        Notification notification = (Notification) o;
        // With a null id this is equal only to itself, through the identity check above.
        if (this.notificationId != null && this.notificationId.equals(notification.getNotificationId())) {
            return true;
        }

        return false;
    }

    public T getData() {
        return this.data;
    }

    public Date getDate() {
        return this.date;
    }

    public boolean isDoNotifyEnabled() {
        return doNotify;
    }

    public String getNotificationId() {
        return this.notificationId;
    }

    public NotificationType getType() {
        return this.type;
    }

    public String getUdid() {
        return udid;
    }

    @Override
    public int hashCode() {
        // Falls back to the identity hash when the id is null, matching equals' identity-only rule
        // for that case. Since setNotificationId changes the hash, the id should not change while
        // the object is a key in a hash-based collection.
        return notificationId != null ? notificationId.hashCode() : super.hashCode();
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDoNotify(boolean doNotify) {
        this.doNotify = doNotify;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public void setType(NotificationType type) {
        this.type = type;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    @Override
    public String toString() {
        return "Notification{" +
                "notificationId='" + notificationId + '\'' +
                ", udid='" + udid + '\'' +
                ", type=" + type +
                ", date=" + date +
                ", doNotify=" + doNotify +
                ", data=" + data +
                '}';
    }
}
