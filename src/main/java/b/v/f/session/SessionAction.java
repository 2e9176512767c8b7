/*
 * Collects key/value data through Builder and copies it into a JSONObject at build time. The
 * result can travel as a Parcelable or be read back as formatted JSON text. Builder calls only add
 * or replace entries in its maps, and build() is where those maps become the record.
 */
package b.v.f.session;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;
import android.util.Log;

import b.l.f.e;
import com.google.gson.JsonParser;

import com.google.gson.JsonObject;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.SDKSystemException;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;
import lombok.SneakyThrows;

public class SessionAction implements Parcelable {

    public static final String KEY_CRASH_REASON = "crashReason";
    public static final String KEY_CRASH_NAME = "crashName";
    public static final String KEY_CRASH_CALL_STACK = "crashCallStackTrace";

    public static final String KEY_API_PROVIDER = "apiProvider";
    public static final String KEY_API_ERROR = "apiErrorCode";
    public static final String KEY_API_ROUTE = "apiRoute";
    public static final String KEY_API_RESPONSE_BODY = "apiResponseBody";
    public static final String KEY_API_START_TIME = "apiStartTime";
    public static final String KEY_API_END_TIME = "apiEndTime";

    public static final String KEY_ACTION_NAME = "actionName";

    /**
     * Holds the built record; it is filled by the Builder constructor or replaced from a parcel,
     * and stays empty if parcel text fails to parse.
     */
    public JSONObject data = new JSONObject();

    /**
     * Copies params in insertion order, then every map in entries in list order; JSONObject.put
     * replaces existing keys, so a later entry wins over a param with the same key, and a null
     * param value removes its key instead of being stored.
     */
    @SneakyThrows
    private SessionAction(Builder builder) {
        try {
            for (String key : builder.params.keySet()) {
                // A response-body string is stored as a nested object when it parses as JSON: the
                // text {"id":1} becomes an object, while plain text stays a string.
                if (key.equals(KEY_API_RESPONSE_BODY) && builder.params.get(key) instanceof String) {
                    try {
                        data.put(key, new JSONObject(builder.params.get(key).toString()));
                    } catch (JSONException jsonException) {
                        data.put(key, builder.params.get(key));
                    }
                } else {
                    data.put(key, builder.params.get(key));
                }
            }
            for (int i = 0; i < builder.entries.size(); i++) {
                for (Map.Entry<String, String> entry : builder.entries.get(i).entrySet()) {
                    data.put(entry.getKey(), entry.getValue());
                }
            }
            timber.log.Timber.v("Created new SessionAction: " + formatJson(data.toString()));
        } catch (JSONException e) {
            // Any other JSON failure aborts construction; Lombok's @SneakyThrows lets the
            // exception propagate without a throws clause.
            timber.log.Timber.e(e, "Failed to create new SessionAction");
            throw new SDKSystemException(e, "Failed to create new SessionAction");
        }
    }

    public String getRemObject() {
        timber.log.Timber.v("Returned remObject: " + formatJson(data.toString()));
        return formatJson(data.toString());
    }

    /**
     * Parses the text into a Gson JsonObject and writes it back out through a builder from e with
     * n set, so the output layout depends on that builder; input that is not a JSON object throws.
     */
    public final String formatJson(String json) {
        JsonObject je = JsonParser.parseString(json).getAsJsonObject();
        e builder = new e();
        builder.n = true;

        return builder.a().toJson(je);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Only the JSON text is parceled and the Parcel constructor parses it back, so whatever
        // survives a toString round trip survives parceling.
        out.writeString(data.toString());
    }

    public SessionAction(Parcel in) {
        try {
            data = new JSONObject(in.readString());
        } catch (JSONException jsonException) {
            timber.log.Timber.v(jsonException.getMessage());
        }
    }

    public static final Parcelable.Creator<SessionAction> CREATOR
            = new Parcelable.Creator<SessionAction>() {
        public SessionAction createFromParcel(Parcel in) {
            return new SessionAction(in);
        }

        public SessionAction[] newArray(int size) {
            return new SessionAction[size];
        }
    };


    public static final class Builder {

        /**
         * Top-level values in insertion order; every setter ignores a null main input instead of
         * storing it.
         */
        public Map<String, Object> params;
        /**
         * Flat string maps merged into the record after params, so their keys take precedence.
         */
        public List<HashMap<String, String>> entries;

