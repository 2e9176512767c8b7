/*
 * Fixed address strings and prefix lengths for the tunnel in IPv4 and IPv6: host addresses,
 * all-zero wildcard addresses, and DNS servers, including two IPv6 fallbacks.
 */
package com.dallenia.safepath.family.vpn.api.util;

public final class VpnConstants {
    /**
     * A wildcard address with prefix 0 matches every address in its family, and IpPrefix accepts 0
     * as its lower bound.
     */
    public static final int VPN_WILD_PREFIX_LENGTH = 0;
    public static final String VPN_IP4 = "10.1.10.1";
    public static final String VPN_WILD_IP4 = "0.0.0.0";
    /**
     * 32 and 128 are the full bit lengths of each family, so these prefixes name a single host.
     */
    public static final int VPN_IP4_PREFIX_LENGTH = 32;
    public static final String VPN_IP6 = "fd00:1:fd00:1:fd00:1:fd00:1";
    public static final String VPN_WILD_IP6 = "0:0:0:0:0:0:0:0";
    public static final int VPN_IP6_PREFIX_LENGTH = 128;
    public static final String VPN_DNS4 = "8.8.8.8";
    public static final String VPN_DNS6_FALLBACK1 = "fd00:976a::9";
    public static final String VPN_DNS6_FALLBACK2 = "fd00:976a::10";
    public static final String VPN_DNS6 = "2001:4860:4860:0:0:0:0:8888";
}
