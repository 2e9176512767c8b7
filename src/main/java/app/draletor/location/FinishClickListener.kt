/*
 * Handles the finish button. It builds a result Intent from whichever selection state names, sends
 * it to the target fragment as RESULT_OK and pops the back stack. Nothing happens when no target
 * fragment is set.
 */
package app.draletor.location

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.view.View
import timber.log.Timber

class FinishClickListener internal constructor(private val fragment: DraleTorLocationFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.analytics.logEvent("DraleTorCompleteBtn")
        val target = fragment.targetFragment;
        if (target != null) {
            val intent = Intent();
            // Each case adds extras only when its selection field is non-null; Nothing or a null
            // field still sends an empty Intent with RESULT_OK.
            when(fragment.state){
                DraleTorLocationFragment.LocationSource.Nothing->{
                    Timber.d("Error. On Finish with nothing selected")
                }
                DraleTorLocationFragment.LocationSource.YourLocation->{
                    fragment.currentLocation?.let {
                        intent.putExtra("EXTRA_LOCATION", it)
                        intent.putExtra("EXTRA_SELECTED_ADDRESS_NAME", fragment.currentAddressText);
                    }
                }
                DraleTorLocationFragment.LocationSource.SelectedAddress->{
                    fragment.selectedAddress?.let {
                        // An Address carries no Location, so one is built from the address's
                        // coordinates, with the first address line as the name.
                        val location = Location("")
                        location.latitude = it.latitude
                        location.longitude = it.longitude
                        intent.putExtra("EXTRA_LOCATION", location)
                        intent.putExtra("EXTRA_SELECTED_ADDRESS_NAME", it.getAddressLine(0));
                    }
                }
                DraleTorLocationFragment.LocationSource.SafeZone->{
                    fragment.selectedSafeZone?.let {
                        intent.putExtra("EXTRA_LOCATION", it.getLocation())
                        intent.putExtra("EXTRA_SELECTED_ADDRESS_NAME", it.name)
                        // Only this branch adds the safe-zone flag.
                        intent.putExtra("EXTRA_PICK_ME_UP_SAFEZONE_SELECTED", true)
                    }
                }
            }
            target.onActivityResult(fragment.targetRequestCode, Activity.RESULT_OK, intent)
            // Removes this screen once the result has been delivered.
            fragment.activity?.supportFragmentManager?.popBackStack()
        }
    }

}
