package com.telleria.circlehome.logic.features

import com.telleria.circlehome.Constants

/** Where the VPN features' on/off states come from. */
interface FeatureProvider {
    /** Sets the state of every feature the provider has no state for yet. */
    fun setDefaults(defaults: Map<Constants.VPNFEATURE, Boolean>)

    fun getIsEnabled(feature: Constants.VPNFEATURE): Boolean

    fun updateToggle(feature: Constants.VPNFEATURE, isChecked: Boolean)
}
