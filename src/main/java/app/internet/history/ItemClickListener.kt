/*
 * Declares a single callback that receives an InternetHistoryAdapter.ListItem.
 */
package app.internet.history

interface ItemClickListener {
    fun onItemClick(item: InternetHistoryAdapter.ListItem)
}
