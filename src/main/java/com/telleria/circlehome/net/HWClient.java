/*
 * Sends HTTP commands to the hardware unit's local API and turns each JSON reply into one
 * AsyncCallback result. Most public methods build a parameter array, get an HttpCommand from
 * HWCmdFactory.getInstance(), set the host and sometimes the timeouts, and execute it with a
 * handler. All handlers but one extend BindResponseHandler and call its method first, then test
 * the reply with ResponseParser. Failures reach the caller through onFailure, except in
 * updateWiFi, where an unsuccessful reply becomes onSuccess(false). reportVirtualDevice pings
 * first to learn the unit's address, stores it with the SSID in CircleGoDB, and then posts the
 * report, which reads those values back.
 */
package com.telleria.circlehome.net;

import android.content.Context;

import com.telleria.circlehome.logic.BindResponseHandler;
import com.telleria.circlehome.logic.ErrorCodeException;
import com.telleria.circlehome.logic.ResponseParser;
import com.telleria.circlehome.hw.logic.FwUpdateLogic;
import com.telleria.circlehome.model.CircleDbHelper;
import com.telleria.circlehome.utils.SsidUtils;
import com.tornevan.circlego.data.CircleGoDB;
import com.telleria.circlehome.utils.Logger2;
import com.tornevan.core.util.Validation;
import com.tornevan.core.net.HttpCommand;
import com.tornevan.core.net.MultipartParam;
import com.tornevan.common.net.PingClient;
import lib.common.client.util.AppStateHelper;
import lib.common.core.async.AsyncCallback;
import org.json.JSONObject;

/**
 * Holds only static methods and a log tag, so calls share data only through CircleDbHelper and
 * CircleGoDB.
 */
public class HWClient {
    private static final String TAG = HWClient.class.getCanonicalName();

    /**
     * Starts the compat test on hostAddr through a command with the circuit breaker enabled (last
     * argument true). A non-empty token is sent together with a timeout value of 30; with no
     * token, no extra parameters are sent.
     */
    public static void compatStart(final Context context,
                                final AsyncCallback<String> resListener,
                                String hostAddr, String token) {
        Logger2.d(TAG, "Compat Test compatStart");
        // A null array makes the factory skip the caller-parameter loop, so only its own
        // parameters go out.
        MultipartParam[] params = null;
        if (Validation.isNotNullOrEmpty(token)) {
            params = new MultipartParam[]{
                    new MultipartParam("timeout", "30"),
                    new MultipartParam("token", token)};
        }
        HttpCommand cmd = HWCmdFactory.getInstance().createCommand(context,
                "/api/TEST/compatstart", hostAddr, params, null,
                true);
        cmd.setHostAddr(hostAddr);
        HttpCommand.JsonResponseHandler handler = new BindResponseHandler(context) {
            @Override
            public void handleException(Exception ex) {
                // The super call comes first, so BindResponseHandler's handling runs before the
                // caller is notified; every BindResponseHandler here keeps that order.
                super.handleException(ex);
                Logger2.d(TAG, "Compat Test response exception: ", ex);
                resListener.onFailure(ex);
            }

            @Override
            public void handleResponse(JSONObject jobj) {
                super.handleResponse(jobj);
                String respError = ResponseParser.getResponseError(jobj);
                // A reply counts as success if ResponseParser reports success or if its error text
                // contains "enabled". For example, a failed reply whose error mentions "enabled"
                // still leads to onSuccess("OK").
                int status = ResponseParser.checkResponseSuccess(jobj) || respError.contains("enabled") ? 1 : 0;
                if (status == 0) {
                    resListener.onFailure(new Exception(ResponseParser.getResponseError(jobj)));
                    return;
                }
                resListener.onSuccess("OK");
            }
        };
        cmd.execute(handler);
    }

