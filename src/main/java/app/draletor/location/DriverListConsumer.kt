/*
 * Fills the fragment's horizontal driver list when the available drivers arrive. If no driver is
 * chosen yet, the first one becomes the selection, and a new adapter is built on each emission.
 */
package app.draletor.location

import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.lists.DraleTorDriverAdapter
import com.dallenia.safepath.family.core.data.model.Device
import io.reactivex.functions.Consumer

class DriverListConsumer(private val fragment: DraleTorRequestFragment) : Consumer<List<Device>> {
    override fun accept(availableDrivers: List<Device>) {
        // An empty list leaves the recycler view and the selection untouched.
        if (availableDrivers.isEmpty()) return
        if (fragment.selectedDevice == null) fragment.selectedDevice = availableDrivers[0]
        with(fragment.binding.recyclerView) {
            layoutManager = LinearLayoutManager(fragment.activity, LinearLayoutManager.HORIZONTAL, false)
            fragment.draleTorDriverListAdapter = DraleTorDriverAdapter(fragment.requestManager, fragment).apply {
                this.driverList = availableDrivers
                // Highlights the driver whose udid matches the selected device; indexOfFirst
                // yields -1 when that device is absent from this list.
                selectedPosition = availableDrivers.indexOfFirst { it.udid == fragment.selectedDevice?.udid }
            }
            adapter = fragment.draleTorDriverListAdapter
        }
    }
}
