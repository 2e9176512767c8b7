/*
 * Handles the locate-now tap. It first tracks an analytics event. If the price plan is a
 * single-device plan that also allows locating that device, it opens DeviceLocationActivity for
 * the profile's default device; otherwise it starts the upselling flow.
 */
package app.family.profile

import android.content.Intent
import android.view.View
import app.resources.StringResources
import activitybase.BaseActivity
import com.dallenia.safepath.family.core.activity.profile.DeviceLocationActivity
import com.dallenia.safepath.family.core.activity.profile.SliderCardsViewContainer

class LocateNowClickListener(private val cardsContainer: SliderCardsViewContainer) : View.OnClickListener {
    override fun onClick(view: View) {
        cardsContainer.analytics.trackEvent("LocateNowSuccess")
        val viewModel = cardsContainer.sliderCardsViewModel
        // Both plan checks block the calling UI thread on their Singles, and the second runs only
        // when the first is true.
        if (viewModel.pricePlanService.isSingleDevicePlan(viewModel.deviceList).blockingGet() &&
            viewModel.pricePlanService.allowsSingleDeviceLocation(viewModel.deviceList).blockingGet()
        ) {
            cardsContainer.profileLocationViewModel
                .getDevicesByProfile(cardsContainer.profileId!!)
                .firstOrNull { it.isDefault }
                .let {
                    Intent(cardsContainer.activity, DeviceLocationActivity::class.java).apply {
                    // With no default device the intent is built but never started, so the tap
                    // only records the analytics event.
                    if (it != null) {
                        putExtra("EXTRA_PROFILE_ID", cardsContainer.profileId!!)
                        putExtra("EXTRA_DEVICE_UDID", it.udid)
                        cardsContainer.activity.startActivity(this)
                    }
                }
                }
        } else {
            val activity = cardsContainer.activity
            // Upselling starts only when the activity is a BaseActivity; otherwise the else branch
            // does nothing.
            if (activity is BaseActivity) {
                activity.startActivityById(StringResources.CardLocationUpsellingFlow)
            }
        }
    }
}
