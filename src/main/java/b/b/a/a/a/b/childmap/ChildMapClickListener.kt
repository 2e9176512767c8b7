/*
 * Click listener that resets the child profile map view through ChildProfileMapActivity's static
 * resetMapView for the activity it holds.
 */
package b.b.a.a.a.b.childmap

import android.view.View
import com.dallenia.safepath.family.core.activity.child.ChildProfileMapActivity

class ChildMapClickListener(
    private val activity: ChildProfileMapActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        ChildProfileMapActivity.resetMapView(activity)
    }
}
