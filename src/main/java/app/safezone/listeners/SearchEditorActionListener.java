/*
 * Starts an address search when the keyboard's go action fires with non-empty text in
 * editAddressView, making the search progress indicator visible (0 is View.VISIBLE) before calling
 * searchAddress.
 */
package app.safezone.listeners;

import android.view.KeyEvent;
import android.widget.TextView;

import com.dallenia.safepath.family.core.activity.safezone.SafeZoneManagementActivity;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener
{
    public final SafeZoneManagementActivity activity;

    public SearchEditorActionListener(SafeZoneManagementActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent)
    {
        // 2 is the IME "go" action
        if (actionId == 2 && activity.binding.editAddressView.getText().toString().length() > 0) {
            activity.binding.searchProgress.setVisibility(0);
            activity.searchAddress();
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }
}
