package app.family.devices;

import com.dallenia.safepath.family.core.data.model.Account;

import io.reactivex.functions.Function;

public final class AccountMapper implements Function {

    public final ProfileRepositoryImpl accountService;

    public AccountMapper(ProfileRepositoryImpl accountService) {
        this.accountService = accountService;
    }

    @Override
    public final Object apply(Object obj) {
        Account account = (Account) obj;
        // Refetches the current device for each account and passes that same account instance to
        // DeviceProfileLookup, which gives the device's profile.
        return accountService.deviceRepository.refreshDevices().flatMap(new DeviceProfileLookup(account));
    }
}