    /**
     * Works like compatStart but sends no timeout value and makes no "enabled" exception, so any
     * unsuccessful reply is a failure.
     */
    public static void compatStop(final Context context,
                                  final AsyncCallback<String> resListener,
                                  String hostAddr, String token) {
        Logger2.d(TAG, "Compat Test compatStop");
        MultipartParam[] params = null;
        if (Validation.isNotNullOrEmpty(token)) {
            params = new MultipartParam[]{
                    new MultipartParam("token", token)};
        }
        HttpCommand cmd = HWCmdFactory.getInstance().createCommand(context,
                "/api/TEST/compatstop", hostAddr, params, null,
                true);
        cmd.setHostAddr(hostAddr);
        HttpCommand.JsonResponseHandler handler = new BindResponseHandler(context) {
            @Override
            public void handleException(Exception ex) {
                super.handleException(ex);
                Logger2.d(TAG, "Compat Test response exception: ", ex);
                resListener.onFailure(ex);
            }

            @Override
            public void handleResponse(JSONObject jobj) {
                super.handleResponse(jobj);
                if (!ResponseParser.checkResponseSuccess(jobj)) {
                    resListener.onFailure(new Exception(ResponseParser.getResponseError(jobj)));
                    return;
                }
                resListener.onSuccess("OK");
            }
        };
        cmd.execute(handler);
    }

    /**
     * Reads cloudhost and circleid from CircleDbHelper under the keys vccHost and vccCircleId and
     * sends them with the three tokens. localToken goes out twice, as localtoken and as token.
     */
    public static void provision(final Context context,
                                 final AsyncCallback<Void> resListener,
                                 String accesstoken, String refreshtoken,
                                 String hwToken, String localToken,
                                 String hostname) {
        Logger2.d(TAG, "provision");
        String checkLocalToken = localToken;
        String vccHost = CircleDbHelper.instance(context)
                .getValue("vccHost");
        String cloudHost = vccHost;
        String circleId = CircleDbHelper.instance(context)
                .getValue("vccCircleId");
        MultipartParam[] params = new MultipartParam[]{
                new MultipartParam("cloudhost", cloudHost),
                new MultipartParam("access-token", accesstoken),
                new MultipartParam("refresh-token", refreshtoken),
                new MultipartParam("hwtoken", hwToken),
                new MultipartParam("localtoken", localToken),
                new MultipartParam("circleid", circleId),
                new MultipartParam("token", checkLocalToken)};
        // The two-argument factory form gives no circuit breaker and targets hotspotAddress(); the
        // next line then replaces that host with hostname.
        HttpCommand cmd = HWCmdFactory.getInstance().createCommand(context,
                "/api/PROVISION", params);
        cmd.setHostAddr(hostname);
        HttpCommand.JsonResponseHandler handler = new BindResponseHandler(context) {
            @Override
            public void handleException(Exception ex) {
                super.handleException(ex);
                Logger2.d(TAG, "response exception: ", ex);
                resListener.onFailure(ex);
            }

            @Override
            public void handleResponse(JSONObject jobj) {
                super.handleResponse(jobj);
                if (!ResponseParser.checkResponseSuccess(jobj)) {
                    resListener.onFailure(new Exception(ResponseParser.getResponseError(jobj)));
                    return;
                }
                resListener.onSuccess(null);
            }
        };
        cmd.execute(handler);
    }

    /**
     * Convenience form using 30000 ms for both the connect and read timeouts.
     */
    public static void queryCUUID(final Context context,
                                  final AsyncCallback<String> resListener,
                                  String hostAddr) {
        int timeout = 30000;
        queryCUUID(context, resListener, hostAddr, timeout, timeout);
    }

