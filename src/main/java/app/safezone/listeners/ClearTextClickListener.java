/*
 * Click handler that empties the address search field; where NameSuggestionWatcher watches that
 * field, it then hides the clear icon because the text length becomes zero.
 */
package app.safezone.listeners;

import android.view.View;

import com.dallenia.safepath.family.core.activity.safezone.SafeZoneManagementActivity;

public final class ClearTextClickListener implements View.OnClickListener
{
    public final SafeZoneManagementActivity activity;

    public ClearTextClickListener(SafeZoneManagementActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.binding.searchAddressView.setText("");
    }
}
