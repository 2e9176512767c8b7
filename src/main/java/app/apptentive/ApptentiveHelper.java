/*
 * Keeps an app key and three collaborators, and forwards named events and custom key/value data to
 * static calls on t, logging each one through Timber. Only sendEvent checks the settings: it
 * forwards and logs only when the rate-app provider is RateAppProvider.Apptentive. The three
 * custom-data methods dispatch without any check.
 */
package app.apptentive;

import android.content.Context;

import app.family.devices.AppSettings;
import app.family.devices.DeviceAccessPolicy;
import app.family.devices.ProfileRepository;

import com.apptentive.android.sdk.Apptentive$11;
import com.apptentive.android.sdk.Apptentive$3;
import com.apptentive.android.sdk.Apptentive$9;
import com.dallenia.safepath.family.core.data.model.RateAppProvider;

import s2.c0.t;

public class ApptentiveHelper
{
    public String appKey;
    public AppSettings provider;
    public DeviceAccessPolicy store;
    public ProfileRepository repository;

    public ApptentiveHelper(final String appKey,
                            final AppSettings provider,
                            final DeviceAccessPolicy store,
                            final ProfileRepository repository)
    {
        this.appKey = appKey;
        this.provider = provider;
        this.store = store;
        this.repository = repository;
    }

    public void sendEvent(final Context context, final String event)
    {
        // Any other provider makes the call a no-op, including the log line.
        if (provider.getRateAppProvider() == RateAppProvider.Apptentive)
        {
            // The engage call holds the monitor of t.class, so it cannot interleave with other
            // code synchronized on that class.
            synchronized (t.class)
            {
                t.engage(context, event, null, null, null);
            }

            timber.log.Timber.d("ApptentiveEvent %s", event);
        }
    }

    public final void addCustomDeviceData(final String key, final String value)
    {
        // Each data method wraps the pair in its own task object and passes it, with a text label,
        // to dispatchConversationTask.
        t.dispatchConversationTask(new Apptentive$3(key, value), "add custom device data");

        timber.log.Timber.d("ApptentiveCustomData %s : %s", key, value);
    }

    public final void addCustomPersonData(final String key, final String value)
    {
        t.dispatchConversationTask(new Apptentive$9(key, value), "add custom person data");

        timber.log.Timber.d("ApptentiveCustomData %s : %s", key, value);
    }

    public final void addCustomPersonFlag(final String key, final boolean value)
    {
        final Boolean boxedValue = value;
        // Shares its label and log format with addCustomPersonData, so the logs do not tell a flag
        // from a string value.
        t.dispatchConversationTask(new Apptentive$11(key, boxedValue), "add custom person data");

        timber.log.Timber.d("ApptentiveCustomData %s : %s", key, value);
    }
}
