/*
 * Wraps a ViewGroup's direct children as a Sequence, with a fresh iterator for each pass.
 */
package ui.viewgroup

import android.view.View
import android.view.ViewGroup

class ViewGroupIterable(@JvmField val group: ViewGroup) : Sequence<View> {
    override fun iterator(): Iterator<View> = ViewGroupIterator(group)
}
