/*
 * Asks the view for window insets once, on its first attach, then unregisters itself so later
 * attaches do nothing.
 */
package app.draletor.location

import android.view.View

class ApplyInsetsOnAttachListener : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        v.removeOnAttachStateChangeListener(this)
        v.requestApplyInsets()
    }

    override fun onViewDetachedFromWindow(v: View) {}
}
