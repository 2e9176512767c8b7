/*
 * Receives the loaded account in the provisioning flow, hides the progress indicator and picks the
 * next screen from the account's linked accounts. An empty list leads to the login fragment, while
 * a non-empty one leads to the accounts fragment with the list passed as arguments.
 */
package app.family.provision.usernamepassword;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.provision.credentials.UsernamePasswordAccountsFragment;
import app.provision.credentials.UsernamePasswordLoginFragment;

import com.dallenia.safepath.family.core.activity.provision.usernamepassword.UsernamePasswordProvisionActivity;
import com.dallenia.safepath.family.core.data.model.Account;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

public final class LinkedAccountsConsumer implements Consumer<Account> {
    public final UsernamePasswordProvisionActivity activity;

    @Override
    public final void accept(Account account) {
        this.activity.setProgressVisible(false, null);
        // A null list leaves the screen as it is, with only the progress hidden.
        List linkedAccounts = account.getLinkedAccounts();
        if (linkedAccounts != null) {
            if (linkedAccounts.size() == 0) {
                this.activity.navigator.showFragment(new UsernamePasswordLoginFragment());
            } else {
                // The list is copied into an ArrayList because Bundle.putParcelableArrayList takes
                // that type. For example, two linked accounts reach
                // UsernamePasswordAccountsFragment as a list of two under the extra key.
                ArrayList list = new ArrayList<>(linkedAccounts);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("EXTRA_DEVICE_PROVISION_LINKED_ACCOUNTS", list);
                Fragment fragment = new UsernamePasswordAccountsFragment();
                fragment.setArguments(bundle);
                this.activity.navigator.showFragment(fragment);
            }
        }
    }

    public LinkedAccountsConsumer(UsernamePasswordProvisionActivity activity) {
        this.activity = activity;
    }
}
