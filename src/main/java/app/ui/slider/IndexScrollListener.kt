/*
 * Forwards every scroll of a list to the pinned index overlay, passing the vertical delta so its
 * sign is available.
 */
package app.ui.slider

import androidx.recyclerview.widget.RecyclerView
import com.dallenia.safepath.family.core.component.PinnedIndexView

class IndexScrollListener(private val indexView: PinnedIndexView) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        indexView.indexHelper.updateIndexOverlay(recyclerView, dy.toFloat())
    }
}
