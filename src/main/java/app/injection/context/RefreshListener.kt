/*
 * Adapts a no-argument lambda to a swipe-to-refresh listener, running it on each refresh.
 */
package app.injection.context

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RefreshListener(private val action: () -> Unit) : SwipeRefreshLayout.OnRefreshListener {

    @Override
    override fun onRefresh() = action.invoke()
}
