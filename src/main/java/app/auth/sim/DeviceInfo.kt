/*
 * Gathers device and app facts into a JSON object and derives a device identifier that stays the
 * same between calls. buildDeviceInfo calls getDeviceId, so it takes on that method's permission
 * check and its one-time write to shared preferences. JSON and package-lookup failures are
 * rethrown as SDKSystemException. The notification, WebView and app-name helpers are independent
 * queries.
 */
package app.auth.sim

import android.Manifest
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Base64
import auth.feature.AppConfig as RunTimeVariables
import app.network2.NetworkMonitor
import app.error.mapper.ExceptionMapper
import com.valsaro.exceptionhandlersdk.exception.SDKSystemException
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject
import s2.j.d.q

/**
 * Device information helpers.
 */
object DeviceInfo {
    /**
     * returns in JSON format
     * @param context
     * @return
     */
    @JvmStatic
    fun buildDeviceInfo(context: Context): JSONObject {
        val deviceInfo = JSONObject()
        // Only JSONException and NameNotFoundException are caught, and both are rethrown wrapped.
        // Any other failure, such as one from getDeviceId, propagates unchanged.
        try {
            with(deviceInfo) {
                put("device_id", getDeviceId(context))
                put("model", Build.MODEL)
                put("os", "android")
                put("os_version", Build.VERSION.RELEASE)
                put("sdk_version", RunTimeVariables.getInstance().userAgent)
                put("app_version", context.packageManager.getPackageInfo(
                    context.packageName, 0).versionName)
            }
        } catch (e: JSONException) {
            ExceptionMapper.getInstance()
            throw SDKSystemException(e, e.message)
        } catch (e: PackageManager.NameNotFoundException) {
            ExceptionMapper.getInstance()
            throw SDKSystemException(e, e.message)
        }
        return deviceInfo
    }

    /**
     * returns app name
     * @param context
     * @return
     */
    @JvmStatic
    fun getAppName(context: Context): String {
        val pm = context.packageManager
        var ai: ApplicationInfo?
        try {
            // The app looks up its own package. If the lookup fails, the error is logged and the
            // name becomes "Unknown" instead of an exception being thrown.
            ai = pm.getApplicationInfo(context.applicationInfo.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            timber.log.Timber.e("App NameNotFoundException : ${e.message}")
            ai = null
        }
        return (if (ai != null) pm.getApplicationLabel(ai) else "Unknown") as String
    }


    /**
     * Builds the base64 encoded "urn:gsma:imei:" device id from the IMEI, falling back to the
     * Android ID and then to a random UUID kept in the shared preferences.
     */
    @JvmStatic
    fun getDeviceId(context: Context): String {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val imei: String?

        // Build.VERSION_CODES.P == 28
        if (context.packageManager.checkPermission(
                Manifest.permission.READ_PHONE_STATE, context.packageName) ==
            PackageManager.PERMISSION_GRANTED &&
            (Build.VERSION.SDK_INT < 28 || NetworkMonitor.isDebuggable(context) ||
                    telephonyManager.hasCarrierPrivileges())) {
            // An IMEI is read only when READ_PHONE_STATE is granted and one of three holds: the
            // device is below API 28, NetworkMonitor reports the app as debuggable, or the app has
            // carrier privileges. In every other case imei is empty, which forces the fallbacks
            // below.
            imei = try {
                // API 26 and later use the imei property, and older versions use deviceId. A
                // SecurityException from either yields an empty string, so the next fallback is
                // used.
                if (Build.VERSION.SDK_INT >= 26) {
                    telephonyManager.imei
                } else {
                    val legacyDeviceId = telephonyManager.deviceId
                    legacyDeviceId
                }
            } catch (e: SecurityException) {
                timber.log.Timber.w(e)
                ""
            }
        } else {
            imei = ""
        }
        // ANDROID_ID can be null or empty, and the empty check below covers both.
        val androidId: String? = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        )

        timber.log.Timber.d("IMEI: %s AndroidID: %s ", imei, androidId)

        // The fallback order is a non-empty IMEI, then a non-empty ANDROID_ID, then a UUID kept in
        // shared preferences. The UUID is generated on the first such call and reused afterwards,
        // until the app's data is cleared.
        var devId = if (!imei.isNullOrEmpty()) {
            imei
        } else{
            if (androidId.isNullOrEmpty()) {
                    val prefs = context.getSharedPreferences("com.valsaro.commonssdk_COMMONS", 0)
                    val generatedDeviceId = prefs.getString("com.valsaro.commonssdk_ASDK_DEVICE_ID", "")

                    if (generatedDeviceId.isNullOrEmpty()) {
                        // The parse-and-format round trip yields the 36-character dashed UUID
                        // form.
                        val newDeviceId = UUID.fromString(UUID.randomUUID().toString()).toString()
                        prefs.edit().putString("com.valsaro.commonssdk_ASDK_DEVICE_ID", newDeviceId).apply()
                        newDeviceId
                    } else {
                        generatedDeviceId
                    }
            } else {
                androidId
            }
        }

        timber.log.Timber.d("Computed dashed device ID: $devId")
        // For example, a 36-character UUID gives "urn:gsma:imei:" (14 chars) plus 36 chars, which
        // is 50 bytes in UTF-8.
        devId = "urn:gsma:imei:$devId"
        timber.log.Timber.d("device id = \"$devId\"")
        timber.log.Timber.d("device id base64 encoded: ${Base64.encodeToString(devId.toByteArray(charset("UTF-8")), Base64.DEFAULT).trim { it <= ' ' }}")
        // Base64.DEFAULT ends its output with a newline and breaks lines every 76 characters. trim
        // removes only the leading and trailing characters up to space. The 50-byte example
        // encodes to 68 characters on one line, so trim leaves clean output; inputs over 57 bytes
        // would keep an inner newline.
        devId = Base64.encodeToString(devId.toByteArray(charset("UTF-8")), Base64.DEFAULT).trim { it <= ' ' }

        return devId
    }

    /**
     * checks notification enabled
     * @param context
     * @return
     */
    @JvmStatic
    fun isNotificationsEnabled(context: Context): Boolean {
        return q(context).b.areNotificationsEnabled()
    }


    /**
     *
     * checks webview missing
     * @param context
     * @return
     */
    @JvmStatic
    fun isWebViewMissing(context: Context): Boolean {
        // Returns true when the package manager does not report FEATURE_WEBVIEW.
        return !context.packageManager.hasSystemFeature(PackageManager.FEATURE_WEBVIEW)
    }


}
