/*
 * Walks a ViewGroup's children by index and reads childCount live, so it tracks removals.
 */
package ui.viewgroup

import android.view.View
import android.view.ViewGroup

class ViewGroupIterator(@JvmField val group: ViewGroup) : MutableIterator<View> {
    @JvmField
    var index = 0

    override fun hasNext(): Boolean {
        return index < group.childCount
    }

    override fun next(): View {
        return group.getChildAt(index++) ?: throw IndexOutOfBoundsException()
    }

    override fun remove() {
        // Steps the index back, so the next call returns the child that shifted into the removed
        // slot.
        group.removeViewAt(--index)
    }
}
