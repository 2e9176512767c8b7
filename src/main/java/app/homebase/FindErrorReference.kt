package app.homebase

import com.dallenia.safepath.family.core.activity.homebase.HomeBaseConnectHotspotActivity

class FindErrorReference(private val activity: HomeBaseConnectHotspotActivity) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        d3.a.a.d.e(it)
        // After logging, a failed find schedules another SSID check instead of ending.
        activity.scheduleSsidCheck()
    }
}
