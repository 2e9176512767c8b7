/*
 * Switches the process default locale and the activity's base resources to Spanish or English
 * based on an AppLocale id, and reports success as a boolean.
 */
package com.valsaro.tmoid.sdk.impl.inbound.dat.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.valsaro.tmoid.sdk.impl.configuration.AppLocale;

import java.util.Locale;

public final class AsdkLocale {
    public boolean updateAppResources(Activity activity, AppLocale appLocale){
        Locale l = Locale.ENGLISH;
        Context c = activity.getBaseContext();
        try {
            // id 1 selects Spanish, anything else stays English
            if (appLocale.getId() == 1){
                l = new Locale("es");
            }
            Locale.setDefault(l);
            Resources r = c.getResources();
            // The current configuration is copied, and the locale is set on the copy before it is
            // applied.
            Configuration conf = new Configuration(r.getConfiguration());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                conf.setLocale(l);
                c.createConfigurationContext(conf);
            }else{
                conf.locale = l;
            }
            // This call applies the chosen locale to the base context's resources on every API
            // level.
            r.updateConfiguration(conf, r.getDisplayMetrics());
        }catch (Exception e){
            // Any failure returns false, but Locale.setDefault may already have changed the
            // default by then.
            return false;
        }
        return true;
    }
}
