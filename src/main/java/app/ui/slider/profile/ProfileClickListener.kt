/*
 * This listener forwards a click to the cell's interaction listener, along with the profile
 * captured at construction. The listener is read at click time, and if none is set the click is
 * ignored.
 */
package app.ui.slider.profile

import android.view.View
import com.dallenia.safepath.family.core.data.model.ProfileWithDefaultDevice

class ProfileClickListener(private val cell: ProfileCellView,
                           private val profile: ProfileWithDefaultDevice
) : View.OnClickListener {
    override fun onClick(v: View) {
        cell.interactionListener?.onProfileClick(profile)
    }
}
