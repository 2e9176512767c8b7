/*
 * Maps a NetworkData to a sort key. Kind 0 gives the negated signal, so higher signal values come
 * first in an ascending sort. Kind 1 gives the SSID lowercased in the default locale, and any
 * other kind throws.
 */
package unnamed

import com.dallenia.safepath.homebase.data.model.NetworkData
import java.util.Locale

class NetworkSortKey(@JvmField val kind: Int) : Function1<NetworkData, Comparable<*>> {
	override fun invoke(network: NetworkData): Comparable<*> {
		if (kind != 0) {
			if (kind != 1) {
				throw NullPointerException()
			}
			return network.ssid.lowercase(Locale.getDefault())
		}
		return -network.signal
	}

	companion object {
		@JvmField
		val SORT_BY_SIGNAL = NetworkSortKey(0)
		@JvmField
		val SORT_BY_SSID = NetworkSortKey(1)
	}
}
