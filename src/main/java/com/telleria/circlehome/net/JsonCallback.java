package com.telleria.circlehome.net;

import android.content.Context;

import com.telleria.circlehome.model.CircleDbHelper;
import com.telleria.circlehome.utils.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Reads a Circle server answer as a JSON object and hands it to handleResponse, whatever the HTTP
 * status (getStatusCode gives it); a body that is not JSON, or a failed call, goes to
 * handleException. A 401 also marks the stored login as rejected ("loginUnauthorized").
 */
public abstract class JsonCallback extends RetrofitCallback {

    private static final String TAG = JsonCallback.class.getSimpleName();

    protected final Context context;
    private int statusCode;

    public JsonCallback(Context context) {
        this.context = context;
    }

    public abstract void handleResponse(JSONObject jobj);

    public abstract void handleException(Exception ex);

    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        statusCode = response.code();
        if (statusCode == 401 && context != null) {
            CircleDbHelper.instance(context).storeValue("loginUnauthorized", "true");
        }
        ResponseBody body = response.isSuccessful() ? response.body() : response.errorBody();
        String text;
        try {
            text = body == null ? "" : body.string();
        } catch (IOException e) {
            handleException(e);
            return;
        }
        JSONObject jobj;
        try {
            jobj = new JSONObject(text);
        } catch (JSONException e) {
            Logger2.d(TAG, "answer is not JSON, status " + statusCode);
            handleException(e);
            return;
        }
        handleResponse(jobj);
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        handleException(t instanceof Exception ? (Exception) t : new Exception(t));
    }
}
