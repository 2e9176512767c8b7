/*
 * Applies a reverse-geocoded current location to the screen; errors are ignored.
 */
package app.draletor.location

import android.location.Address
import app.location.api.AddressCallback
import app.util.DateFormatter

class GeocodeResultHandler(val fragment: DraleTorLocationFragment) : AddressCallback {

    override fun onError() {
    }

    override fun onAddress(latitude: Double, longitude: Double, address: Address) {
        fragment.clearSelectedSafeZone();
        fragment.clearSearchText();
        fragment.binding.addressAutoCompleteTextView.setText(DateFormatter.formatAddress(address), false)
        // Runs after setText because the text watcher has just shown cancel and hidden finish.
        fragment.setCancelVisible(false);
        fragment.setFinishButtonVisible(true);
    }

}
