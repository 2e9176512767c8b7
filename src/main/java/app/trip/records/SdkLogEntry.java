/*
 * Represents one SDK log record, built from a live message with its process id and Clock time or
 * parsed back from JSON; json stays null until toJson stores the single-line serialized form.
 */
package app.trip.records;

import app.core2.Logger2;
import app.helpers.Helpers;

import com.gallevo.sdk.utilities.Clock;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkLogEntry
{
    public final long timestamp;
    public final String componentClass;
    public final String componentMethod;
    public final int processId;
    public final String message;
    public String json;

    public SdkLogEntry(final String message, final String componentClass, final String componentMethod)
    {
        // Class and method names are cut to 64 characters and the message to 1024 before trimming,
        // so a 2000-character message keeps its first 1024 characters minus any whitespace at
        // either end.
        this.componentClass = componentClass.substring(0, Math.min(componentClass.length(), 64));
        this.componentMethod = componentMethod.substring(0, Math.min(componentMethod.length(), 64));
        this.message = message.substring(0, Math.min(message.length(), 1024)).trim();
        this.processId = android.os.Process.myPid();
        this.timestamp = Clock.now();
    }

    /**
     * All five keys are required; getString, getInt and getLong throw JSONException when one is
     * missing.
     */
    public SdkLogEntry(final JSONObject json) throws JSONException
    {
        this.componentClass = json.getString("component_class");
        this.componentMethod = json.getString("component_method");
        this.message = json.getString("message");
        this.processId = json.getInt("process_id");
        this.timestamp = json.getLong("timestamp");
    }

    /**
     * Fills json with the entry as one line; if a put fails, the error is logged and json keeps
     * its previous value.
     */
    public final void toJson()
    {
        JSONObject json = new JSONObject();
        try
        {
            json.put("timestamp", this.timestamp);
            json.put("component_class", this.componentClass);
            json.put("component_method", this.componentMethod);
            json.put("process_id", this.processId);
            json.put("message", this.message);
        }
        catch (final JSONException e)
        {
            Logger2.logError("SdkLogEntry", "getJson", Helpers.appendThrowableMessage(e, Helpers.newBuilder("Exception occurred when trying to convert SdkLog to JSON: ")));
            json = null;
        }
        if (json != null)
        {
            this.json = json.toString().replace('\n', ' ');
        }
    }
}
