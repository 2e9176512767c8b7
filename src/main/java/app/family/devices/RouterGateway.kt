/*
 * Router operations keyed by a cuuid, each returned as a Single: fetch tokens, list discovered
 * devices and check online state. RouterApiClient implements it.
 */
package app.family.devices

import com.dallenia.safepath.family.core.data.model.ProfileDevice
import com.dallenia.safepath.family.core.data.model.RouterTokenBundle
import io.reactivex.Single

interface RouterGateway {
    fun authorize(cuuid: String): Single<RouterTokenBundle>

    fun getDiscoveredDevices(cuuid: String): Single<List<ProfileDevice>>

    fun isOnline(cuuid: String): Single<Boolean>
}
