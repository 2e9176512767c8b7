package app.ui.lists

import android.location.Address
import app.util.DateFormatter
import app.location.api.AddressCallback

class SafeZoneAddressCallback(
    private val holder: SafeZoneListAdapter.SafeZoneViewHolder
) : AddressCallback {
    override fun onAddress(
        latitude: Double,
        longitude: Double,
        address: Address
    ) {
        // onError leaves the text as it was, so the cell keeps whatever it already showed.
        with(holder) {
            binding.draleTorSafeZoneAddressTextView.text = DateFormatter.formatAddress(address)
        }
    }

    override fun onError() = Unit
}
