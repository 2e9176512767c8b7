/*
 * Holds an address together with a prefix length, and checks when it is built that the length fits
 * the address family: 0 to 32 bits for a 4-byte address, 0 to 128 for a 16-byte one. Both
 * constructors go through init, which assigns both fields and then runs the range check. The
 * setters assign directly without that check. Equality and hashing use both the address and the
 * length.
 */
package com.dallenia.safepath.family.vpn.api.data.model;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Objects;

public class IpPrefix {
    private InetAddress ipAddress;
    private int prefixLength;

    public IpPrefix(String ipAddress, int prefixLength) {
        try {
            // A literal address is parsed directly, while any other text is looked up as a host
            // name. A failed lookup is rethrown as IllegalArgumentException, so callers only ever
            // see that exception type.
            init(InetAddress.getByName(ipAddress), prefixLength);
        } catch (UnknownHostException e) {
            throw new IllegalArgumentException("Provided IP address=" + ipAddress + " is not correct");
        }
    }

    public IpPrefix(InetAddress ipAddress, int prefixLength) {
        init(ipAddress, prefixLength);
    }

    private void init(InetAddress ipAddress, int prefixLength) {
        this.ipAddress = ipAddress;
        this.prefixLength = prefixLength;
        checkPrefixLength();
    }

    private void checkPrefixLength() {
        int byteLength = ipAddress.getAddress().length;
        if (prefixLength < 0 || prefixLength > byteLength * 8) {
            throw new IllegalArgumentException("Prefix length is not correct IpAddress=" + ipAddress + " preFixLength=" + prefixLength);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        IpPrefix ipPrefix = (IpPrefix) o;
        // InetAddress equality compares the address bytes, so two prefixes built from the same
        // literal are equal.
        return prefixLength == ipPrefix.prefixLength &&
                Objects.equals(ipAddress, ipPrefix.ipAddress);
    }

    public InetAddress getIpAddress() {
        return ipAddress;
    }

    public int getPrefixLength() {
        return prefixLength;
    }

    @Override
    public int hashCode() {
        return Objects.hash(ipAddress, prefixLength);
    }

    public void setIpAddress(InetAddress ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setPrefixLength(int prefixLength) {
        this.prefixLength = prefixLength;
    }

    @Override
    public String toString() {
        return "IpPrefix{" +
                "ipAddress=" + ipAddress +
                ", prefixLength=" + prefixLength +
                '}';
    }
}
