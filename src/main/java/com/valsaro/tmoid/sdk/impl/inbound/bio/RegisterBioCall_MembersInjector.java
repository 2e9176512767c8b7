/*
 * Supplies the AndroidUtils and NetworkUtils fields that RegisterBioCall's run() uses for the
 * device enrollment check and the network type label. injectMembers sets both after a null check,
 * while the static helpers each set one field without it.
 */
package com.valsaro.tmoid.sdk.impl.inbound.bio;

import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterBioCall_MembersInjector implements MembersInjector<RegisterBioCall> {
    private final Provider<AndroidUtils> androidUtilsProvider;

    private final Provider<NetworkUtils> networkUtilsProvider;

    public RegisterBioCall_MembersInjector(Provider<AndroidUtils> androidUtilsProvider, Provider<NetworkUtils> networkUtilsProvider) {
        this.androidUtilsProvider = androidUtilsProvider;
        this.networkUtilsProvider = networkUtilsProvider;
    }

    public static MembersInjector<RegisterBioCall> create(Provider<AndroidUtils> androidUtilsProvider, Provider<NetworkUtils> networkUtilsProvider) {
        return new RegisterBioCall_MembersInjector(androidUtilsProvider, networkUtilsProvider);
    }

    @Override
    public void injectMembers(RegisterBioCall instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Both fields must be set before run(): androidUtils for isBioEnrolled and networkUtils
        // for isWifi, which is read when the REM transaction is built.
        instance.androidUtils = androidUtilsProvider.get();
        instance.networkUtils = networkUtilsProvider.get();
    }

    /**
     * Sets only androidUtils and leaves networkUtils as it was.
     */
    public static void injectAndroidUtils(RegisterBioCall instance, Provider<AndroidUtils> androidUtilsProvider) {
        instance.androidUtils = androidUtilsProvider.get();
    }

    public static void injectNetworkUtils(RegisterBioCall instance, Provider<NetworkUtils> networkUtilsProvider) {
        instance.networkUtils = networkUtilsProvider.get();
    }
}
