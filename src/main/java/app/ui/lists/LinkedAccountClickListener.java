/*
 * Removes a linked account when its row is tapped. The adapter's listener is cast to
 * UsernamePasswordAccountsFragment, whose account model supplies the service and schedulers and
 * whose disposables hold the subscription. The removal runs on the io scheduler and its results
 * arrive on the ui scheduler. Progress is shown on subscribe, and the outcome goes to
 * RemoveAccountAction or ShowErrorConsumer.
 */
package app.ui.lists;

import android.view.View;

import app.family.provision.usernamepassword.ProvisionDependencies;
import app.provision.credentials.RemoveAccountAction;
import app.provision.credentials.ShowErrorConsumer;
import app.provision.credentials.ShowProgressConsumer;
import app.provision.credentials.UsernamePasswordAccountsFragment;

import com.dallenia.safepath.family.core.data.model.LinkedAccount;

public final class LinkedAccountClickListener implements View.OnClickListener {
    public final LinkedAccountsAdapter.AccountViewHolder holder;
    public final LinkedAccount account;

    public LinkedAccountClickListener(LinkedAccountsAdapter.AccountViewHolder accountViewHolder, LinkedAccount linkedAccount) {
        this.holder = accountViewHolder;
        this.account = linkedAccount;
    }

    @Override
    public final void onClick(View view) {
        LinkedAccountsAdapter.AccountViewHolder accountViewHolder = this.holder;
        LinkedAccount linkedAccount = this.account;
        LinkedAccountsAdapter.LinkedAccountListener linkedAccountListener = accountViewHolder.adapter.listener;
        // Read at tap time rather than bind time, so it reflects moves since binding. It can be -1
        // if the holder has left the adapter, and it is passed on unchanged.
        int adapterPosition = accountViewHolder.getAdapterPosition();
        UsernamePasswordAccountsFragment usernamePasswordAccountsFragment = (UsernamePasswordAccountsFragment) linkedAccountListener;
        io.reactivex.disposables.CompositeDisposable compositeDisposable = usernamePasswordAccountsFragment.disposables;
        ProvisionDependencies provisionDependencies = usernamePasswordAccountsFragment.accountModel;
        String id = linkedAccount.getId();
        // Adding to the composite lets the fragment dispose this request along with its others.
        compositeDisposable.add(provisionDependencies.deviceService.removeLinkedAccount(id).subscribeOn(provisionDependencies.sessionManager.io()).observeOn(provisionDependencies.sessionManager.ui()).doOnSubscribe(new ShowProgressConsumer(usernamePasswordAccountsFragment)).subscribe(new RemoveAccountAction(usernamePasswordAccountsFragment, linkedAccount, adapterPosition), new ShowErrorConsumer(usernamePasswordAccountsFragment)));
    }
}
