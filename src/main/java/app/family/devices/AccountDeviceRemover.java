/*
 * Removes one device from an account and saves the account, as an RxJava function applied to that
 * account. The repository and the device are fixed at construction. Apply drops the device's udid
 * entry from the account's device map and saves through the repository's account store. It then
 * attaches DevicesRefreshedNotifier to the stream built from that save.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.data.model.Device;

import java.util.Objects;

import io.reactivex.functions.Function;

public final class AccountDeviceRemover implements Function {
    public final DeviceRepositoryImpl repository;
    public final Device device;

    public AccountDeviceRemover(DeviceRepositoryImpl deviceRepositoryImpl, Device device) {
    this.repository = deviceRepositoryImpl;
    this.device = device;
    }

    @Override
    public final Object apply(Object obj) {
        DeviceRepositoryImpl repository = this.repository;
        Device device = this.device;
        Account account = (Account) obj;
        Objects.requireNonNull(repository);
        // Removal is by udid key. If the account holds no entry for it, the map is left as is and
        // the account is still saved.
        account.getDevices().remove(device.getUdid());
        io.reactivex.Maybe<Account> updated = repository.accountStore.save(account);
        // The notifier is attached with doOnComplete, so it runs only when the stream returned by
        // n completes and is skipped on error.
        return b.d.b.a.a.n(updated, updated).doOnComplete(new DevicesRefreshedNotifier(repository));
    }
}
