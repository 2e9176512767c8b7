/*
 * Reads the Wi-Fi gateway address and fetches a router status page over plain HTTP. The page body
 * or the failure is handed to an async callback. The query builds an anonymous HttpCommand that
 * overrides its SSL hooks. It then sets host, port and timeouts, and executes with a handler that
 * forwards the outcome to the listener.
 */
package com.tornevan.common.net;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import com.tornevan.core.net.HttpCommand;
import com.tornevan.core.util.Logger2;

import lib.common.core.async.AsyncCallback;

import javax.net.ssl.SSLContext;

public class RouterUtils {
    private static final String TAG = RouterUtils.class.getCanonicalName();

    public static String getRouterIp(Context context) {
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // The DHCP gateway is a packed int address, which Formatter.formatIpAddress turns into
        // dotted-quad text.
        String ip = Formatter.formatIpAddress(wm.getDhcpInfo().gateway);
        return ip;
    }

    public static void queryCurrentSettings(final AsyncCallback<String> resListener) {
        HttpCommand cmd = new HttpCommand() {
            @Override
            public void setSSLSocketFactory() {
                NetworkUtils2.setSSLSocketFactory();
            }

            @Override
            public SSLContext createSSLContext(byte[] cert, String certPass) {
                // no ssl
                return null;
            }
        };
        HttpCommand.Builder cmdBuilder = new HttpCommand.Builder();
        cmdBuilder.setCommand("/currentsetting.htm");

        cmd.setHostAddr("routerlogin.net");
        cmd.enableSSL(false);
        // Both timeouts are in milliseconds: opening the connection may take up to five seconds,
        // but each read gives up after two.
        cmd.setConnectTimeout(5000);
        cmd.setReadTimeout(2000);
        cmd.setPort(HttpCommand.PORT_HTTP);
        cmd.setUrl(cmdBuilder.getCommandStr());
        // The handler only logs and passes each outcome on: an exception goes to onFailure, and
        // the page body as text goes to onSuccess.
        cmd.execute(new HttpCommand.HtmlResponseHandler() {
            @Override
            public void handleException(Exception e) {
                Logger2.d(TAG, "queryCurrentSettings exception: ", e);
                resListener.onFailure(e);
            }

            @Override
            public void handleResponse(String html) {
                Logger2.d(TAG, "queryCurrentSettings html=" + html);
                resListener.onSuccess(html);
            }
        });
    }
}
