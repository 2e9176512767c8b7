/*
 * Rx function that turns an Account into a new mutable list of the values in its devices map, in
 * that map's iteration order.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.Account;

import java.util.ArrayList;

public final class AccountDevicesMapper
implements io.reactivex.functions.Function {
    public static final AccountDevicesMapper INSTANCE = new AccountDevicesMapper();

    @Override
    public final Object apply(Object object) {
        Account account = (Account)object;
        return new ArrayList<Object>(account.getDevices().values());
    }
}
