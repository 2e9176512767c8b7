package com.valsaro.pr.androidcommon.util;

import android.content.Context;

/** Whether a context can serve the SDK: it must be there and reach its application. */
public final class ContextValidator {

    private ContextValidator() {
    }

    public static boolean isValid(Context context) {
        return context != null && context.getApplicationContext() != null;
    }
}
