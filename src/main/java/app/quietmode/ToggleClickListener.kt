/*
 * Toggles a day label in a QuietModeDetailsFragment: an unselected label is highlighted through
 * the owner, and a selected one is deselected and set to the unselected colour. The save button
 * state is then re-evaluated.
 */
package app.quietmode

import android.view.View
import android.widget.TextView
import app.resources.ColorResources

class ToggleClickListener(private val owner: QuietModeDetailsFragment, private val view: TextView) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!view.isSelected) {
            owner.highlightDay(view)
        } else {
            view.isSelected = false
            view.setTextColor(view.context.getColor(ColorResources.unselected_day_text))
        }
        owner.updateSaveButtonState()
    }
}
