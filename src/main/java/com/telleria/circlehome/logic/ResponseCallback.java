package com.telleria.circlehome.logic;

/**
 * Answer of a request to the server or the router: onSuccess with the result text, or onFailure
 * with the error text. A request may also hand the callback its parsed data first (setData), which
 * the caller reads back with getData.
 */
public abstract class ResponseCallback {

    private Object data;

    public abstract void onSuccess(String result);

    public abstract void onFailure(String error);

    public void setData(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
