/*
 * Records one request and its response for debug display: the URL, request type, payload, response
 * body or image, status code and timings. The payload and response setters accept objects and turn
 * them into strings, compacting a Gson JsonElement to JSON text, and setResponse also picks the
 * ContentType. toJsonElement builds a JSON object from the class's own fields by reflection, while
 * toString builds separate text with different labels.
 */
package com.valsaro.pr.connectionsdk.debug.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valsaro.pr.androidcommon.log.Logger;

import java.lang.reflect.Field;

public class Transaction {
    private int index;
    private String request;
    private String response;
    private Bitmap imageResponse;
    private boolean ignoreImage;
    private String requestType;
    private String requestPayload;

    /**
     * -1 until a status is set, so a transaction built with the no-argument constructor reports
     * -1.
     */
    private int statusCode = -1;
    private ContentType type;
    private long timeStamp;
    /**
     * connectMillis has no getter; it is read only by toString and toJsonElement.
     */
    private long connectMillis;
    private long reqTime;

    static {
        new Parcelable.Creator<Transaction>() {
            @Override
            public Transaction createFromParcel(Parcel parcel) {
                return new Transaction(parcel);
            }

            @Override
            public Transaction[] newArray(int size) {
                return new Transaction[size];
            }
        };
    }

    public Transaction() {
        super();
        this.timeStamp = System.currentTimeMillis();
    }

    public Transaction(int responseCode, String requestType, String url, String response) {
        super();
        this.timeStamp = System.currentTimeMillis();
        this.statusCode = responseCode;
        this.requestType = requestType;
        this.request = url;
        this.response = response;
    }

    /**
     * The reads must follow the order the values were written. The response comes back as a
     * String, so setResponse marks the type HTML, or stores "No valid response" when it is null;
     * index, reqTime, connectMillis and the image keep their defaults.
     */
    private Transaction(Parcel parcel) {
        setRequest(parcel.readString());
        setResponse(parcel.readString());
        setStatusCode(parcel.readInt());
        setRequestType(parcel.readString());
        setRequestPayload(parcel.readString());
        this.timeStamp = parcel.readLong();
    }

    /**
     * Null in gives null out; otherwise compact JSON text from a fresh Gson.
     */
    private String jsonElementToString(JsonElement jsonElement) {
        if (jsonElement != null) {
            Gson gson = new GsonBuilder().create();
            return gson.toJson(jsonElement);
        }
        return null;
    }

    public int getIndex() {
        return index;
    }

    public long getReqTime() {
        return reqTime;
    }

    public String getRequest() {
        return request;
    }

    public String getRequestPayload() {
        return requestPayload;
    }

    public String getRequestType() {
        return requestType;
    }

    public String getResponse() {
        return response;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public ContentType getType() {
        return type;
    }

    public void setConnectMillis(long connectMillis) {
        this.connectMillis = connectMillis;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setReqTime(long reqTime) {
        this.reqTime = reqTime;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    /**
     * Null leaves the current payload unchanged, unlike setResponse, which records null as a
     * message. A JsonElement becomes JSON text, a String is kept, and any other type fails the
     * cast with ClassCastException.
     */
    public void setRequestPayload(Object requestPayload) {
        if (requestPayload != null) {
            this.requestPayload = (requestPayload instanceof JsonElement) ? jsonElementToString((JsonElement) requestPayload) : (String) requestPayload;
        }
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    /**
     * Also sets type: JSON for a JsonElement, HTML for a String or null (null is stored as "No
     * valid response") and Image for a Bitmap. Any other object goes through String.valueOf and
     * leaves type unchanged.
     */
    public void setResponse(Object response) {
        if (response != null) {
            if (response instanceof JsonElement) {
                this.response = jsonElementToString((JsonElement) response);
                this.type = ContentType.JSON;
            } else if (response instanceof String) {
                this.response = (String) response;
                this.type = ContentType.HTML;
            } else if (response instanceof Bitmap) {
                // The Bitmap is kept separately; response holds only its String.valueOf text.
                this.imageResponse = (Bitmap) response;
                this.response = String.valueOf(response);
                this.type = ContentType.Image;
            } else {
                this.response = String.valueOf(response);
            }
        } else {
            this.response = "No valid response";
            this.type = ContentType.HTML;
        }
    }

    /**
     * The image of an image response; null once setIgnoreImage(true) was called.
     */
    public Bitmap getImageResponse() {
        return ignoreImage ? null : imageResponse;
    }

    public void setIgnoreImage(boolean ignoreImage) {
        this.ignoreImage = ignoreImage;
    }

    public void setStatusCode(int responseCode) {
        this.statusCode = responseCode;
    }

    /**
     * Walks every field declared on Transaction and adds those of type String, int, long or
     * boolean under the field's own name, such as statusCode and timeStamp. Private fields can be
     * read without setAccessible because the reflective caller is Transaction itself. The Bitmap
     * and ContentType fields fall to the default branch and are only logged, so neither the image
     * nor the type reaches the JSON.
     */
    public JsonElement toJsonElement() {
        Gson gson = new GsonBuilder().create();
        JsonObject jsonObject = new JsonObject();

        for (Field field : Transaction.class.getDeclaredFields()) {
            try {
                switch (field.getType().getName()) {
                    case "java.lang.String":
                        // Null strings are left out instead of written as JSON null, so a
                        // transaction with no payload has no requestPayload key.
                        if ((String) field.get(this) != null)
                            jsonObject.addProperty(field.getName(), field.get(this).toString());

                        break;
                    case "java.lang.Integer":
                        jsonObject.addProperty(field.getName(), field.getInt(this));
                        break;
                    case "int":
                        jsonObject.addProperty(field.getName(), field.getInt(this));
                        break;

                    case "long":
                        jsonObject.addProperty(field.getName(), field.getLong(this));
                        break;

                    case "boolean":
                        jsonObject.addProperty(field.getName(), field.getBoolean(this));
                        break;

                    default:
                        Logger.debug(String.format("fieldName: %s fieldType: %s", field.getName(), field.getType().getName()));
                        break;
                }
            } catch (Exception ex) {
                // A failure on one field is logged and skips only that field; the others are still
                // added.
                Logger.debug(ex);
            }
        }

        return jsonObject;
    }

    public String toJsonString() {
        return toJsonElement().toString();

    }

    @Override
    public String toString() {
        // Uses m-prefixed labels for most fields, unlike the field-name keys of toJsonString, and
        // joins values without escaping, so a null value prints as null.
        return "{" +
                "\"timeStamp\"=" + timeStamp +
                ", \"connectMillis\"=" + connectMillis +
                ", \"reqTime\"=" + reqTime +
                ", \"mStatusCode=" + statusCode +
                ", \"mRequestType\"=\"" + requestType + '\"' +
                ", \"mRequest\"=\"" + request + '\"' +
                ", \"mRequestPayload\"=\"" + requestPayload +'\"'+
                ", \"mResponse\"=\"" + response +'\"'+
                '}';
    }

    /**
     * Chosen only by setResponse; a transaction whose response never passed through it has a null
     * type.
     */
    public enum ContentType {JSON, HTML, Image}
}
