/*
 * On success, binds the fragment as the view model's listener and view, notifies the fragment,
 * then starts location updates with a fresh request; the result is ignored.
 */
package app.draletor.location

class RequestSuccessListener(private val fragment: DraleTorRequestFragment) :
    b.l.a.b.n.e<b.l.a.b.i.k> {
    override fun onSuccess(result: b.l.a.b.i.k?) {
        val viewModel = fragment.draleTorRequestViewModel
        viewModel.listener = fragment
        viewModel.view = fragment
        fragment.onLocationUpdateStarted()
        viewModel.locationManager.startLocationUpdates(
            viewModel.createLocationRequest(),
            viewModel.locationCallbackWrapper
        )
    }
}
