package app.homebase

import com.dallenia.safepath.family.core.activity.homebase.HomeBaseConnectHotspotActivity

/**
 * Function object forwarding the Boolean result to activity.onFirmwareUpgradeChecked unchanged.
 */
class ConnectSuccessReference(private val activity: HomeBaseConnectHotspotActivity) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) = activity.onFirmwareUpgradeChecked(it)
}
