package app.draletor.location

import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnSuccessListener

class RequestSuccessListener(private val fragment: DraleTorRequestFragment) :
    OnSuccessListener<LocationSettingsResponse> {
    /**
     * Runs once location settings are satisfied: wires the fragment as listener and view, then
     * requests updates.
     */
    override fun onSuccess(result: LocationSettingsResponse?) {
        val viewModel = fragment.draleTorRequestViewModel
        viewModel.locationListener = fragment
        viewModel.view = fragment
        // The timeout is armed before updates are requested.
        fragment.startLocationTimeout()
        viewModel.locationManager.d(
            viewModel.createLocationRequest(),
            viewModel.locationCallbackWrapper
        )
    }
}
