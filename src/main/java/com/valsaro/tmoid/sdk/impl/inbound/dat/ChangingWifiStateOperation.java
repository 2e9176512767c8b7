/*
 * Reads and switches the device's mobile data state by calling non-public telephony and
 * connectivity methods through reflection. The constructor stores the context and resolves the
 * connectivity service once. Every other method then looks up its own system service from that
 * context on each call. The setters catch reflection failures and log them instead of throwing. A
 * caller learns the outcome only from the boolean returned by turnRan or from getMobileDataState's
 * false default. getMobileDataEnabled lets its exceptions escape.
 */
package com.valsaro.tmoid.sdk.impl.inbound.dat;

import app.log2.AppLogger;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.valsaro.tmoid.helperlib.sit.mobileconnhelper.ConnectivityCallback;
import com.valsaro.tmoid.helperlib.sit.mobileconnhelper.ConnectivityOldApi;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class ChangingWifiStateOperation {

    protected ConnectivityManager connectivityManager = null;
    protected ConnectivityOldApi connectivityOldApi = null;

    /**
     * Declared as a HashMap but backed by a LinkedHashMap, so iteration follows insertion order.
     */
    private HashMap<ConnectivityCallback, ConnectivityManager.NetworkCallback> registeredCallbacks = new LinkedHashMap<>();

    protected Context context = null;

    /**
     * The context must be non-null. It is kept for the service lookups in the later methods.
     */
    public ChangingWifiStateOperation(Context context) {

        this.context = context;
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

    }

    /**
     * Invokes TelephonyManager's hidden getITelephony to get the internal telephony object, then
     * invokes enableDataConnectivity on it. Both methods are looked up on the runtime class of
     * each object, so the result depends on the platform build. Success returns early. A caught
     * reflection error is logged and then falls through to the final debug message.
     */
    public void setDataEnabled() {
        TelephonyManager telephonyService = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        telephonyService.getDataState();
        try {
            String telephonyClassName = telephonyService.getClass().getName();
            Method getITelephonyMethod = Class.forName(telephonyClassName).getDeclaredMethod("getITelephony");
            getITelephonyMethod.setAccessible(true);
            Object it = getITelephonyMethod.invoke(telephonyService);

            String telephonyInterfaceClassName = it.getClass().getName();
            Method enableDataConnectivityMethod = Class.forName(telephonyInterfaceClassName).getDeclaredMethod("enableDataConnectivity");
            enableDataConnectivityMethod.setAccessible(true);
            enableDataConnectivityMethod.invoke(it);
            return;
        } catch (ClassNotFoundException | IllegalAccessException | IllegalArgumentException | NoSuchMethodException | InvocationTargetException e) {
            AppLogger.debug(e);
        }
        AppLogger.debug("Could not turn RAN ");
    }

    /**
     * Reads the private mService field of ConnectivityManager and invokes
     * setMobileDataEnabled(toggle) on the object it holds. Returns true only if the reflective
     * call finishes without one of the caught exceptions. A missing field or method is logged with
     * the requested direction ("on." or "off.") and yields false.
     */
    public boolean turnRan(boolean toggle) {
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Field bundleField = Class.forName(connectivity.getClass().getName()).getDeclaredField("mService");
            bundleField.setAccessible(true);
            Object bundle = bundleField.get(connectivity);

            Method setDataEnabledMethod = Class.forName(bundle.getClass().getName()).getDeclaredMethod("setMobileDataEnabled", boolean.class);
            setDataEnabledMethod.setAccessible(true);
            setDataEnabledMethod.invoke(bundle, toggle);
            return true;
        } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException | IllegalArgumentException | NoSuchMethodException | InvocationTargetException e) {
            AppLogger.debug("Could not turn RAN " + (toggle ? "on." : "off."));
        }

        return false;
    }

    /**
     * Uses getMethod, so only public methods, including inherited ones, are found. Any lookup or
     * invocation failure reaches the caller as the declared Exception.
     */
    public boolean getMobileDataEnabled() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Method method = cm.getClass().getMethod("getMobileDataEnabled");
        return (boolean)method.invoke(cm);
    }

    /**
     * Targets the same setMobileDataEnabled name as turnRan, but looks it up publicly on the
     * manager itself rather than on its mService field. Failures are logged at error level and are
     * not reported to the caller.
     */
    public void setMobileDataEnabled(boolean enabled) {
        try {
            ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Method setMobileDataEnabledMethod = conn.getClass().getMethod("setMobileDataEnabled", boolean.class);
            setMobileDataEnabledMethod.invoke(conn, enabled);
        } catch (Exception ex) {
            AppLogger.error("Error setting mobile data state", ex);
        }
    }

    public void setMobileDataState(boolean mobileDataEnabled)
    {
        try
        {
            TelephonyManager telephonyService = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeclaredMethod searches only the runtime class itself, not its superclasses.
            Method setDataEnabled = telephonyService.getClass().getDeclaredMethod("setDataEnabled", boolean.class);
            if (null != setDataEnabled)
            {
                setDataEnabled.invoke(telephonyService, mobileDataEnabled);
            }
        }
        catch (Exception ex)
        {
            AppLogger.error("Error setting mobile data state", ex);
        }
    }

    /**
     * Mirrors setMobileDataState: it reflectively invokes getDataEnabled and returns the value.
     * Any exception, including a missing method, is logged and reported as false. A false result
     * therefore cannot tell "disabled" apart from "could not read".
     */
    public boolean getMobileDataState()
    {
        try
        {
            TelephonyManager telephonyService = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            Method getDataEnabled = telephonyService.getClass().getDeclaredMethod("getDataEnabled");

            if (null != getDataEnabled)
            {
                return (boolean)getDataEnabled.invoke(telephonyService);
            }
        }
        catch (Exception ex)
        {
            AppLogger.error("Error getting mobile data state", ex);
        }

        return false;
    }
}
