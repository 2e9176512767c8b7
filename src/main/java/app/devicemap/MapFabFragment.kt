/*
 * When hosted by MainActivity, measures the bottom container when the activity is created and uses
 * its height as this map's bottom padding. On each resume it points the outer-right FAB at the
 * upsell listener, reloads the device list, and then hides that FAB and its border.
 */
package app.devicemap

import android.os.Bundle
import android.view.View
import com.dallenia.safepath.family.core.activity.main.MainActivity

class MapFabFragment(): MapFragment() {


    companion object {
        val INITIAL_OFFSET = 0
    }

    override fun onActivityCreated(savedInstanceState:Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activity?.let {
            if (activity is MainActivity) {
                val mainActivity = activity as MainActivity
                val frameBottomContainer = mainActivity.binding.mainBottomContainer
                // A measure spec of 0 means UNSPECIFIED mode with size 0, so the container reports
                // its natural height unconstrained by the parent.
                frameBottomContainer.measure(INITIAL_OFFSET, INITIAL_OFFSET)
                bottomPadding = frameBottomContainer.measuredHeight
            }
        }
    }

    override fun onResume() {
        super.onResume()
        activity?.let {
            // isResumed is checked again so the FAB is rewired only while this fragment is
            // actually resumed.
            if (isResumed && activity is MainActivity) {
                val mainActivity = activity as MainActivity

                mainActivity.binding.fabOuterRight.setOnClickListener(UpsellFabClickListener(
                    it,
                    this
                ))

                fetchDeviceList()

                mainActivity.binding.fabOuterRight.visibility = View.GONE
                mainActivity.binding.fabOuterRightBorder.visibility = View.GONE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
