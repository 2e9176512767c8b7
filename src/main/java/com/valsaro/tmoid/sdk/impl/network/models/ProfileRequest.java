/*
 * Holds the transaction id and ID token for a profile lookup. Gson serialises the fields as the
 * request body.
 */
package com.valsaro.tmoid.sdk.impl.network.models;

import app.log2.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileRequest {

    String trans_id;
    String id_token;

    public void setTrans_id(String trans_id) {
        this.trans_id = trans_id;
    }

    public void setId_token(String id_token) {
        this.id_token = id_token;
    }

    public String buildPostBody() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            // org.json removes a key when it is put with a null value, so buildPostBody leaves out
            // unset fields, whereas the Gson path writes them as null.
            jsonObject.put("trans_id", trans_id);
            jsonObject.put("id_token", id_token);
        } catch (JSONException e) {
            AppLogger.e(e.getMessage());
        }
        return jsonObject.toString();
    }
}
