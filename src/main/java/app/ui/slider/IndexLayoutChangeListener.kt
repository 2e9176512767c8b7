/*
 * Refreshes the pinned index overlay with a zero scroll delta after every layout change of the
 * view it is registered on. The reported bounds are ignored.
 */
package app.ui.slider

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dallenia.safepath.family.core.component.PinnedIndexView

class IndexLayoutChangeListener(private val indexView: PinnedIndexView, private val list: RecyclerView) :
    View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) = indexView.indexHelper.updateIndexOverlay(list, 0f)
}
