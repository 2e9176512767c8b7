/*
 * Toggles views on the choose-Wi-Fi binding. A non-empty list shows the second description and the
 * list, hides the degraded image and text, and then fills the adapter.
 */
package app.homebase

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dallenia.safepath.family.core.activity.homebase.HomeBaseChooseWiFiActivity

/** Shows the Wi-Fi networks found by the Home Base, or the degraded state when there are none. */
class HomeBaseWifiListConsumer(val activity: HomeBaseChooseWiFiActivity) : io.reactivex.functions.Consumer<List<*>> {

    override fun accept(list: List<*>) {
        timber.log.Timber.d("Home Base wifi list: $list")
        if (!list.isEmpty()) {
            val textView: TextView = activity.binding.homeBaseChooseWifiDescription2
            // 0 is View.VISIBLE and 8 is View.GONE, so the degraded views take no space while the
            // list is shown.
            textView.visibility = 0
            val viewGroup: ViewGroup = activity.binding.homeBaseWifiList
            viewGroup.visibility = 0
            val imageView: ImageView = activity.binding.homeBaseDegradedImage
            imageView.visibility = 8
            val textView2: TextView = activity.binding.homeBaseDegradedDescription
            textView2.visibility = 8
            activity.listAdapter.setNetworks(list)
        } else {
            // An empty list gets the same degraded state that ChooseWifiErrorConsumer shows on an
            // error.
            activity.showDegradedState()
        }
    }
}
