package com.tornevan.common.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.Enumeration;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import app.network.LenientTrustManager;

/** Network helpers shared by the router commands. */
public class NetworkUtils2 {
    protected NetworkUtils2() {
    }

    /** Makes HTTPS connections trust the router as setSSLSocketFactory does. */
    public static void initTrustedHostnames() {
        setSSLSocketFactory();
    }

    /** The SSID of the Wi-Fi network the phone is on (as WifiInfo gives it), or null. */
    public static String getCurrentSSID(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi == null) {
            return null;
        }
        WifiInfo info = wifi.getConnectionInfo();
        return info == null ? null : info.getSSID();
    }

    /** Whether the active network is Wi-Fi with validated internet access. */
    public static boolean isWifiAuthenticated(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        Network network = cm.getActiveNetwork();
        NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }

    /** Whether the active network (any transport) offers internet access. */
    public static boolean internetAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        Network network = cm.getActiveNetwork();
        NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /** Whether the phone is connected to any network (internet access not checked). */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm != null && cm.getActiveNetwork() != null;
    }

    /** Whether the active network gives this phone an IPv4 address (else it is IPv6 only). */
    public static boolean supportsIpv4(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm == null ? null : cm.getActiveNetwork();
        android.net.LinkProperties props = network == null ? null : cm.getLinkProperties(network);
        if (props == null) {
            return false;
        }
        for (android.net.LinkAddress address : props.getLinkAddresses()) {
            if (address.getAddress() instanceof java.net.Inet4Address) {
                return true;
            }
        }
        return false;
    }

    /** Whether any of the addresses (text form) is an IPv4 address. */
    public static boolean containsIPv4Address(java.util.List<String> addresses) {
        for (String address : addresses) {
            if (address != null && address.matches("\\d{1,3}(\\.\\d{1,3}){3}")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Installs, for HTTPS connections opened next, the trust the app gives its home router (as its
     * home-base client does, app/log/OkHttpClientProvider): the app's LenientTrustManager, which
     * accepts the router's own certificate.
     */
    public static void setSSLSocketFactory() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{new LenientTrustManager()}, null);
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether the phone is connected to a Wi-Fi network (the network need not reach the internet). */
    public static boolean isWiFiReady(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        Network network = cm.getActiveNetwork();
        NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    /** Whether a VPN is up: a tunnel (tun) or point-to-point (ppp) interface is active. */
    public static boolean isVPNActive() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return false;
            }
            for (NetworkInterface networkInterface : Collections.list(interfaces)) {
                String name = networkInterface.getName();
                if (networkInterface.isUp() && name != null
                        && (name.startsWith("tun") || name.startsWith("ppp"))) {
                    return true;
                }
            }
        } catch (SocketException e) {
            return false;
        }
        return false;
    }

    /** A Wi-Fi network that the router found in a scan: its name and signal strength. */
    public static class WifiNetwork {
        public final String ssid;
        public final String strength;

        public WifiNetwork(String ssid, String strength) {
            this.ssid = ssid;
            this.strength = strength;
        }
    }
}
