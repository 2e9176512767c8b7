/*
 * Opens the address search field's suggestion drop-down as soon as the field gains focus, so
 * suggestions appear without typing; losing focus is ignored and leaves the list as it was.
 */
package app.safezone.listeners;

import android.view.View;

import com.dallenia.safepath.family.core.activity.safezone.SafeZoneManagementActivity;

public final class DropDownFocusListener implements View.OnFocusChangeListener
{
    public final SafeZoneManagementActivity activity;

    public DropDownFocusListener(SafeZoneManagementActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus)
    {
        if (hasFocus) {
            activity.binding.searchAddressView.showDropDown();
        }
    }
}
