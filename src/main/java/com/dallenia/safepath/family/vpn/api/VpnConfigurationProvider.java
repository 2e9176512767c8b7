package com.dallenia.safepath.family.vpn.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.dallenia.safepath.family.vpn.api.data.model.IpPrefix;
import com.dallenia.safepath.family.vpn.api.data.model.VpnConfiguration;

import timber.log.Timber;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Chooses between the IPv4 and IPv6 configurations from the addresses on the device's current
 * non-VPN networks.
 */
public class VpnConfigurationProvider {

    private final VpnConfiguration vpnConfigurationIpV4;
    private final VpnConfiguration vpnConfigurationIpV6;
    private final Context context;
    /**
     * Holds the result of the most recent detection. It is the fallback when detection finds
     * nothing usable, and starts null, so the first fallback is the IPv6 configuration.
     */
    private VpnConfiguration lastVpnConfiguration = null;

    public VpnConfigurationProvider(Context context, VpnConfiguration vpnConfigurationIpV4, VpnConfiguration vpnConfigurationIpV6) {
        this.context = context;
        this.vpnConfigurationIpV4 = vpnConfigurationIpV4;
        this.vpnConfigurationIpV6 = vpnConfigurationIpV6;
    }

    /**
     * The interface where the VPN engine is served from
     *
     * @return - a list of interface address
     */
    public List<IpPrefix> getInterfaceAddresses() {
        // provide() appends whatever this returns to the chosen configuration, so a subclass can
        // add entries here.
        return Collections.emptyList();
    }

    /**
     * The addresses reserved to internal DNS server
     *
     * @return - a list of internal DNS address
     */
    public List<InetAddress> getDnsServers() {
        return Collections.emptyList();
    }

    /**
     * Extra routes the VPN engine should handle
     *
     * @return - a list of extra routes
     */
    public List<IpPrefix> getRoutes() {
        return Collections.emptyList();
    }

    private VpnConfiguration getVpnConfiguration() {
        Timber.i("getVpnConfiguration");
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // If connectivityManager is null then fall back to the last configuration, or the IP v6 one.
        if (connectivityManager == null) {
            Timber.e("connectivityManager is null");
            return lastVpnConfiguration != null ? lastVpnConfiguration : vpnConfigurationIpV6;
        }
        Network[] networks = connectivityManager.getAllNetworks();

        // If networks is null then fall back to the last configuration, or the IP v6 one.
        if (networks == null) {
            Timber.e("getAllNetworks() returned null");
            return lastVpnConfiguration != null ? lastVpnConfiguration : vpnConfigurationIpV6;
        }
        // for each network
        boolean hasIpV6 = false;
        boolean hasIpV4 = false;
        for (Network network : networks) {
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
            Timber.i("Network Capabilities %s", networkCapabilities);

            // if the network has non VPN capabilities then check the link properties
            // if it is not a VPN link properties can be fetch to see if it has IP v4 or v6 address.
            if (networkCapabilities != null && !networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                LinkProperties linkProperties = connectivityManager.getLinkProperties(network);
                List<LinkAddress> linkAddresses = linkProperties != null ? linkProperties.getLinkAddresses() : null;
                Timber.i("Link Properties: %s", linkProperties);

                if (linkAddresses != null)
                    for (LinkAddress linkAddress : linkAddresses) {
                        Timber.i("Link Address: %s", linkAddress);

                        if (isValidIpV4Address(linkAddress.getAddress())) {
                            Timber.i("Valid IPv4 address");
                            hasIpV4 = true;
                        } else if (isValidIpV6Address(linkAddress.getAddress())) {
                            Timber.i("Valid IPv6 address");
                            hasIpV6 = true;
                        }
                    }
            }
        }

        // If there is no IP v4 or v6 address means that no interface is available.
        VpnConfiguration vpnConfiguration = new VpnConfiguration();
        // When both families are present, IPv6 entries are added before IPv4 entries in each list.
        if (hasIpV6) {
            Timber.d("has IPv6 interface address");
            vpnConfiguration.getInterfaceAddresses().addAll(vpnConfigurationIpV6.getInterfaceAddresses());
            vpnConfiguration.getRoutes().addAll(vpnConfigurationIpV6.getRoutes());
            vpnConfiguration.getDnsAddresses().addAll(vpnConfigurationIpV6.getDnsAddresses());
        }
        if (hasIpV4) {
            Timber.d("has IPv4 interface address");
            vpnConfiguration.getInterfaceAddresses().addAll(vpnConfigurationIpV4.getInterfaceAddresses());
            vpnConfiguration.getRoutes().addAll(vpnConfigurationIpV4.getRoutes());
            vpnConfiguration.getDnsAddresses().addAll(vpnConfigurationIpV4.getDnsAddresses());
        }
        if (!hasIpV4 && !hasIpV6) {
            Timber.d("no IPv4 or IPv6 interface address");
            // The fallback may be a previously merged result or the constructor-supplied IPv6
            // object itself.
            vpnConfiguration = lastVpnConfiguration != null ? lastVpnConfiguration : vpnConfigurationIpV6;
        }
        return vpnConfiguration;
    }

    /**
     * An address is rejected when it is null, is loopback, or has host text equal to the reserved
     * address. The comparison is on exact text.
     */
    private boolean isValidIpAddress(InetAddress ipAddress, String reservedIpAddress) {
        return ipAddress != null && !ipAddress.isLoopbackAddress() && !Objects.equals(ipAddress.getHostAddress(), reservedIpAddress);
    }

    private boolean isValidIpV4Address(InetAddress ipv4Address) {
        return isValidIpAddress(ipv4Address, "10.1.10.1") && !ipv4Address.isLinkLocalAddress() && ipv4Address instanceof Inet4Address;
    }

    private boolean isValidIpV6Address(InetAddress ipv6Address) {
        // Link-local addresses are ignored, so fe80::1 alone never selects IPv6, while 2001:db8::1
        // does.
        return isValidIpAddress(ipv6Address, "fd00:1:fd00:1:fd00:1:fd00:1") && !ipv6Address.isLinkLocalAddress() && ipv6Address instanceof Inet6Address;
    }

    /**
     * Finally serve the VPN engine with interface, routes and DNS address
     *
     * @return - VPN configuration created based on device and custom settings
     */
    public VpnConfiguration provide() {
        // The detected configuration is cached before the extras are added. The extras go onto the
        // new VpnConfiguration built from it.
        lastVpnConfiguration = getVpnConfiguration();
        VpnConfiguration vpnConfiguration = new VpnConfiguration(lastVpnConfiguration);
        vpnConfiguration.getInterfaceAddresses().addAll(getInterfaceAddresses());
        vpnConfiguration.getRoutes().addAll(getRoutes());
        vpnConfiguration.getDnsAddresses().addAll(getDnsServers());
        return vpnConfiguration;
    }

}
