/*
 * Handles taps on the alert icon: records a FamilyAlertIcon analytics event, reads the current
 * device, then calls the fragment's launchActivityById with FamilyAlertUpsellingFlow.
 */
package app.family.history.di

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.R

class AlertIconClickListener(
    private val activity: FragmentActivity,
    private val fragment: FamilyHubFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.analytics.trackEvent("FamilyAlertIcon")
        fragment.viewModel.getCurrentDevice()
        fragment.launchActivityById(R.string.FamilyAlertUpsellingFlow, null)
    }
}
