/*
 * Supplies RxUtils to the dependency graph: get() constructs one, letting its constructor inject,
 * then applies the members injector to set context.
 */
package com.valsaro.tmoid.sdk.impl.util;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class RxUtils_Factory implements Factory<RxUtils> {
    private final MembersInjector<RxUtils> rxUtilsMembersInjector;

    public RxUtils_Factory(MembersInjector<RxUtils> rxUtilsMembersInjector) {
        this.rxUtilsMembersInjector = rxUtilsMembersInjector;
    }

    @Override
    public RxUtils get() {
        // A fresh instance per call; context is assigned twice, once in the constructor and once
        // here.
        return MembersInjectors.injectMembers(rxUtilsMembersInjector, new RxUtils());
    }

    public static Factory<RxUtils> create(MembersInjector<RxUtils> rxUtilsMembersInjector) {
        return new RxUtils_Factory(rxUtilsMembersInjector);
    }
}
