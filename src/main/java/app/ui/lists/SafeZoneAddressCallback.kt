package app.ui.lists

import android.location.Address
import app.util.DateFormatter
import app.location.api.AddressCallback

class SafeZoneAddressCallback(
    private val holder: SafeZoneListAdapter.SafeZoneViewHolder,
    private val position: Int
) : AddressCallback {
    override fun onAddress(
        latitude: Double,
        longitude: Double,
        address: Address
    ) {
        // onError leaves the text as bind cleared it. An answer that comes after the holder was
        // rebound to another zone is dropped.
        if (holder.adapterPosition != position) return
        with(holder) {
            binding.draleTorSafeZoneAddressTextView.text = DateFormatter.formatAddress(address)
        }
    }

    override fun onError() = Unit
}
