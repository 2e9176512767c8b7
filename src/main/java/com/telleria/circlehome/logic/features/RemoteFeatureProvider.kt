package com.telleria.circlehome.logic.features

import com.telleria.circlehome.Constants

/**
 * VPN feature states set remotely (remote config): held in memory as the remote side sets them,
 * starting from the defaults.
 */
class RemoteFeatureProvider : FeatureProvider {
    private val states = HashMap<Constants.VPNFEATURE, Boolean>()

    override fun setDefaults(defaults: Map<Constants.VPNFEATURE, Boolean>) {
        for ((feature, enabled) in defaults) {
            states.putIfAbsent(feature, enabled)
        }
    }

    override fun getIsEnabled(feature: Constants.VPNFEATURE): Boolean = states[feature] ?: false

    override fun updateToggle(feature: Constants.VPNFEATURE, isChecked: Boolean) {
        states[feature] = isChecked
    }
}
