/*
 * Static network helpers built on NetworkUtils2. They steer the process toward Wi-Fi through one
 * shared ConnectivityManager callback and check whether the current SSID matches the paired SSID
 * stored in CircleDbHelper. They also run refreshes through CircleMediator and download and
 * decrypt an OUI file. The rest build header values, JSON bodies and OkHttp builders with set
 * timeouts. The network preference keeps one ConnectivityCallback in the static sNetworkCallback
 * and reuses it, so a later call unregisters what an earlier call registered.
 */
package com.telleria.circlehome.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.provider.Settings;

import com.telleria.circlehome.logic.ResponseCallback;
import com.telleria.circlehome.logic.ResponseParser;
import com.telleria.circlehome.model.CircleDbHelper;
import com.telleria.circlehome.model.HostConfig;
import com.tornevan.common.net.NetworkUtils2;
import com.telleria.circlehome.net.api.ApiClient;
import com.telleria.circlehome.net.utils.HttpClientFactory;
import com.telleria.circlehome.utils.AppUtils;
import com.telleria.circlehome.utils.DebugUtils;
import com.telleria.circlehome.utils.Logger2;
import vendor.core.security.crypto.CryptoHelper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class NetworkUtils extends NetworkUtils2 {
    private static final String logTag = NetworkUtils.class.getName();

    // !enable -> unregisters the callback and unbinds the process from any bound network
    public static void alwaysPreferNetworksWith(Context context, boolean enable, int[] capabilities, int[] transportTypes) {
        // All capabilities go into one NetworkRequest, so a matching network needs every one of
        // them, while several transport types are alternatives. Empty arrays add nothing.
        NetworkRequest.Builder networkRequestBuilder = new NetworkRequest.Builder();
        for (int capability : capabilities) {
            networkRequestBuilder.addCapability(capability);
        }
        for (int transportType : transportTypes) {
            networkRequestBuilder.addTransportType(transportType);
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(connectivityManager == null) {
            Logger2.w(logTag, "connectivity service null");
            return;
        }
        ConnectivityCallback networkCallback = getNetworkCallback(context);
        // Each call first unregisters the shared callback, so calling enable again replaces the
        // earlier request and the same object is never registered twice.
        unregisterNetworkCallbackHelper(connectivityManager, networkCallback);

        if(!enable) {
            // Passing null clears any network the process was bound to, so new sockets follow the
            // default network again.
            boolean b = connectivityManager.bindProcessToNetwork(null);
            Logger2.i(logTag, "alwaysPreferNetworks bindProcessToNetwork unbinding: " + b);
            return;
        }

        connectivityManager.registerNetworkCallback(networkRequestBuilder.build(), networkCallback);

    }

    public static void alwaysPreferWifiNetworks(Context context, boolean enable) {
        // Requests Wi-Fi transport only, with no extra capabilities.
        int[] transportTypes = {NetworkCapabilities.TRANSPORT_WIFI};
        int[] capabilities = {};
        alwaysPreferNetworksWith(context, enable, capabilities, transportTypes);
    }

    public static boolean connectedHomeSSID(Context context) {
        String pairedSSID = CircleDbHelper.instance(context).getValue("pairedSSID");
        String currentSSID = NetworkUtils2.getCurrentSSID(context);

        Logger2.d(logTag, "connectedHomeSSID pairedSSID="+pairedSSID);

        // A missing paired SSID ends the check early only when Wi-Fi is not authenticated;
        // otherwise the comparisons below still run.
        if(pairedSSID==null && !isWifiAuthenticated(context)) {
            Logger2.d(logTag, "connectedHomeSSID not authenticated with ap");
            return false;
        }
        if(currentSSID==null) {
            Logger2.d(logTag, "connectedHomeSSID currentSSID null");
            return false;
        }

        // Either side may carry surrounding double quotes. For example, current "Home" with its
        // quotes and paired Home match through the third comparison, and the reverse case matches
        // through the second.
        boolean retVal = (currentSSID.equals(pairedSSID))
                || (("\""+currentSSID+"\"").equals(pairedSSID))
                || (currentSSID.equals("\""+pairedSSID+"\""));
        Logger2.d(logTag, "connectedHomeSSID pairedSSID=" + pairedSSID + " currentSSID=" +
                currentSSID + " retval=" + retVal);
        return retVal;
    }

    // Queries the overall status with a fast timeout and, on success, stores the host
    // as the Circle address.
    private static void verifyCircleHost(final Context context, final String host) {
        // The fast builder sets a 3000 ms connect and 1000 ms read timeout, so an unreachable host
        // fails quickly.
        OkHttpClient.Builder builder = getFastTimeoutMsBuilder();
        ApiClientFactory.getInstance(context).createCommand(builder).
                queryOverall().enqueue(new JsonCallback(context) {
            @Override
            public void handleResponse(JSONObject responseObject) {
                // circleIpAddr is written only when the response passes checkResponseSuccess with
                // its HTTP status. On a failed check or an exception the stored address stays as
                // it was.
                if(!ResponseParser.checkResponseSuccess(responseObject,getStatusCode())) {
                    Logger2.w(logTag, "verifyCircleHost can't verify-" + responseObject);
                    return;
                }
                Logger2.d(logTag, "verifyCircleHost verified host " + host);

                ResponseParser.refreshOverallStatus(responseObject, context);
                CircleDbHelper.instance(context).storeValue("circleIpAddr", host);
            }

            @Override
            public void handleException(Exception exception) {
                Logger2.d(logTag, "verifyCircleHost can't verify host", exception);
            }
        });
    }

    /*
        Queries all data if an admin token is present; sends a heartbeat when not foregrounded.
     */
    public static void doAsyncRefresh(final Context context, final ResponseCallback listener, boolean invalidateCache, boolean foregrounded) {
        Logger2.d(logTag, "doAsyncRefresh invalidateCache="+invalidateCache+", foreground="+foregrounded);
        // Logs each outcome and then forwards it to listener, which must therefore be non-null.
        ResponseCallback queryAllListener = new ResponseCallback() {
            @Override
            public void onFailure(String failureMessage) {
                Logger2.w(logTag, "doAsyncRefresh queryAll onFailure " + failureMessage);
                listener.onFailure(failureMessage);
            }
            @Override
            public void onSuccess(String response) {
                Logger2.d(logTag, "doAsyncRefresh queryAll onSuccess " + response);
                listener.onSuccess(response);
            }
        };

        // Without an admin token no query runs, so neither callback is ever called.
        if(AppUtils.hasAdminToken(context)) {
            CircleMediator.queryAllAsync(context, queryAllListener, invalidateCache);
        }

        // Runs separately from the query and whether or not an admin token exists.
        if(!foregrounded) NetworkUtils.heartbeat(context);
    }
    public static void heartbeat(final Context context) {
    }

    public static void doBackgroundRefresh(Context context) {
        doBackgroundRefresh(context, null);
    }

    /**
     * Passes invalidateCache false and foregrounded false, so the cache is not invalidated and
     * heartbeat runs. Failures are only logged and never reach listener; a null listener is
     * allowed.
     */
    public static void doBackgroundRefresh(Context context, final ResponseCallback listener) {
        doAsyncRefresh(context, new ResponseCallback() {
            @Override
            public void onFailure(String failureMessage) {
                Logger2.w(logTag, "onFailure bg refresh " + failureMessage);
            }

            @Override
            public void onSuccess(String response) {
                Logger2.d(logTag, "onSuccess bg refresh " + response);
                if (listener != null) listener.onSuccess(response);
            }
        }, false, false);
    }

    /**
     * ConnectivityManager throws IllegalArgumentException for a callback that is not registered,
     * as on the first call. That case is expected and only logged.
     */
    private static void unregisterNetworkCallbackHelper(ConnectivityManager connectivityManager, ConnectivityCallback networkCallback) {
        try {
            connectivityManager.unregisterNetworkCallback(networkCallback);
        } catch (IllegalArgumentException iae) {
            Logger2.d(logTag, "unregisterNetworkCallbackHelper");
        }
    }

    private static ConnectivityCallback sNetworkCallback = null;
    /**
     * Created once under double-checked locking and reused afterwards, so unregister always
     * targets the registered object. setContext runs outside the lock on every call, so the
     * callback holds the latest caller's Context.
     */
    private static ConnectivityCallback getNetworkCallback(Context context) {
        if(sNetworkCallback==null) {
            synchronized (NetworkUtils.class) {
                if (sNetworkCallback == null) {
                    sNetworkCallback = new ConnectivityCallback(context);
                }
            }
        }
        sNetworkCallback.setContext(context);
        return sNetworkCallback;
    }

    /**
     * Fetches /dev/app/oui.bin over plain HTTP on port 80 from the host configured under download.
     * It decrypts the bytes with CryptoHelper and passes the text to ResponseParser.parseOUI
     * before reporting. parseOUI is called even when decryption yields null; in that case the
     * listener then gets onFailure.
     */
    public static void downloadOUIFile(final ResponseCallback responseListener) {
        Logger2.d(logTag, "downloadOUIFile");
        String downloadHost = HostConfig.getInstance().getHost("download");

        HttpCommand httpCommand = new HttpCommand();
        HttpCommand.Builder cmdBuilder = new HttpCommand.Builder();
        cmdBuilder.setCommand("/dev/app/oui.bin");
        httpCommand.setHostAddr(downloadHost);
        httpCommand.setPort(80);
        httpCommand.enableSSL(false);
        httpCommand.setUrl(cmdBuilder.getCommandStr());
        httpCommand.execute(new HttpCommand.ResponseHandler() {

            @Override
            public void handleException(Exception exception) {
                Logger2.w(logTag, "Error downloading OUIFile", exception);
                responseListener.onFailure(exception.getMessage());
            }

            @Override
            public void handleResponse(byte[] response) {
                Logger2.d(logTag, "Decrypting oui blob " + response.length);
                CryptoHelper ch = CryptoHelper.getInstance(null);
                String ouiStr = ch.decrypt(response);
                Logger2.d(logTag, "ouiStr=" + ouiStr);
                ResponseParser.parseOUI(ouiStr);
                if(ouiStr!=null) {
                    responseListener.onSuccess(ouiStr);
                } else {
                    responseListener.onFailure("Failed to parse oui file");
                }
            }
        });
    }

    public static String createAuthHeaderValue(String opendnsToken) {
        // For example, token abc gives Bearer abc.
        return "Bearer " + opendnsToken;
    }

    public static String createUserAgentHeaderValue(String userAgent) {
        // For example, agent app/1 gives android/app/1.
        return "android" + "/" + userAgent;
    }

    public static String createJsonBody(Map<String, ?> params) {
        // Null params give a null body; otherwise the map is logged through DebugUtils and
        // converted with JSONObject.
        if(params==null) return null;
        DebugUtils.printMap(params);
        JSONObject jsonObject = new JSONObject(params);
        return jsonObject.toString();
    }

    public static RequestBody getJsonRequestBody(Map<String, ?> params) {
        return RequestBody.create(MediaType.parse("application/json"), createJsonBody(params));
    }

    public static OkHttpClient.Builder getFastTimeoutMsBuilder() {
        return getTimeoutMsBuilder(3000, 1000);
    }

    public static OkHttpClient.Builder getTimeoutMsBuilder(long connectMs, long readMs) {
        // Overrides only the connect and read timeouts and leaves every other setting of the base
        // builder from HttpClientFactory unchanged.
        OkHttpClient.Builder builder =  HttpClientFactory.getBaseOkHttpClientBuilder();
        return builder.connectTimeout(connectMs, TimeUnit.MILLISECONDS).
                readTimeout(readMs, TimeUnit.MILLISECONDS);
    }

    public static boolean isOnAirplaneMode(Context context) {
        // Defaults to 0 when the setting is missing, which counts as airplane mode off; any
        // nonzero value counts as on.
        int mode = Settings.Global.getInt(
            context.getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON,
                0
        );
        return (mode != 0);
    }
}
