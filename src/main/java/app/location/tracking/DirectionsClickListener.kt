/*
 * Handles a tap on the directions button by opening a Google Maps route from the provider device's
 * location to the activity's pickup location. When the provider has no location, it shows
 * NoLocationErrorDialog instead, and dismissing that dialog finishes the activity.
 */
package app.location.tracking

import android.content.Intent
import android.net.Uri
import android.view.View
import app.resources.StringResources
import com.afollestad.materialdialogs.MaterialDialog
import com.dallenia.safepath.family.core.activity.draletor.DraleTorMapActivity
import com.dallenia.safepath.family.core.data.model.SmartPhoneData

internal class DirectionsClickListener(
    private val activity: DraleTorMapActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        timber.log.Timber.d("onDirectionsClicked")
        activity.analytics.logEvent("DraleTorDirectionsBtn")
        // open google maps with the whole route
        (activity.viewModel.devices.getDevice(activity.providerUdid).data as SmartPhoneData).location.let { currentLocation ->
            if (currentLocation == null) {
                timber.log.Timber.i("showNoLocationError")
                // A missing location ends the flow here, so no route is attempted.
                val errorDialog = NoLocationErrorDialog(activity, StringResources.error_no_location)
                // The lambda casts its argument to MaterialDialog, lets errorDialog configure it
                // in place and returns the same instance.
                activity.showDialog(x2.o.b.l<MaterialDialog, MaterialDialog> {
                    val dialog = it as MaterialDialog
                    errorDialog(dialog)
                    dialog
                })
            } else {
                val destination = activity.pickupLocation
                // Coordinates are appended as their default Double text. For origin 52.5, 13.4 and
                // destination 48.1, 11.6, the query ends origin=52.5,13.4&destination=48.1,11.6.
                val gmmIntentUri = Uri.parse(StringBuilder()
                    .append("https://www.google.com/maps/dir/?api=1&")
                    .append("origin=")
                    .append(currentLocation.latitude)
                    .append(",")
                    .append(currentLocation.longitude)
                    .append("&destination=")
                    .append(destination.latitude)
                    .append(",")
                    .append(destination.longitude)
                    .toString()
                )

                activity.startActivity(Intent(Intent.ACTION_VIEW, gmmIntentUri))
            }
        }
    }
}
