/*
 * Maps an account to a new ArrayList copy of its safe-zone values, so changes to the list leave
 * the account's map untouched.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.Account;

import java.util.ArrayList;

public final class SafeZoneListFunction implements io.reactivex.functions.Function {
    public static final SafeZoneListFunction INSTANCE = new SafeZoneListFunction();

    @Override
    public final Object apply(Object obj) {
        return new ArrayList<>(((Account) obj).getSafeZones().values());
    }
}
