/*
 * Keeps the address search field's suggestion list and clear icon in step with its text on every
 * change.
 */
package app.safezone.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import app.resources.StringResources;
import com.dallenia.safepath.family.core.activity.safezone.SafeZoneManagementActivity;

public class NameSuggestionWatcher implements TextWatcher
{
    public final SafeZoneManagementActivity activity;

    public NameSuggestionWatcher(SafeZoneManagementActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
    {
        // no-op
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count)
    {
        String name = activity.binding.searchAddressView.getText().toString();
        // Text equal to one of the three example names, ignoring case, removes the adapter and
        // dismisses any open drop-down, so an example name shows no address suggestions; any other
        // text restores suggestionAdapter.
        if (!name.equalsIgnoreCase(activity.getString(StringResources.safezone_management_safezone_name_example1))
                && !name.equalsIgnoreCase(activity.getString(StringResources.safezone_management_safezone_name_example2))
                && !name.equalsIgnoreCase(activity.getString(StringResources.safezone_management_safezone_name_example3))) {
            activity.binding.searchAddressView.setAdapter(activity.suggestionAdapter);
        } else {
            activity.binding.searchAddressView.setAdapter(null);
            activity.binding.searchAddressView.dismissDropDown();
        }
        // 0 is View.VISIBLE and 8 is View.GONE, so the clear icon shows only while the field holds
        // text.
        if (name.length() > 0) {
            activity.binding.imageViewAddressCancel.setVisibility(0);
        } else {
            activity.binding.imageViewAddressCancel.setVisibility(8);
        }
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        // no-op
    }
}
