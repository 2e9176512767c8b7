/*
 * Outline used for a view's shadow: a rounded rectangle covering the whole view.
 */
package app.contacts.provision

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import app.ui.util.WearHelper

class RoundedOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.run {
            setRoundRect(0, 0, view.width, view.height, WearHelper.dpToPx(view.context, 16f))
            alpha = .25f
            // The corner radius is 16dp and alpha 0.25 lightens the shadow; the outline is then
            // moved up 4 pixels.
            offset(0, -4)
        }
    }
}
