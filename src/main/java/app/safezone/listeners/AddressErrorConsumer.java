/*
 * Handles a failed address lookup for the safe zone editor: the Throwable is logged at error level
 * through Timber, and the address text is reset by passing null.
 */
package app.safezone.listeners;

import com.dallenia.safepath.family.core.activity.safezone.SafeZoneManagementActivity;

import io.reactivex.functions.Consumer;

public final class AddressErrorConsumer implements Consumer
{
    public final SafeZoneManagementActivity activity;

    public AddressErrorConsumer(SafeZoneManagementActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o)
    {
        Throwable error = (Throwable) o;
        timber.log.Timber.e(error);
        activity.setAddressText(null);
    }
}