    /**
     * Succeeds with the firmware version only if the reply is successful, SsidUtils.isLegacyCircle
     * rejects the version, and FwUpdateLogic.isAppModel accepts the model.
     */
    public static void queryVersion(final Context context,
                                    final AsyncCallback<String> resListener,
                                    String hostAddr, String token) {
        Logger2.d(TAG, "queryVersion");
        MultipartParam[] params = null;
        if (Validation.isNotNullOrEmpty(token)) {
            params = new MultipartParam[]{
                    new MultipartParam("token", token)};
        }
        HttpCommand cmd = HWCmdFactory.getInstance().createCommand(context,
                "/api/QUERY/version", hostAddr, params, null,
                true);
        cmd.setHostAddr(hostAddr);
        HttpCommand.JsonResponseHandler handler = new BindResponseHandler(context) {
            @Override
            public void handleException(Exception ex) {
                super.handleException(ex);
                Logger2.d(TAG, "response exception: ", ex);
                resListener.onFailure(ex);
            }

            @Override
            public void handleResponse(JSONObject jobj) {
                super.handleResponse(jobj);
                if (!ResponseParser.checkResponseSuccess(jobj)) {
                    resListener.onFailure(new Exception(ResponseParser.getResponseError(jobj)));
                    return;
                }
                String fwVersion = ResponseParser.parseFWVersion(jobj);
                Logger2.d(TAG, "queryVersion fw version: " + fwVersion);
                // The legacy check runs before the model check, so a legacy unit gets
                // ErrorCodeException(4) even if its model would also fail with 5.
                if (SsidUtils.isLegacyCircle(fwVersion)) {
                    Logger2.d(TAG, "queryVersion found legacy circle");
                    resListener.onFailure(new ErrorCodeException(4));
                    return;
                }
                String fwModel = ResponseParser.parseFWModel(jobj);
                Logger2.d(TAG, "queryVersion fw model: " + fwModel);
                if (!FwUpdateLogic.isAppModel(fwModel)) {
                    Logger2.d(TAG, "queryVersion found incorrect model");
                    resListener.onFailure(new ErrorCodeException(5));
                    return;
                }
                resListener.onSuccess(fwVersion);
            }
        };
        cmd.execute(handler);
    }

    public static void queryWiFi(final Context context,
                                 final AsyncCallback<String> resListener,
                                 String hostAddr, String token) {
        Logger2.d(TAG, "queryWiFi");
        MultipartParam[] params = null;
        if (Validation.isNotNullOrEmpty(token)) {
            params = new MultipartParam[]{
                    new MultipartParam("token", token)};
        }
        // The two-argument form gives no circuit breaker, and the factory's 30000 ms timeouts are
        // cut below to 3000 ms connect and 1000 ms read, so an unreachable host fails within
        // seconds.
        HttpCommand cmd = HWCmdFactory.getInstance().createCommand(context,
                "/api/QUERY/wifi", params);
        cmd.setHostAddr(hostAddr);
        cmd.setConnectTimeout(3000);
        cmd.setReadTimeout(1000);
        HttpCommand.JsonResponseHandler handler = new BindResponseHandler(context) {
            @Override
            public void handleException(Exception ex) {
                super.handleException(ex);
                Logger2.d(TAG, "response exception: ", ex);
                resListener.onFailure(ex);
            }

            @Override
            public void handleResponse(JSONObject jobj) {
                super.handleResponse(jobj);
                if (!ResponseParser.checkResponseSuccess(jobj)) {
                    resListener.onFailure(new Exception(ResponseParser.getResponseError(jobj)));
                    return;
                }
                // The status string from getWifiStatus goes to the caller unchanged.
                String wifiStatus = ResponseParser.getWifiStatus(jobj);
                Logger2.d(TAG, "queryWiFi wifi status: " + wifiStatus);
                resListener.onSuccess(wifiStatus);
            }
        };
        cmd.execute(handler);
    }

    /**
     * A two-stage report: it records the attempt time, pings to learn the unit's address, and only
     * then calls reportVirtualDeviceHelper.
     */
    public static void reportVirtualDevice(final Context context,
                                           final AsyncCallback<String> resListener) {
        final CircleGoDB db = CircleGoDB.instance(context);
        final long currentTimeMillis = System.currentTimeMillis();
        // The timestamp is stored before the ping, so lastReportingTime marks the attempt even if
        // the ping or the report later fails.
        db.storeValue("lastReportingTime", Long.toString(currentTimeMillis));
        Logger2.d(TAG, "ReportVirtualDevice saving timestamp: " + currentTimeMillis);
        PingClient pingSender = new PingClient();
        PingClient.PingCallback pingCallback = new PingClient.PingCallback() {
            @Override
            public void onSuccess(String circleIpAddr) {
                // circleIpAddr must be stored before the helper runs, because the helper reads its
                // target host from this key instead of taking it as an argument.
                db.storeValue("circleIpAddr", circleIpAddr);
                Logger2.d(TAG, "pingPong onSuccess storing circleip: " + circleIpAddr);
                String currentSSID = AppStateHelper.getCurrentSSID(context);
                db.storeValue("ssid", currentSSID);
                Logger2.d(TAG, "pingPong onSuccess storing ssid: " + currentSSID);
                Logger2.d(TAG, "pingPong calling reportVirtualDevice");
                reportVirtualDeviceHelper(context, resListener);
            }

            @Override
            public void onException(Exception ex) {
                Logger2.d(TAG, "reportVirtualDevice ping pong failed");
                // A failed ping ends the flow, and the report is never sent.
                resListener.onFailure(ex);
            }
        };
        pingSender.sendPingDatagram("bm", pingCallback);
    }

