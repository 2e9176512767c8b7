/*
 * Tells whether an adapter position holds a date header; out-of-range positions give false rather
 * than throwing.
 */
package app.injection.context

import app.internet.history.InternetHistoryAdapter

class HeaderCheckPredicate(private val adapter: InternetHistoryAdapter) : (Int) -> Boolean {

    @Override
    override fun invoke(position: Int): Boolean = position >= 0 &&
        position < adapter.visibleItems.size && adapter.visibleItems[position].isDateHeader
}
