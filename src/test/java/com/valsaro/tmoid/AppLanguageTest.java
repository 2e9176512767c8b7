package com.valsaro.tmoid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.valsaro.tmoid.sdk.impl.configuration.AppLocale;
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.AsdkLocale;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The SDK's screens follow the language the app sets (Agent.setAppLanguage): the configured
 * language id picks the locale of the activity's resources.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLanguageTest {

    private final Locale defaultLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(defaultLocale);
    }

    @Test
    public void storedLanguageIdSwitchesScreensBetweenSpanishAndEnglish() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AsdkLocale asdkLocale = new AsdkLocale();

        assertTrue(asdkLocale.updateAppResources(activity, AppLocale.getLanguage(AppLocale.SPANISH.getId())));
        assertEquals("es", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("es", AppLocale.getValue(AppLocale.SPANISH.getId()));

        assertTrue(asdkLocale.updateAppResources(activity, AppLocale.getLanguage(AppLocale.ENGLISH.getId())));
        assertEquals("en", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