    /**
     * Reads circleIpAddr, vcToken and deviceId from CircleGoDB and posts them to the stored
     * address as deviceid and vctoken.
     */
    private static void reportVirtualDeviceHelper(final Context context,
                                                  final AsyncCallback<String> resListener) {
        final CircleGoDB db = CircleGoDB.instance(context);
        String circleIpAddr = db.getValue("circleIpAddr");
        String vcToken = db.getValue("vcToken");
        String macAddr = db.getValue("deviceId");
        // The conversion runs only when deviceId is present; a null or empty value is sent as it
        // is.
        if (Validation.isNotNullOrEmpty(macAddr)) {
            macAddr = AppStateHelper.getMacAddrFromDevId(macAddr);
        }
        MultipartParam[] params = new MultipartParam[]{
                new MultipartParam("deviceid", macAddr),
                new MultipartParam("vctoken", vcToken)};
        // The four-argument form gives no circuit breaker and the factory's 30000 ms timeouts.
        HttpCommand cmd = HWCmdFactory.getInstance().createCommand(context,
                "/api/VIRTUAL/report", circleIpAddr, params);
        // A plain JsonResponseHandler, so BindResponseHandler's handling does not run for this
        // reply.
        HttpCommand.JsonResponseHandler handler = new HttpCommand.JsonResponseHandler() {
            @Override
            public void handleException(Exception ex) {
                Logger2.d(TAG, "reportVirtualDeviceHelper exception: " + ex);
                resListener.onFailure(ex);
            }

            @Override
            public void handleResponse(JSONObject jobj) {
                if (!ResponseParser.checkResponseSuccess(jobj)) {
                    String error = ResponseParser.getResponseError(jobj);
                    resListener.onFailure(new Exception(error));
                    return;
                }
                Logger2.d(TAG, "reportVirtualDeviceHelper successful " + jobj + " storing success flag");
                // reportSuccessful is written only here, after a successful reply; failures leave
                // any earlier value in place.
                db.storeValue("reportSuccessful", "true");
                // The caller receives the whole reply as JSON text.
                resListener.onSuccess(jobj.toString());
            }
        };
        cmd.execute(handler);
    }

    public static void scanWiFiNetworks(final Context context,
                                        final AsyncCallback<Boolean> resListener,
                                        String circleIpAddr, String token) {
        Logger2.d(TAG, "scanWiFiNetworks");
        MultipartParam[] params = null;
        if (Validation.isNotNullOrEmpty(token)) {
            params = new MultipartParam[]{
                    new MultipartParam("token", token)};
        }
        HttpCommand cmd = HWCmdFactory.getInstance().createCommand(context,
                "/api/SCAN", params);
        cmd.setHostAddr(circleIpAddr);
        final CircleDbHelper db = CircleDbHelper.instance(context);
        HttpCommand.JsonResponseHandler handler = new BindResponseHandler(context) {
            // Counts failed scans in debugHWOBScanFailCount. A missing key starts at 0, so the
            // first failure stores "1"; a non-numeric stored value is logged and left unchanged.
            private void incrementFailCount() {
                String scanFailCountVal = db.getValue("debugHWOBScanFailCount");
                try {
                    int scanFailCount = 0;
                    if (scanFailCountVal != null) {
                        scanFailCount = Integer.parseInt(scanFailCountVal);
                    }
                    scanFailCount++;
                    db.storeValue("debugHWOBScanFailCount", String.valueOf(scanFailCount));
                } catch (NumberFormatException e) {
                    Logger2.w(TAG, "", e);
                }

            }

            @Override
            public void handleException(Exception ex) {
                super.handleException(ex);
                Logger2.d(TAG, "response exception: ", ex);
                // Both exceptions and unsuccessful replies raise the counter before the caller
                // hears of the failure.
                incrementFailCount();
                resListener.onFailure(ex);
            }

            @Override
            public void handleResponse(JSONObject jobj) {
                super.handleResponse(jobj);
                if (!ResponseParser.checkResponseSuccess(jobj)) {
                    incrementFailCount();
                    resListener.onFailure(new Exception(ResponseParser.getResponseError(jobj)));
                    return;
                }
                // refreshWifiSignalStrength finishes before onSuccess(true), so its work is done
                // by the time the caller is notified.
                ResponseParser.refreshWifiSignalStrength(jobj);
                resListener.onSuccess(true);
            }
        };
        cmd.execute(handler);
    }

