package app.family.parentalcontrol;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.resources.ViewIds;
import com.dallenia.safepath.family.core.activity.parentalcontrol.ParentalControlCategoryListActivity;
import com.dallenia.safepath.family.core.activity.parentalcontrol.ParentalControlCustomFilterActivity;

/**
 * Toolbar menu handler that opens the custom filter screen for the current profile, passing the
 * activity's profile id as EXTRA_PROFILE_ID. It acts only when the add-custom-filters item is
 * chosen.
 */
public final class ToolbarMenuClickListener implements Toolbar.OnMenuItemClickListener
{
    public final ParentalControlCategoryListActivity activity;

    public ToolbarMenuClickListener(ParentalControlCategoryListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item)
    {
        if (item.getItemId() == ViewIds.menu_add_custom_filters_item)
        {
            Intent intent = new Intent(this.activity, ParentalControlCustomFilterActivity.class);
            intent.putExtra("EXTRA_PROFILE_ID", this.activity.profileId);
            this.activity.startActivity(intent);
            // Returning true reports the click as consumed. Every other item returns false, which
            // leaves it unhandled here.
            return true;
        }
        return false;
    }
}
