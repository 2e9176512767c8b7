/*
 * Template for contact-list screens hosted by a TabbedActivity. onCreateView builds the content
 * and then the list, and each resume clears the activity's search box before refreshing the bottom
 * button and reloading data.
 */
package app.contacts;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import activitybase.TabbedActivity;
import app.base.TrackedFragment;
import ui.contacts.ContactViewHolder;

public abstract class BaseContactsFragment extends TrackedFragment implements ContactViewHolder.ContactConfirmListener, ContactViewHolder.ContactSelectionListener
{
    public TabbedActivity contactsActivity;

    @Override
    public void onAttach(Context context)
    {
        // super.onAttach runs first, so the BaseFragmentListener check happens before the
        // TabbedActivity cast; a host that fails either check causes a ClassCastException.
        super.onAttach(context);
        try
        {
            contactsActivity = (TabbedActivity) context;
        }
        catch (ClassCastException e)
        {
            throw new ClassCastException(context.toString() + " must be BaseContactsActivity");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = createContentView(inflater, container);

        initList();
        return rootView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (contactsActivity != null && contactsActivity.searchView != null)
        {
            // Passing false sets the empty query without submitting it.
            contactsActivity.searchView.setQuery("",false);
            contactsActivity.searchView.clearFocus();
        }
        // The data is reloaded on every resume, after TrackedFragment.onResume has reported the
        // screen.
        updateBottomButton();
        loadData();
    }

    public abstract View createContentView(LayoutInflater inflater, @Nullable ViewGroup container);

    public abstract void initList();

    public abstract void loadData();

    public abstract void onSearchQueryChanged(String query);

    public abstract void updateBottomButton();
}
