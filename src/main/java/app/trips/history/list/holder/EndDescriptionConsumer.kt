/*
 * Receives a resolved end-location name and writes it into the card's end description. When
 * showTitle is set, it also rebuilds the title by formatting the trip name and that same location
 * name into a string resource and parsing the result as HTML.
 */
package app.trips.history.list.holder

import app.resources.StringResources
import app.ui.util.DeviceUtils
import io.reactivex.functions.Consumer

class EndDescriptionConsumer<T>(private val holder: SliderCardViewHolder, private val showTitle: Boolean, private val tripName: String?) : Consumer<String> {

    override fun accept(endLocationName: String?) {
        val addressView = this.holder.binding.endDescription
        addressView.text = endLocationName
        if (this.showTitle) {
            val context = this.holder.binding.titleTextView.context
            this.holder.binding.titleTextView.text = DeviceUtils.fromHtml(context.getString(StringResources.slider_trip_title, this.tripName, endLocationName))
        }
    }
}
