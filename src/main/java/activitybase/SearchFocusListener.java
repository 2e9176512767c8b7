/*
 * Focus listener for a TabbedActivity search field: when the field loses focus it collapses the
 * menu item's action view and clears the owner's query.
 */
package activitybase;

import android.view.MenuItem;
import android.view.View;

import java.util.Objects;

public final class SearchFocusListener implements android.view.View.OnFocusChangeListener {
    public final TabbedActivity owner;
    public final MenuItem menuItem;

    public SearchFocusListener(TabbedActivity owner, MenuItem menuItem) {
        this.owner = owner;
        this.menuItem = menuItem;
    }

    @Override  // android.view.View$OnFocusChangeListener
    public final void onFocusChange(View v, boolean hasFocus) {
        TabbedActivity owner = this.owner;
        MenuItem menuItem = this.menuItem;
        Objects.requireNonNull(owner);
        if (!hasFocus) {
            menuItem.collapseActionView();
            // The false argument sets the empty query without submitting it; gaining focus changes
            // nothing.
            owner.searchView.setQuery("", false);
        }
    }
}
