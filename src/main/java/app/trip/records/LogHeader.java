/*
 * Holds device, app and user identifiers for SDK logging, built either from the running Android
 * context or from a previously written JSON object. writeTo serializes the header as one JSON
 * line, and the JSON constructor reads the same keys back, so fields that were null are absent
 * from the line and come back null. A copy constructor swaps in a new application and user id, and
 * equals and hashCode compare all nine fields.
 */
package app.trip.records;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import app.core2.Logger2;
import app.helpers.Helpers;
import app.drive.event.upload.SdkPreferences;

import java.io.IOException;
import java.io.Writer;

import org.json.JSONException;
import org.json.JSONObject;

public class LogHeader
{
    public final String buildVersion;
    public final String deviceVersion;
    public final String deviceType;
    public final String installationId;
    public final String packageName;
    public final String applicationId;
    public final String userId;
    public final String driverId;
    public final String appVersion;

    public LogHeader(final Context context)
    {
        // A fixed literal; appVersion below is the value taken from the host package.
        this.buildVersion = "android-7.0.0";
        this.deviceVersion = Integer.toString(Build.VERSION.SDK_INT);
        this.deviceType = Build.MANUFACTURER + "-" + Build.MODEL;
        this.installationId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        this.packageName = context.getPackageName();

        final SdkPreferences preferences = SdkPreferences.getInstance(context);
        // applicationId and userId are filled only when the SDK was set up internally, and userId
        // comes from the stored configuration's driverId, whereas the driverId field is read
        // separately through getDriverId.
        if (preferences.isSdkSetupInternally())
        {
            this.applicationId = preferences.getSdkConfigEntry();
            this.userId = preferences.getSdkConfiguration().driverId;
        }
        else
        {
            this.applicationId = null;
            this.userId = null;
        }

        // appVersion joins versionName and versionCode with an underscore, e.g. "2.3" and 45 give
        // "2.3_45"; if the package lookup fails it stays the empty string.
        String appVersion = "";
        try
        {
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(this.packageName, 0);
            appVersion = packageInfo.versionName + "_" + String.valueOf(packageInfo.versionCode);
        }
        catch (final PackageManager.NameNotFoundException ignore)
        {
        }
        this.appVersion = appVersion;
        this.driverId = preferences.getDriverId();
    }

    /**
     * The five device keys are required, and getString throws JSONException when any is missing;
     * the rest use optString, which yields "" for a missing key, and emptyToNull maps that back to
     * null, except appVersion, which stays "".
     */
    public LogHeader(final JSONObject json) throws JSONException
    {
        this.buildVersion = json.getString("build_version");
        this.deviceVersion = json.getString("device_version");
        this.deviceType = json.getString("device_type");
        this.installationId = json.getString("installation_id");
        this.packageName = json.getString("package_name");
        this.appVersion = json.optString("app_version");
        this.applicationId = emptyToNull(json.optString("application_id"));
        this.userId = emptyToNull(json.optString("user_id"));
        this.driverId = emptyToNull(json.optString("driver_id"));
    }

    // copy with a new application id and user id
    public LogHeader(final LogHeader header, final String applicationId, final String userId)
    {
        this.buildVersion = header.buildVersion;
        this.deviceVersion = header.deviceVersion;
        this.deviceType = header.deviceType;
        this.installationId = header.installationId;
        this.packageName = header.packageName;
        this.appVersion = header.appVersion;
        this.applicationId = applicationId;
        this.userId = userId;
        this.driverId = header.driverId;
    }

    /**
     * After logging, writes nothing when building the JSON fails. Android's JSONObject.put removes
     * a key whose value is null, so null ids are simply absent from the line.
     */
    public void writeTo(final Writer writer) throws IOException
    {
        JSONObject json = new JSONObject();
        try
        {
            json.put("build_version", this.buildVersion);
            json.put("device_version", this.deviceVersion);
            json.put("device_type", this.deviceType);
            json.put("installation_id", this.installationId);
            json.put("package_name", this.packageName);
            json.put("application_id", this.applicationId);
            json.put("user_id", this.userId);
            json.put("driver_id", this.driverId);
            json.put("app_version", this.appVersion);
        }
        catch (final JSONException e)
        {
            Logger2.logError("LogHeader", "getJson", Helpers.appendThrowableMessage(e, Helpers.newBuilder("Exception occurred when trying to convert SdkLog to JSON: ")));
            json = null;
        }
        if (json != null)
        {
            // Newlines become spaces so the header always occupies a single line ended by '\n'.
            final String serialized = json.toString().replace('\n', ' ');
            writer.write(serialized);
            writer.write('\n');
            final int jsonLen = serialized.getBytes().length;
        }
    }

    /**
     * s must be non-null; only the exact empty string maps to null, so a string of spaces is kept.
     */
    public final String emptyToNull(final String s)
    {
        return s.isEmpty() ? null : s;
    }

    @Override
    public boolean equals(final Object object)
    {
        if (this == object)
        {
            return true;
        }
        // Requires the exact LogHeader class, so a subclass instance is never equal to a
        // LogHeader.
        if ((object == null) || (LogHeader.class != object.getClass()))
        {
            return false;
        }

        final LogHeader other = (LogHeader) object;

        // The first five fields are compared without null checks, so a null buildVersion,
        // deviceVersion, deviceType, installationId or packageName in this header throws
        // NullPointerException; the last four treat two nulls as equal.
        if (!this.buildVersion.equals(other.buildVersion))
        {
            return false;
        }
        if (!this.deviceVersion.equals(other.deviceVersion))
        {
            return false;
        }
        if (!this.deviceType.equals(other.deviceType))
        {
            return false;
        }
        if (!this.installationId.equals(other.installationId))
        {
            return false;
        }
        if (!this.packageName.equals(other.packageName))
        {
            return false;
        }
        if ((this.applicationId != null) ? !this.applicationId.equals(other.applicationId) : (other.applicationId != null))
        {
            return false;
        }
        if ((this.userId != null) ? !this.userId.equals(other.userId) : (other.userId != null))
        {
            return false;
        }
        if ((this.appVersion != null) ? !this.appVersion.equals(other.appVersion) : (other.appVersion != null))
        {
            return false;
        }
        if ((this.driverId != null) ? !this.driverId.equals(other.driverId) : (other.driverId != null))
        {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        // Combines all nine fields in the same order as equals with multiplier 31, null counting
        // as 0, so equal headers get equal hashes.
        int result = (this.buildVersion != null) ? this.buildVersion.hashCode() : 0;
        result = 31 * result + ((this.deviceVersion != null) ? this.deviceVersion.hashCode() : 0);
        result = 31 * result + ((this.deviceType != null) ? this.deviceType.hashCode() : 0);
        result = 31 * result + ((this.installationId != null) ? this.installationId.hashCode() : 0);
        result = 31 * result + ((this.packageName != null) ? this.packageName.hashCode() : 0);
        result = 31 * result + ((this.applicationId != null) ? this.applicationId.hashCode() : 0);
        result = 31 * result + ((this.userId != null) ? this.userId.hashCode() : 0);
        result = 31 * result + ((this.appVersion != null) ? this.appVersion.hashCode() : 0);
        result = 31 * result + ((this.driverId != null) ? this.driverId.hashCode() : 0);
        return result;
    }
}
