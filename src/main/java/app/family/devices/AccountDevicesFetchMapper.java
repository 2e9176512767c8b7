package app.family.devices;

import java.util.List;

import io.reactivex.functions.Function;

public final class AccountDevicesFetchMapper implements Function {
    public final ProfileRepositoryImpl accountProvider;

    public AccountDevicesFetchMapper(ProfileRepositoryImpl profileRepositoryImpl) {
        accountProvider = profileRepositoryImpl;
    }

    @Override
    public final Object apply(Object obj) {
        ProfileRepositoryImpl profileImpl = accountProvider;
        List list = (List) obj;
        // Merges the fetched devices into the cached account first. The message repository call on
        // the same list comes after that.
        return profileImpl.accountCache.get(null)
                .flatMapCompletable(new AccountDevicesUpdater(profileImpl, list))
                .andThen(profileImpl.messageProvider.get().notifyDevices(list));
    }
}
