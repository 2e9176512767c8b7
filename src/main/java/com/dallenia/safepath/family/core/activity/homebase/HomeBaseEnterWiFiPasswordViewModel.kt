package com.dallenia.safepath.family.core.activity.homebase

import android.content.res.Resources
import app.client.factory.HomebaseRepository
import app.family.devices.DeviceRepository

/**
 * Holds what the HomeBase Wi-Fi password step needs: the router calls (HostConnectMapper,
 * WifiPairingMapper) go through homeBaseService. HomeBaseEnterWiFiPasswordViewModelFactory makes it.
 */
class HomeBaseEnterWiFiPasswordViewModel(
    val homeBaseService: HomebaseRepository,
    val appResources: Resources,
    val settingsRepository: DeviceRepository
) : s2.s.a0() {

    /** The router's Wi-Fi did not come up with the given password (WifiStatusMapper). */
    class WifiPasswordException : Exception()
}
