/*
 * Supplies the IPv4 VpnConfiguration to dependency injection. Both get and the static method
 * delegate to VpnModule.Companion, and a null result is turned into a NullPointerException. create
 * returns a single shared instance. The provider does no caching itself: each call asks the module
 * again.
 */
package com.dallenia.safepath.family.vpn.api.di.module;

import com.dallenia.safepath.family.vpn.api.data.model.VpnConfiguration;

import java.util.Objects;

import javax.inject.Provider;

public final class VpnModule_Companion_ProvideVpnConfigurationIpV4Factory implements Provider {
    public static VpnModule_Companion_ProvideVpnConfigurationIpV4Factory create() {
        // The JVM initialises InstanceHolder the first time it is accessed, which builds INSTANCE
        // exactly once with no explicit locking.
        return InstanceHolder.INSTANCE;
    }

    public static VpnConfiguration provideVpnConfigurationIpV4() {
        VpnConfiguration vpnConfiguration = VpnModule.Companion.provideVpnConfigurationIpV4();
        // A null result fails here with a NullPointerException that carries this message, so
        // consumers never receive null.
        Objects.requireNonNull(vpnConfiguration, "Cannot return null from a non-@Nullable @Provides method");
        return vpnConfiguration;
    }

    @Override
    public VpnConfiguration get() {
        return provideVpnConfigurationIpV4();
    }

    public static final class InstanceHolder {
        private static final VpnModule_Companion_ProvideVpnConfigurationIpV4Factory INSTANCE = new VpnModule_Companion_ProvideVpnConfigurationIpV4Factory();

        private InstanceHolder() {
        }
    }
}
