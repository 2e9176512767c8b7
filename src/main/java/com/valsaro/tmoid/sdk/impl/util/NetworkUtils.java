package com.valsaro.tmoid.sdk.impl.util;

import timber.log.Timber;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single shared instance; the constructor injects its own fields, and the Dagger factory injects
 * them again after construction.
 */
@Singleton
public class NetworkUtils {

    @Inject
    Context context;

    @Inject
    IAMAgentStateHolder iamAgentStateHolder;

    @Inject
    public NetworkUtils(Context context) {
        // The component is built from the application context, not from the context passed in,
        // which may be an Activity.
        Injection.create(context.getApplicationContext()).getComponent().inject(this);
    }

    public ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Without an active network this returns false; otherwise it returns whether the active
     * network is connected.
     */
    public boolean isNetwork() {
        NetworkInfo networkInfo = getConnectivityManager().getActiveNetworkInfo();

        if (networkInfo != null) {
            return networkInfo.isConnected();
        } else {
            return false;
        }
    }

    public boolean isWifi() {
        NetworkInfo networkInfo = getConnectivityManager().getActiveNetworkInfo();

        // True only when Wi-Fi is the active network and is connected; a connected Wi-Fi that is
        // not the active network gives false.
        return networkInfo != null && (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) && networkInfo.isConnected();

    }

    /**
     * Reads the hidden mobile data setting through reflection; false if it cannot be read.
     */
    public boolean isMobileNetwork() {

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean mobileDataEnabled = false;
        try {
            // getDeclaredMethod searches only the runtime class of cm, not its superclasses; any
            // lookup or invoke failure leaves the result false.
            Class cmClass = Class.forName(cm.getClass().getName());
            Method method = cmClass.getDeclaredMethod("getMobileDataEnabled");
            // Required so that invoke can call a method that is not accessible from this class.
            method.setAccessible(true);
            mobileDataEnabled = (Boolean) method.invoke(cm);
        } catch (Exception e) {
        }
        return mobileDataEnabled;

    }

    public HttpURLConnection openConnection(String url) throws IOException {
        // The whole URL, including any query string, goes to the log.
        Timber.d("Open connection to: " + url);
        return (HttpURLConnection) new URL(url).openConnection();
    }

    /**
     * Network.openConnection needs API 21; it sends the request over the given network instead of
     * the default one.
     */
    @TargetApi(21)
    public HttpURLConnection openConnectionLteNetwork(String url, Network network) throws IOException {
        Timber.d("Open LTE connection to: " + url);
        return (HttpURLConnection) network.openConnection(new URL(url));
    }

    /**
     * Fetches the carrier info
     *
     * @param context
     * @return String corresponding to carrier info
     */
    public String getCarrierName(final Context context) {
        final TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager.getNetworkOperatorName();
    }
    /**
     * Fetches the sim state of device
     *
     * @param context
     * @return State of sim in boolean corresponding to sim status
     */
    public boolean getSimState(final Context context) {
        final TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Every state other than READY, such as absent, locked or unknown, gives false.
        return manager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public boolean checkMobileNetworkStatus(final Context context) {
        final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reads the state of the mobile connection itself, whichever network is currently active.
        NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return info.getState() == NetworkInfo.State.CONNECTED;
    }

    /**
     * Checks whether the network operator name matches the expected carrier
     *
     * @param context
     * @return boolean value corresponding to the status of carrier
     */
    public boolean isCarrierTMobile(final Context context){
        final String carrierName = getCarrierName(context);
        // Case-insensitive exact match, so an operator name with extra text around it does not
        // count.
        if(carrierName.equalsIgnoreCase("T-Mobile")){
            return true;
        }
        return false;
    }


    /**
     * A DAT counts as enriched when its network claim carries an msisdn.
     */
    public boolean enrichedDat() {
        // The token comes from the global Store; a null or empty token counts as not enriched.
        String datToken = Store.getInstance().getState().datInfo().datToken();
        if(datToken == null || datToken.isEmpty())
            return false;
        // The decoded token is parsed as JSON; a parse failure counts as not enriched.
        final String jwtToken = new JsonUtils().getJwtToken(Store.getInstance().getState().datInfo().datToken());
        JSONObject networkJSON;
        try {
            networkJSON = new JSONObject(jwtToken);
            if(networkJSON.has("network")){
                if(networkJSON.getJSONObject("network").has("msisdn")){
                    return true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * Applies the same msisdn rule as enrichedDat, but to the token passed in instead of the
     * stored one.
     */
    public boolean isDatEnriched(String datToken) {

        if(datToken == null || datToken.isEmpty())
            return false;
        final String jwtToken = new JsonUtils().getJwtToken(datToken);
        JSONObject networkJSON;
        try {
            networkJSON = new JSONObject(jwtToken);
            if(networkJSON.has("network")){
                if(networkJSON.getJSONObject("network").has("msisdn")){
                    return true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * checks that the sim is ready, the carrier matches, mobile data is connected and the stored DAT is not yet enriched
     * @param activity
     * @return true if an enriched DAT should be fetched
     */
    public boolean needToFetchEnrichedDat(final Activity activity) {
        // && evaluates left to right and stops at the first false, so the stored DAT is decoded
        // only after the SIM, carrier and mobile checks all pass.
        return getSimState(activity) && isCarrierTMobile(activity) && checkMobileNetworkStatus(activity) && !enrichedDat();
    }
    /**
     * checks that the sim is ready, the carrier matches, mobile data is connected and the stored DAT is not yet enriched
     * @param activity
     * @return true if an enriched DAT should be fetched
     */
    public boolean needToFetchEnrichedDatWithContext(final Context activity) {
        // Same checks as needToFetchEnrichedDat, but it accepts any Context.
        return getSimState(activity) && isCarrierTMobile(activity) && checkMobileNetworkStatus(activity) && !enrichedDat();
    }

    /**
     * checks availability of mobile carrier privileges in device
     * if privileges are available then return true otherwise false
     */
    public boolean checkCarrierPrivileges(){
        boolean access = false;
        try {
            // hasCarrierPrivileges needs API 22; below that the result stays false.
            if (Build.VERSION.SDK_INT >= 22) {
                final TelephonyManager manager = (TelephonyManager) Store.getInstance().getState().serviceContext().getSystemService(Context.TELEPHONY_SERVICE);
                access = manager.hasCarrierPrivileges();
                // On API 22 and later the AKA token flag is reset on every call, whatever the
                // privilege result.
                RunTimeVariables.getInstance().setAkaTokenReceived(false);
            }
        }
        catch(Exception e){
            // Any exception in the check makes the method return false.
            Timber.e("Error Checking Carrier Privileges");
        }
        return access;
    }

}