        public Builder() {
            params = new LinkedHashMap<>();
            entries = new ArrayList<>();
        }

        public Builder withCrash(Throwable throwable, Long failedTimeStamp) {
            if (throwable == null) return this;
            String stackTrace = Log.getStackTraceString(throwable);

            try {
                String base64 = Base64.encodeToString(stackTrace.getBytes("UTF-8"), Base64.DEFAULT);

                // Only ASDKException instances contribute their a field, stored under
                // apiErrorCode.
                if (throwable instanceof ASDKException)
                    params.put(KEY_API_ERROR, ((ASDKException) throwable).a);

                params.put(KEY_ACTION_NAME, "tmoid_android_crash");
                params.put(KEY_CRASH_REASON, throwable.getMessage());
                params.put(KEY_CRASH_NAME, throwable.getClass().getSimpleName());
                params.put(KEY_CRASH_CALL_STACK, base64);
                // The end time is skipped when failedTimeStamp is null or 0; the fixed action name
                // replaces any earlier value.
                putTime(KEY_API_END_TIME, failedTimeStamp);
            } catch (UnsupportedEncodingException e) {
                timber.log.Timber.v(e.getMessage());
            } finally {
                // Returning from finally hands back the builder in every case; if encoding fails,
                // none of the crash keys above are set.
                return this;
            }

        }

        public Builder withParam(String key, String value) {
            // Null or empty values are dropped, so an earlier value for the key is kept rather
            // than cleared.
            if (value != null && !value.isEmpty()) params.put(key, value);
            return this;
        }

        /**
         * Adds jsonParamKey inside a JSONObject stored under jsonKey and creates that object if
         * absent; if jsonKey holds a non-JSONObject value, the call does nothing. A put failure
         * becomes a PARSE error from ExceptionMapper.
         */
        @SneakyThrows
        public Builder withNestedParam(String jsonKey, String jsonParamKey, String jsonValue) {
            if (jsonValue != null && !jsonValue.isEmpty()) {
                if (params.containsKey(jsonKey) && params.get(jsonKey) instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) params.get(jsonKey);
                    try {
                        jsonObject.put(jsonParamKey, jsonValue);
                    } catch (JSONException e) {
                        throw ExceptionMapper.getInstance().customError(ErrorCode.PARSE, "Parse exception");
                    }
                    params.put(jsonKey, jsonObject);
                } else if (!params.containsKey(jsonKey)) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put(jsonParamKey, jsonValue);
                    } catch (JSONException e) {
                        throw ExceptionMapper.getInstance().customError(ErrorCode.PARSE, "Parse exception");
                    }
                    params.put(jsonKey, jsonObject);
                }
            }
            return this;
        }

        /**
         * Follows the same merging rules as withNestedParam but nests a whole JSONObject; only
         * null is ignored, and an empty object is still added.
         */
        @SneakyThrows
        public Builder withNestedObject(String jsonKey, String jsonParamKey, JSONObject jsonValue) {
            if (jsonValue == null) return this;

            if (params.containsKey(jsonKey) && params.get(jsonKey) instanceof JSONObject) {
                JSONObject jsonObject = (JSONObject) params.get(jsonKey);
                try {
                    jsonObject.put(jsonParamKey, jsonValue);
                } catch (JSONException e) {
                    throw ExceptionMapper.getInstance().customError(ErrorCode.PARSE, "Parse exception");
                }
                params.put(jsonKey, jsonObject);
            } else if (!params.containsKey(jsonKey)) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(jsonParamKey, jsonValue);
                } catch (JSONException e) {
                    throw ExceptionMapper.getInstance().customError(ErrorCode.PARSE, "Parse exception");
                }
                params.put(jsonKey, jsonObject);
            }

            return this;
        }

        public Builder putTime(String key, Long timestamp) {
            // For example, 1000 becomes 1970-01-01T00:00:01.000Z; null and 0 are skipped, leaving
            // any earlier value for the key.
            if (timestamp != null && timestamp != 0) {
                // ISO-8601 in UTC
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                timber.log.Timber.v("Formatted time to: " + format.format(timestamp));
                params.put(key, format.format(timestamp));
            }
            return this;
        }

        public SessionAction build() {
            // Each call builds a new action from the current params and entries, so one builder
            // can produce several actions.
            return new SessionAction(this);
        }
    }


}
