/*
 * Turns a click on a linked-account row into a showUsername call with that account's id. The call
 * goes through listener2 of the fragment set as the row adapter's listener.
 */
package app.ui.lists;

import android.view.View;

import app.provision.credentials.UsernamePasswordAccountsFragment;

import com.dallenia.safepath.family.core.data.model.LinkedAccount;

/// Click listener that passes the clicked account's id to the fragment listening to the adapter.
public final class LinkedAccountClickListener2 implements View.OnClickListener {
    public final LinkedAccount account;
    public final LinkedAccountsAdapter.AccountViewHolder holder;

    public LinkedAccountClickListener2(LinkedAccountsAdapter.AccountViewHolder holder, LinkedAccount account) {
        this.holder = holder;
        this.account = account;
    }

    @Override
    public final void onClick(View v) {
        // The adapter's listener must be a UsernamePasswordAccountsFragment; any other type throws
        // ClassCastException on click.
        UsernamePasswordAccountsFragment fragment = (UsernamePasswordAccountsFragment) holder.adapter.listener;
        fragment.listener2.showUsername(account.getId());
    }
}
