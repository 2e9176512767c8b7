/*
 * Holds the fields of a biometric notification request. EmailServiceImpl.buildRequestBody fills
 * them through setters, and toString turns them into the text sent as the request body. There are
 * no getters, and equality and hashing use seven of the eight fields.
 */
package app.session.biometric;

import b.l.f.e;
import b.l.f.o.c;

import java.util.Objects;

public class NotificationRequest {


    @c("notification_process")
    private String notificationProcess;

    @c("client_id")
    private String clientId;

    @c("client")
    private String client;

    @c("platform")
    private String platform;

    @c("trans_id")
    private String transId;

    @c("uuid")
    private String uuid;

    @c("biometryType")
    private String biometryType;

    @c("lang")
    private String lang;


    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }


    public void setBiometryType(String biometryType) {
        this.biometryType = biometryType;
    }

    /**
     * notificationProcess stays null when buildRequestBody is given a null event.
     */
    public void setNotificationProcess(String notificationProcess) {
        this.notificationProcess = notificationProcess;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        NotificationRequest that = (NotificationRequest) o;

        // Returns true only when all seven compared fields match, with two nulls counting as equal
        // through Objects.equals. lang is not compared, so two requests that differ only in lang
        // are equal.
        return !(!Objects.equals(notificationProcess, that.notificationProcess)
                || !Objects.equals(clientId, that.clientId)
                || !Objects.equals(client, that.client)
                || !Objects.equals(platform, that.platform)
                || !Objects.equals(transId, that.transId)
                || !Objects.equals(biometryType, that.biometryType)
                || !Objects.equals(uuid, that.uuid));

    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, leaving out lang, so equal requests
        // always hash alike.
        return Objects.hash(notificationProcess, clientId, client, platform, transId
                , uuid, biometryType);
    }

    @Override
    public String toString() {
        // The text comes from toJson on the object that a() returns. EmailServiceImpl uses it
        // unchanged both as the payload and as the body passed to the header signer.
        e gsonBuilder = new e();
        gsonBuilder.m_2 = false;
        return gsonBuilder.a().toJson(this);
    }

}
