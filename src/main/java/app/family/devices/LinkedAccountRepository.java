package app.family.devices;

import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.data.model.LinkedAccountDetails;
import com.dallenia.safepath.family.core.data.model.Provision;

import u2.d.b_2;

/**
 * accountId identifies the other account in link, unlink and details calls. requestLinkCode yields
 * a code string for a provision.
 */
public interface LinkedAccountRepository {
    u2.d.h<LinkedAccountDetails> getLinkedAccountDetails(String accountId);

    b_2 unlinkAccount(String accountId);

    b_2 linkAccount(String accountId);

    u2.d.h<Account> observeAccount();

    b_2 refreshLinkedAccounts();

    u2.d.w<String> requestLinkCode(Provision provision);

    /** The name callers use for unlinkAccount. */
    default b_2 removeLinkedAccount(String accountId) {
        return unlinkAccount(accountId);
    }
}
