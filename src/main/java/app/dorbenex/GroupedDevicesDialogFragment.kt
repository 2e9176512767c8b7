/*
 * A dialog that lists the devices whose map markers overlap, given as udids. newInstance stores
 * the udids in the arguments and sets the listener. onCreate reads the udids back and installs a
 * slide adapter that builds a GroupedDevicesAdapter; if the udids are missing, it logs and
 * dismisses. onCreateView picks the repository's devices with those udids, sorts them by name, and
 * passes them to setData. A tapped device is forwarded to the listener.
 */
package app.dorbenex

import activitybase.BaseActivity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.family.devices.DeviceRepository
import app.grouped.ui.GroupedDevicesAdapter
import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.fragment.groupedmarker.GroupedMarkerDialogFragment
import javax.inject.Inject

class GroupedDevicesDialogFragment: GroupedMarkerDialogFragment<Device>(), GroupedDevicesAdapter.DeviceSelectListener {

    @Inject lateinit var deviceService: DeviceRepository

    private var overlapUdids: List<String> = emptyList()

    var listener: DeviceSelectionListener? = null

    override fun onAttach(context: Context) {
        (activity as? BaseActivity)?.activityComponent?.injectGroupedDevicesDialog(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The let block ends with return@let, so udids is Unit when the list exists and null when
        // it is absent. Only the null case logs and dismisses.
        val udids = arguments?.getStringArrayList("EXTRA_OVERLAP_MARKERS")?.let {
            overlapUdids = it.toList()
            adapter = GroupedMarkersSlideAdapter {
                GroupedDevicesAdapter(this)
            }
            return@let
        }

        if (udids == null) {
            timber.log.Timber.e("Device udids are not provided")
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val overlaps = overlapUdids.toSet()
        // The filter keeps the repository's order, drops udids that match no device, and collapses
        // duplicate udids through the set. For example, udids [a, a, x], where x is unknown, give
        // one device.
        val all = deviceService.all.filterTo(ArrayList<Device>()) { overlaps.contains(it.udid) }
        setData(all.sortedWith(DeviceNameComparator()))
        return binding.root
    }

    override fun onViewReleased() {
        return
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDeviceSelected(device: Device) {
        listener?.onDeviceSelected(device)
    }

    interface DeviceSelectionListener {
        /**
         * Callback which passes selected device to listener.
         *
         * @param device - chosen device
         */
        fun onDeviceSelected(device: Device)
    }

    companion object Factory {

        val TAG: String = GroupedDevicesDialogFragment::class.java.simpleName

        fun newInstance(udids: List<String>, listener: DeviceSelectionListener?): GroupedDevicesDialogFragment =
                GroupedDevicesDialogFragment().also { dialogFragment ->
                    dialogFragment.arguments = Bundle().apply {
                        // The udids are copied into an ArrayList because putStringArrayList
                        // accepts only that type.
                        this.putStringArrayList("EXTRA_OVERLAP_MARKERS", ArrayList<String>().apply {
                            addAll(udids)
                        })
                    }
                    dialogFragment.listener = listener
                }
    }
}
