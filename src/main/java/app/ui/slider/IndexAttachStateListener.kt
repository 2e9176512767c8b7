/*
 * Refreshes the pinned index overlay with a zero scroll delta whenever a child view attaches to
 * the list. Detaching does nothing.
 */
package app.ui.slider

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dallenia.safepath.family.core.component.PinnedIndexView

class IndexAttachStateListener(private val indexView: PinnedIndexView, private val list: RecyclerView) :
    RecyclerView.OnChildAttachStateChangeListener {
    override fun onChildViewAttachedToWindow(view: View) = indexView.indexHelper.updateIndexOverlay(list, 0f)
    override fun onChildViewDetachedFromWindow(view: View) = Unit
}
