package com.tornevan.circlego.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;

import java.net.InetAddress;
import java.util.ArrayList;

/** The DNS servers of the phone's current network. */
public final class DnsServerUtils {

    private DnsServerUtils() {
    }

    /** The active network's DNS servers (text form), empty when there is no network. */
    public static ArrayList<String> getDefaultDNSServers(Context context) {
        ArrayList<String> servers = new ArrayList<>();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm == null ? null : cm.getActiveNetwork();
        LinkProperties props = network == null ? null : cm.getLinkProperties(network);
        if (props != null) {
            for (InetAddress address : props.getDnsServers()) {
                servers.add(address.getHostAddress());
            }
        }
        return servers;
    }
}
