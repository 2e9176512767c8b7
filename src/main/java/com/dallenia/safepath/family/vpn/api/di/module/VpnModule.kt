/*
 * Supplies two VpnConfiguration factories, one for IPv4 and one for IPv6, told apart by the @Named
 * qualifiers IPV4 and IPV6. Each gives a single tunnel address, a catch-all route and a list of
 * DNS servers.
 */
package com.dallenia.safepath.family.vpn.api.di.module

import com.dallenia.safepath.family.vpn.api.data.model.IpPrefix
import com.dallenia.safepath.family.vpn.api.data.model.VpnConfiguration
import java.net.InetAddress
import javax.inject.Named

abstract class VpnModule {

    companion object {
        const val IPV4 = "IPV4"
        const val IPV6 = "IPV6"

        @Named(IPV4)
        fun provideVpnConfigurationIpV4(): VpnConfiguration {
            return VpnConfiguration(
                    listOf(IpPrefix("10.1.10.1", 32)), // tunnel address
                    listOf(IpPrefix("0.0.0.0", 0)), // route all traffic
                    listOf(InetAddress.getByName("8.8.8.8")) // DNS server
            )
        }

        @Named(IPV6)
        fun provideVpnConfigurationIpV6(): VpnConfiguration {
            // Prefix 128 makes the tunnel a single IPv6 address, as 32 does for IPv4, while prefix
            // 0 matches every address.
            return VpnConfiguration(
                    listOf(IpPrefix("fd00:1:fd00:1:fd00:1:fd00:1", 128)), // tunnel address
                    listOf(IpPrefix("0:0:0:0:0:0:0:0", 0)), // route all traffic
                    listOf( // DNS servers
                            InetAddress.getByName("fd00:976a::9"),
                            InetAddress.getByName("fd00:976a::10"),
                            InetAddress.getByName("2001:4860:4860:0:0:0:0:8888"))
            )
        }
    }
}
