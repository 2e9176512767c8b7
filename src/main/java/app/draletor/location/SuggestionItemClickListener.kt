/*
 * Handles a tap on an address suggestion by hiding the keyboard, clearing any safe-zone choice and
 * making the tapped address the selection.
 */
package app.draletor.location

import android.view.View
import android.widget.AdapterView
import app.util.DateFormatter

class SuggestionItemClickListener internal constructor(private val fragment: DraleTorLocationFragment) : AdapterView.OnItemClickListener{

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        DateFormatter.hideKeyboard(fragment.activity);
        fragment.clearSelectedSafeZone();
        fragment.setCancelVisible(false);
        fragment.setFinishButtonVisible(true);
        fragment.selectedAddress = fragment.suggestionsAdapter.getItem(position);
        // Setting state here makes finish read selectedAddress.
        fragment.state = DraleTorLocationFragment.LocationSource.SelectedAddress;
    }

}
