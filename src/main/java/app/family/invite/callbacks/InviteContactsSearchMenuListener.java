/*
 * Toolbar menu handler for the contacts invite list. A click on the search item hands that item to
 * the activity's setupSearchView and is reported as handled. Any other item returns false, leaving
 * it to the toolbar's other handling.
 */
package app.family.invite.callbacks;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.resources.ViewIds;
import activitybase.TabbedActivity;

import com.dallenia.safepath.family.core.activity.invite.InviteContactsListActivity;

public final class InviteContactsSearchMenuListener implements Toolbar.OnMenuItemClickListener {
    public final InviteContactsListActivity activity;

    public InviteContactsSearchMenuListener(InviteContactsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        TabbedActivity tabbedActivity = this.activity;
        boolean handled;
        if (menuItem.getItemId() == ViewIds.action_search) {
            tabbedActivity.setupSearchView(menuItem);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }
}