    /**
     * With a token it sends ssid, key, test=true and token; without one, only ssid and key. The
     * third MultipartParam argument for key reaches the factory's addParam call as its encode
     * flag.
     */
    public static void updateWiFi(final Context context,
                                  final AsyncCallback<Boolean> resListener,
                                  String ssid, String password, String circleIpAddr, String token) {
        Logger2.d(TAG, "updateWiFi");
        MultipartParam[] params = null;
        if (Validation.isNotNullOrEmpty(token)) {
            params = new MultipartParam[]{
                    new MultipartParam("ssid", ssid),
                    new MultipartParam("key", password, true),
                    new MultipartParam("test", "true"),
                    new MultipartParam("token", token)};
        } else {
            params = new MultipartParam[]{
                    new MultipartParam("ssid", ssid),
                    new MultipartParam("key", password, true)};
        }
        HttpCommand cmd = HWCmdFactory.getInstance().createCommand(context,
                "/api/UPDATE/wifi", params);
        // Both timeouts are raised to 60000 ms from the factory's 30000 ms.
        cmd.setConnectTimeout(60000);
        cmd.setReadTimeout(60000);
        cmd.setHostAddr(circleIpAddr);
        HttpCommand.JsonResponseHandler handler = new BindResponseHandler(context) {
            @Override
            public void handleException(Exception ex) {
                super.handleException(ex);
                Logger2.d(TAG, "response exception: ", ex);
                resListener.onFailure(ex);
            }

            @Override
            public void handleResponse(JSONObject jobj) {
                super.handleResponse(jobj);
                if (!ResponseParser.checkResponseSuccess(jobj)) {
                    // An unsuccessful reply becomes onSuccess(false), and onFailure is used only
                    // for exceptions, so callers must check the Boolean.
                    resListener.onSuccess(false);
                    return;
                }
                resListener.onSuccess(true);
            }
        };
        cmd.execute(handler);

    }

    /**
     * Always sends host=android and uses the circuit breaker. It fails on an unsuccessful reply
     * and also on a successful reply whose parsed CUUID is null or empty.
     */
    public static void queryCUUID(final Context context,
                                  final AsyncCallback<String> resListener,
                                  String host, int connectTimeout,
                                  int readTimeout) {
        Logger2.d(TAG, "queryCUUID");
        MultipartParam[] params = new MultipartParam[]{
                new MultipartParam("host", "android")};
        HttpCommand cmd = HWCmdFactory.getInstance().createCommand(context,
                "/api/CIRCLEUUID", host, params, null,
                true);
        cmd.setHostAddr(host);
        // The caller's timeouts override the factory's 30000 ms; the three-argument form passes
        // 30000 ms for both.
        cmd.setConnectTimeout(connectTimeout);
        cmd.setReadTimeout(readTimeout);
        HttpCommand.JsonResponseHandler handler = new BindResponseHandler(context) {
            @Override
            public void handleException(Exception ex) {
                super.handleException(ex);
                Logger2.d(TAG, "response exception: ", ex);
                resListener.onFailure(ex);
            }

            @Override
            public void handleResponse(JSONObject jobj) {
                super.handleResponse(jobj);
                if (!ResponseParser.checkResponseSuccess(jobj)) {
                    resListener.onFailure(new Exception(
                            ResponseParser.getResponseError(jobj)));
                    return;
                }
                String cuuid = ResponseParser.parseCUUID(jobj);
                Logger2.d(TAG, "queryCUUID: " + cuuid);
                if (Validation.isNotNullOrEmpty(cuuid)) {
                    resListener.onSuccess(cuuid);
                } else {
                    resListener.onFailure(new Exception(
                            "Error parsing cuuid"));
                }
            }
        };
        cmd.execute(handler);
    }
}
