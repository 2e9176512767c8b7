/*
 * Passes a tap to the trip view holder's listener together with this row's trip, and does nothing
 * when that listener is null.
 */
package app.ui.lists

import android.view.View
import com.dallenia.safepath.family.core.data.model.notification.Trip

class TripClickListener(val listener: TripListAdapter.TripViewHolder, private val trip: Trip) : View.OnClickListener {

    override fun onClick(v: View) {
        listener.listener?.onTripSelected(trip)
    }
}
