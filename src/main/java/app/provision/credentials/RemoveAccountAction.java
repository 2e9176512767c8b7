/*
 * Completion action for removing a linked account: it hides the fragment's progress, removes the
 * account from the fragment's accounts list and tells the adapter which row went away.
 */
package app.provision.credentials;

import com.dallenia.safepath.family.core.data.model.LinkedAccount;

public final class RemoveAccountAction implements io.reactivex.functions.Action {
    public final LinkedAccount account;
    public final UsernamePasswordAccountsFragment owner;
    public final int position;

    public RemoveAccountAction(UsernamePasswordAccountsFragment usernamePasswordAccountsFragment, LinkedAccount linkedAccount, int i) {
        this.owner = usernamePasswordAccountsFragment;
        this.account = linkedAccount;
        this.position = i;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        this.owner.setProgressVisible(false);
        this.owner.accounts.remove(this.account);
        // remove(Object) drops the first element equal to the account. notifyItemRemoved at the
        // stored position then makes the RecyclerView update just that row instead of redrawing
        // the whole list.
        this.owner.adapter.notifyItemRemoved(this.position);
    }
}
