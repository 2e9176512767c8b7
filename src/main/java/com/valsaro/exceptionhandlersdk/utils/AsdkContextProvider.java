package com.valsaro.exceptionhandlersdk.utils;

import android.content.Context;

/**
 * Holds the application context for SDK code that has no context of its own.
 */
public final class AsdkContextProvider {

    public static Context context;

    private AsdkContextProvider() {
    }
}
