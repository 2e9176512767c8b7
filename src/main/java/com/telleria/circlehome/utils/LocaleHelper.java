package com.telleria.circlehome.utils;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

/** The locale the app's resources are shown in. */
public final class LocaleHelper {

    private LocaleHelper() {
    }

    public static Locale getCurrentLocale(Context context) {
        if (context == null) {
            return Locale.getDefault();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.getResources().getConfiguration().getLocales().get(0);
        }
        return context.getResources().getConfiguration().locale;
    }
}
