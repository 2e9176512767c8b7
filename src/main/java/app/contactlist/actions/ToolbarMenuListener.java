/*
 * Toolbar menu handler for the add-contact screen. It handles only the action_search item, by
 * having the activity set up its search view on that item.
 */
package app.contactlist.actions;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.resources.ViewIds;

import com.dallenia.safepath.family.core.activity.detail.contactlist.AddContactActivity;

public final class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener {

    public final AddContactActivity activity;

    public ToolbarMenuListener(AddContactActivity addContactActivity) {
        this.activity = addContactActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        AddContactActivity addContactActivity = this.activity;
        boolean handled = true;
        if (menuItem.getItemId() == ViewIds.action_search) {
            addContactActivity.setupSearchView(menuItem);
        } else {
            handled = false;
        }
        // True marks the click as consumed; any other item returns false, so the toolbar treats it
        // as not handled.
        return handled;
    }
}
