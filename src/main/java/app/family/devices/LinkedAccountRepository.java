/*
 * Contract for linking and unlinking other accounts, reading a linked account's details, observing
 * the account, refreshing links and requesting a link code.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.data.model.LinkedAccountDetails;
import com.dallenia.safepath.family.core.data.model.Provision;

import io.reactivex.Completable;

public interface LinkedAccountRepository {
    io.reactivex.Flowable<LinkedAccountDetails> getLinkedAccountDetails(String accountId);

    Completable unlinkAccount(String accountId);

    Completable linkAccount(String accountId);

    io.reactivex.Flowable<Account> observeAccount();

    Completable refreshLinkedAccounts();

    /**
     * A Single, so each request yields exactly one code string or one error for the given
     * Provision.
     */
    io.reactivex.Single<String> requestLinkCode(Provision provision);

    /** The name callers use for unlinkAccount. */
    default Completable removeLinkedAccount(String accountId) {
        return unlinkAccount(accountId);
    }
}
