/*
 * Receives a resolved Address and puts the string that o0 builds from it into the safe zone
 * editor's address text; AddressErrorConsumer covers the failure path by passing null instead.
 */
package app.safezone.listeners;

import android.location.Address;

import com.dallenia.safepath.family.core.activity.safezone.SafeZoneManagementActivity;

import io.reactivex.functions.Consumer;

public final class AddressResultConsumer implements Consumer
{
    public final SafeZoneManagementActivity activity;

    public AddressResultConsumer(SafeZoneManagementActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o)
    {
        Address address = (Address) o;
        activity.setAddressText(b.l.e.x.h.o0(address));
    }
}
