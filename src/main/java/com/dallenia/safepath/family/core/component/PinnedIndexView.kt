/*
 * Inflates a contact index list into this layout, lays the list out vertically, and builds an
 * index overlay from the root, panel and list views. Callers then supply the list's adapter
 * through setAdapter.
 */
package com.dallenia.safepath.family.core.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dallenia.safepath.family.core.R
import app.ui.lists.ContactIndexAdapter
import com.dallenia.safepath.family.core.databinding.ViewContactIndexListBinding
import app.ui.slider.IndexOverlay
import app.ui.binding.RecyclerPanelBinding

/**
 * A vertical contact list with an index overlay.
 */
class PinnedIndexView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    val binding: ViewContactIndexListBinding

    internal val indexHelper: IndexOverlay

    init {
        val inflater = LayoutInflater.from(context)
        // With attachToRoot true, inflate adds the layout under this view and returns this view,
        // so bind looks up the child views inside it.
        binding = ViewContactIndexListBinding.bind(inflater.inflate(R.layout.view_contact_index_list, this, true))
        binding.indexList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        // The overlay receives the same list twice: once inside the panel binding and once as its
        // own argument.
        indexHelper = IndexOverlay(RecyclerPanelBinding(binding.root, binding.panel, binding.indexList), binding.indexList)
    }

    /**
     * Sets the adapter of the index list.
     *
     * @param adapter the adapter to be used
     */
    fun setAdapter(adapter: ContactIndexAdapter) {
        binding.indexList.adapter = adapter
    }
}
