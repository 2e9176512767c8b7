/*
 * Switches the child profile map between street and hybrid styles on click. It then disables the
 * toggle and sends it an accessibility focus event.
 */
package b.b.a.a.a.b.childmap

import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.ImageView
import app.map.api.MapStyle
import com.dallenia.safepath.family.core.activity.child.ChildProfileMapActivity

class MapStyleToggleListener(
    private val styleToggle: ImageView,
    private val activity: ChildProfileMapActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.profileDetailsMapManager.map?.apply {
            // Any style other than Streets switches to Streets; with no map the style is left
            // unchanged.
            style = when (style) {
                MapStyle.Streets -> MapStyle.Hybrid
                else -> MapStyle.Streets
            }
        }
        styleToggle.run {
            // Nothing in this listener re-enables the toggle.
            isEnabled = false
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
        }
    }
}
