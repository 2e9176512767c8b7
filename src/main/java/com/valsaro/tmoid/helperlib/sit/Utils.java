/*
 * Gathers small static helpers for a client library: random and sequential identifiers,
 * stack-trace text, telephony identifiers read only when READ_PHONE_STATE is granted, a device-ID
 * string built from hashes and Base64-encoded, Java-serialized Throwables carried through a
 * Parcel, caller package lookup and JSON-to-map conversion. The telephony methods share one
 * pattern: they start from an empty string and query TelephonyManager only after the permission
 * check. writeExceptionToParcel and readExceptionFromParcel must be used as a pair, since each
 * reads exactly the layout the other writes.
 */
package com.valsaro.tmoid.helperlib.sit;

import app.log2.AppLogger;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.Parcel;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.google.gson.Gson;
import com.valsaro.tmoid.helperlib.impl.exception.CommunicationException;
import com.valsaro.tmoid.helperlib.sit.eap.EapAkaUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class Utils {
    private static final int GENERATE_ID_RADIX = 32;
    private static final int GENERATE_ID_NO_BITS = 256;
    private static final int EAP_AKA_PREFIX = 0;
    /**
     * Process-wide counter behind getNewInternalUId; it is shared by all threads and is lost when
     * the process restarts.
     */
    private static AtomicInteger sAtomicInteger = new AtomicInteger();

    public static String generateNewRandomId() {
        SecureRandom _rng = new SecureRandom();
        // Gives a non-negative value of up to 256 random bits in base 32, so at most 52 digits;
        // leading zeros are dropped, so results can be shorter.
        return new BigInteger(GENERATE_ID_NO_BITS, _rng).toString(GENERATE_ID_RADIX);
    }


    public static String stackTraceToString(Exception e) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw, true);
        e.printStackTrace(pw);
        return sw.getBuffer().toString();
    }


    public static int getNewInternalUId() {
        // The first call returns 1; incrementAndGet keeps values distinct across threads until the
        // int wraps past Integer.MAX_VALUE to negative numbers.
        return sAtomicInteger.incrementAndGet();
    }

    public static String getDeviceIdEncrypted(Context context) {

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String iMSI = "";
        String iMEI = "";
        String androidID = "";
        String encryptedSubscriberId = "";

        // Without the permission, IMSI and IMEI stay empty and get the fixed placeholders below,
        // so the result then depends on the Android ID alone.
        if (context.getPackageManager().checkPermission(Manifest.permission.READ_PHONE_STATE, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            iMSI = telephonyManager.getSubscriberId();
            // getImei exists from API 26; older releases fall back to getDeviceId.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                iMEI = telephonyManager.getImei();
            } else {
                iMEI = telephonyManager.getDeviceId();
            }
        }

        androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        // Each missing value is replaced by a fixed placeholder, so the hashing and substring
        // steps below never see null.
        if (iMEI == null || iMEI.isEmpty()) {
            iMEI = "imei_String";
        }

        if (iMSI == null || iMSI.isEmpty()) {
            iMSI = "imsi_String";
        }

        if (androidID == null || androidID.isEmpty()) {
            androidID = "androidID_String";
        }
        AppLogger.debug("IMSI: %s IMEI: %s AndroidID: %s ", iMSI, iMEI, androidID);
        // Joins three int hash codes as decimal text, negative ones keeping their minus sign; for
        // example 1234567890, -12345 and 678 give "1234567890-12345678", which becomes
        // "12345678-90-123-0".
        String hashString = "" + iMEI.hashCode() + iMSI.hashCode() + androidID.hashCode();
        String dashedString = null;
        // Characters 0–8 and 8–14 are taken, so at least 14 are needed; a shorter hash string
        // falls back to the raw joined identifiers.
        if (hashString.length() >= 14) {
            dashedString = hashString.substring(0, 8) + "-" + hashString.substring(8, 14) + "-" + "0";
        } else {
            String combinedString = iMEI + iMSI + androidID;
            dashedString = combinedString.substring(0, 8) + "-" + combinedString.substring(8, 14) + "-" + "0";

        }
        AppLogger.debug("Computed dashed device ID: " + dashedString);
        final String deviceId = ("urn:gsma:imei:" + dashedString);

        AppLogger.debug("device id = \"" + deviceId + "\"");


        // The bytes use the platform default charset, and DEFAULT Base64 ends with a newline,
        // which trim removes.
        encryptedSubscriberId = android.util.Base64.encodeToString(deviceId.getBytes(), android.util.Base64.DEFAULT);
        encryptedSubscriberId = encryptedSubscriberId.trim();

        return encryptedSubscriberId;
    }


    public static String getDeviceId(Context context) {

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String iMEI = "";

        if (context.getPackageManager().checkPermission(Manifest.permission.READ_PHONE_STATE, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            // The result of this call is discarded; only the IMEI is returned.
            telephonyManager.getSubscriberId();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                iMEI = telephonyManager.getImei();
            } else {
                iMEI = telephonyManager.getDeviceId();
            }
        }


        if (iMEI == null)
            iMEI = "";

        return iMEI;
    }

    public static Throwable readExceptionFromParcel(Parcel in) {
        // A zero count marks a null exception and makes this method return null without reading
        // any further.
        int len = in.readInt();
        Throwable t = null;
        if (len != 0) {
            byte[] bytes = new byte[len];
            try {
                // readByteArray fills the pre-sized array, and it must match the length written by
                // writeByteArray.
                in.readByteArray(bytes);
                ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bytes));
                t = (Throwable) ois.readObject();
            } catch (Exception e) {
                // Any read or deserialization failure becomes a returned CommunicationException
                // wrapping the cause, so callers get a Throwable instead of an exception thrown
                // here.
                t = new CommunicationException(e);
            }
        }

        return t;
    }

    public static void writeExceptionToParcel(Throwable t, Parcel out) {
        if (t != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                ObjectOutputStream oos = new ObjectOutputStream(baos);
                try {
                    oos.writeObject(t);
                } catch (NotSerializableException e) {
                    // When the Throwable graph cannot be serialized, the same stream writes a
                    // CommunicationException wrapping that error instead.
                    oos.writeObject(new CommunicationException(e));
                }
                // Closing flushes the object stream, so the byte array below holds the complete
                // serialized object.
                oos.close();
                byte[] bytes = baos.toByteArray();
                // The explicit length comes before the byte array so the reader can size its
                // buffer and tell it apart from the zero written for null.
                out.writeInt(bytes.length);
                out.writeByteArray(bytes);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        } else {
            out.writeInt(0);
        }
    }

    public static String getSubscriberId(Context context) {
        String subscriberId = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        if (context.getPackageManager().checkPermission(Manifest.permission.READ_PHONE_STATE, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            // Returns "" without the permission; with it, the value is whatever TelephonyManager
            // reports and may be null.
            subscriberId = telephonyManager.getSubscriberId();
            AppLogger.debug("IMSI: " + telephonyManager.getSubscriberId());
        }
        return subscriberId;
    }


    /**
     * A method to get Line1number
     *
     * @param context the context used to reach the telephony service
     * @returns the line1 number
     */
    public static String getLine1Number(Context context) {
        String subscriberId = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        if (context.getPackageManager().checkPermission(Manifest.permission.READ_PHONE_STATE, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            // As with the IMSI, this may be null when granted and stays "" when the permission is
            // missing.
            subscriberId = telephonyManager.getLine1Number();
            AppLogger.debug("Line1Number: " + subscriberId);
        }
        return subscriberId;
    }


    /**
     * A method to get IMSI and Encode with EAP-AKA Realm
     *
     * @param context the context used to read the IMSI
     * @returns the IMSI prefixed with the EAP-AKA prefix, followed by "@" and the NAI realm
     */

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static String getImsiEap(Context context) {
        String imsi = getSubscriberId(context);
        // The int prefix 0 concatenates as the character "0", so an IMSI "X" gives "0X@" followed
        // by the realm EapAkaUtil derives from that same IMSI.
        String strImsiEap = EAP_AKA_PREFIX + imsi + "@" + EapAkaUtil.getNaiRealm(imsi);
        AppLogger.debug("imsiEap: " + strImsiEap);
        return strImsiEap;
    }

    /**
     * A method to get Invoking Package name from local
     *
     * @param context the local context
     * @returns the package name and null as exception
     */
    public static String getPackageName(Context context) {
        String packageName = null;
        try {
            // Any lookup failure is logged and leaves the result null.
            packageName = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).packageName;
        } catch (Exception e) {
            AppLogger.error(e, "Exception: ");
        }
        AppLogger.debug("packageName: " + packageName);
        return packageName;
    }

    /**
     * A method to get Invoking Package name from Remote or IPC
     *
     * @param context the context used to reach the package manager
     * @returns the name for the calling uid
     */
    public static String getPackageNameFromRemote(Context context) {
        // Binder.getCallingUid names the IPC caller only while a binder transaction is being
        // handled; elsewhere it is this process's own uid.
        String packageName = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        AppLogger.debug("packageName: " + packageName);
        return packageName;
    }

    public static HashMap<String, String> convertJsonStringToHashMap(String jsonString) {
        Gson gson = new Gson();
        // Only the raw HashMap class is given as the type, so Gson fills the map without the
        // String type arguments and values are whatever types it parses.
        return gson.fromJson(jsonString, new HashMap<String, String>().getClass());

    }

    /**
     * Generates a random UUID string.
     */
    public static String generateUUID() {
        return UUID.randomUUID().toString();
    }

}
