/*
 * Shows the linked accounts passed in the fragment arguments as a RecyclerView list, with the
 * fragment itself as the adapter's listener. onAttach injects dependencies and records the host as
 * listener2 when it is a ProvisionView. onCreate reads the accounts and creates the disposables
 * container. Subscriptions in that container are cleared when the view is destroyed and disposed
 * for good in onDestroy. RemoveAccountAction and the progress and error consumers update this
 * fragment's accounts, adapter and progress state from Rx callbacks.
 */
package app.provision.credentials;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.family.devicetracking.ToolbarBuilder;
import app.family.provision.usernamepassword.ProvisionDependencies;
import app.family.provision.usernamepassword.ProvisionView;
import app.resources.LayoutIds;
import app.resources.StringResources;
import app.resources.StyleIds;
import app.resources.ViewIds;
import app.ui.binding.RecyclerLayoutBinding3;
import app.ui.lists.LinkedAccountsAdapter;

import com.dallenia.safepath.family.core.data.model.LinkedAccount;

import java.util.ArrayList;

public class UsernamePasswordAccountsFragment extends BaseFragment implements LinkedAccountsAdapter.LinkedAccountListener {
    public static final int NO_SELECTION = 0;
    public ProvisionDependencies accountModel;
    public ArrayList<LinkedAccount> accounts;
    public LinkedAccountsAdapter adapter;
    public RecyclerLayoutBinding3 binding;
    public io.reactivex.disposables.CompositeDisposable disposables;
    public ProvisionView listener2;

    @Override // app.base.BaseFragment
    public void setupContent() {
        ToolbarBuilder builder = ToolbarBuilder.with(getActivity());
        builder.setStyle(StyleIds.SafePath_Toolbar_ColorA_ColorH);
        builder.setTitle(StringResources.invite_connect);
        builder.homeAsUpEnabled = true;
        builder.apply();
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so injected fields are already set during the base
        // class's attach handling.
        getDaggerComponent().inject(this);
        super.onAttach(context);
        // A host that is not a ProvisionView leaves listener2 null.
        if (context instanceof ProvisionView) {
            this.listener2 = (ProvisionView) context;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments, accounts stays null and the adapter is built with null. A missing key
        // also yields null from getParcelableArrayList.
        this.accounts = getArguments() != null ? getArguments().getParcelableArrayList("EXTRA_DEVICE_PROVISION_LINKED_ACCOUNTS") : null;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // dispose is final: anything added to the container afterwards is disposed at once. That
        // is why this runs only when the fragment itself is destroyed.
        this.disposables.dispose();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes the current subscriptions but keeps the container usable, so a recreated
        // view can subscribe again.
        this.disposables.clear();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(LayoutIds.fragment_username_password_accounts, viewGroup, false);
        // i always holds the ID of the view currently being looked up, so the exception below can
        // name the first view that is missing.
        int i = ViewIds.account_recycler_view;
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(i);
        if (recyclerView != null) {
            i = ViewIds.recycler_view_top_guideline;
            Guideline guideline = (Guideline) inflate.findViewById(i);
            if (guideline != null) {
                i = ViewIds.text_pick_account;
                TextView textView = (TextView) inflate.findViewById(i);
                if (textView != null) {
                    // The binding wraps the inflated root and the three views found above. Its
                    // list field is the RecyclerView that gets the layout manager and adapter
                    // next.
                    this.binding = new RecyclerLayoutBinding3((ConstraintLayout) inflate, recyclerView, guideline, textView);
                    this.adapter = new LinkedAccountsAdapter(this.accounts, this);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                    this.binding.list.setLayoutManager(linearLayoutManager);
                    this.binding.list.setAdapter(this.adapter);
                    return this.binding.rootView;
                }
            }
        }
        // Reached when any required view is absent. For example, a layout without
        // text_pick_account produces a message ending in that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
