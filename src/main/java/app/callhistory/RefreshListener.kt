/*
 * Reloads the fragment's call history each time the user pulls the list to refresh.
 */
package app.callhistory

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RefreshListener(private val fragment: CallHistoryFragment) :
        SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        fragment.loadCallHistory()
    }
}
