/*
 * Function object that writes whatever text it receives, null included, into one TextView.
 */
package app.trips.history.list.holder

import android.widget.TextView

internal class SetTextFunction(private val view: TextView) : (CharSequence?) -> Unit {
    override fun invoke(p1: CharSequence?) {
        view.text = p1
    }
}
