/*
 * Groups the settings for a tunnel into three ordered lists: interface addresses with their
 * prefixes, routes, and DNS server addresses. The no-argument constructor starts with empty,
 * mutable lists. The list constructor keeps the caller's lists as given. The copy constructor
 * builds new lists that hold the same elements. The getters hand out the live lists, so callers
 * can edit the configuration in place. Equality and hashing compare all three lists by content and
 * order.
 */
package com.dallenia.safepath.family.vpn.api.data.model;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class VpnConfiguration {
    private List<IpPrefix> interfaceAddresses;
    private List<IpPrefix> routes;
    private List<InetAddress> dnsAddresses;

    public VpnConfiguration() {
        interfaceAddresses = new ArrayList<>();
        routes = new ArrayList<>();
        dnsAddresses = new ArrayList<>();

    }

    /**
     * The lists are stored by reference and not copied, so later changes the caller makes to them
     * show up in this object.
     */
    public VpnConfiguration(List<IpPrefix> interfaceAddresses, List<IpPrefix> routes, List<InetAddress> dnsAddresses) {
        this.interfaceAddresses = interfaceAddresses;
        this.routes = routes;
        this.dnsAddresses = dnsAddresses;
    }

    /**
     * This is a shallow copy. Adding to or removing from the new lists leaves the source
     * unchanged, but both objects share the same mutable IpPrefix instances.
     */
    public VpnConfiguration(VpnConfiguration config) {
        this.interfaceAddresses = new ArrayList<>(config.getInterfaceAddresses());
        this.routes = new ArrayList<>(config.getRoutes());
        this.dnsAddresses = new ArrayList<>(config.getDnsAddresses());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        VpnConfiguration that = (VpnConfiguration) o;
        // List equality depends on order. Routes [A, B] and [B, A] make two configurations unequal
        // even though they hold the same content.
        return interfaceAddresses.equals(that.interfaceAddresses) &&
                routes.equals(that.routes) &&
                dnsAddresses.equals(that.dnsAddresses);
    }

    public List<InetAddress> getDnsAddresses() {
        return dnsAddresses;
    }

    public List<IpPrefix> getInterfaceAddresses() {
        return interfaceAddresses;
    }

    public List<IpPrefix> getRoutes() {
        return routes;
    }

    @Override
    public int hashCode() {
        return Objects.hash(interfaceAddresses, routes, dnsAddresses);
    }

    public void setDnsAddresses(List<InetAddress> dnsAddresses) {
        this.dnsAddresses = dnsAddresses;
    }

    public void setInterfaceAddresses(List<IpPrefix> interfaceAddresses) {
        this.interfaceAddresses = interfaceAddresses;
    }

    public void setRoutes(List<IpPrefix> routes) {
        this.routes = routes;
    }

    @Override
    public String toString() {
        return "VpnConfig{" +
                "interfaceAddresses=" + interfaceAddresses +
                ", routes=" + routes +
                ", dnsAddresses=" + dnsAddresses +
                '}';
    }
}
