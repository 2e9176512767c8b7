/*
 * Maps a device to its profile by looking up the device's profile id in the profile map of the
 * Account captured at construction. The result is a Single holding the profile. When the map has
 * no entry for that id, the Single instead errors with a RepositoryException of UNKNOWN_ERROR.
 */
package app.family.devices;

import app.network.api.error.ErrorType;

import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.exception.RepositoryException;

public final class DeviceProfileLookup implements io.reactivex.functions.Function {
    public final Account account;

    public DeviceProfileLookup(Account account) {
        this.account = account;
    }

    @Override
    public final Object apply(Object obj) {

        Account account = this.account;
        Device device = (Device) obj;
        // The account is fixed when the function is built, so later changes to the account's map
        // show up only if that same map object is changed.
        Profile profile = (Profile) account.getProfiles().get(device.getProfile());
        if (profile == null) {
            return new io.reactivex.internal.operators.single.SingleError<>(io.reactivex.internal.functions.Functions.justCallable(new RepositoryException(ErrorType.UNKNOWN_ERROR)));
        }
        return new io.reactivex.internal.operators.single.SingleJust<>(profile);
    }
}
