/*
 * Hands out a new CustomHostnameVerifier on each get(), while InstanceHolder keeps a single
 * eagerly created factory for shared use.
 */
package app.network;

import javax.inject.Provider;

public final class HostnameVerifierFactory implements Provider<CustomHostnameVerifier> {

    @Override
    public CustomHostnameVerifier get() {
        return new CustomHostnameVerifier();
    }

    public static final class InstanceHolder {

        public static final HostnameVerifierFactory INSTANCE = new HostnameVerifierFactory();

    }

}
