package com.valsaro.tmoid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.valsaro.tmoid.sdk.impl.configuration.AppLocale;
import com.valsaro.tmoid.sdk.impl.configuration.Configuration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The SDK reads its server addresses from the stored configuration ("sdk_configuration"), which
 * points it at a server; a malformed address is dropped rather than used.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkConfigurationTest {

    @Test
    public void storedConfigurationGivesServerUrlsAndLanguage() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(Configuration.PREFERENCES_FILE, Context.MODE_PRIVATE).edit()
                .putString("device.agent", "test-agent")
                .putString(Configuration.KEY_WEBVIEW, "http://localhost:8080/web")
                .putString(Configuration.KEY_SIT_SES, "not a url")
                .putInt(Configuration.KEY_LANGUAGE_PREFERRED, AppLocale.SPANISH.getId())
                .commit();

        Configuration configuration = new Configuration();
        configuration.init(context);

        assertEquals("http://localhost:8080/web", configuration.getWEBVIEW());
        assertNull(configuration.getSIT_SES_URL());
        assertEquals(AppLocale.SPANISH.getId(), configuration.getLanguage());
    }
}
