/*
 * Orders a network list rather than filtering it: sortedWith returns a new list, ordered by name,
 * with ties broken by priority.
 */
package app.homebase

import io.reactivex.functions.Function
import unnamed.NetworkSortSelectors

object NetworkListFilter : Function<List<WifiNetwork>, List<WifiNetwork>> {
    override fun apply(networkList: List<WifiNetwork>): List<WifiNetwork> =
        networkList.sortedWith(compareBy(NetworkSortSelectors.byName, NetworkSortSelectors.byPriority))
}
