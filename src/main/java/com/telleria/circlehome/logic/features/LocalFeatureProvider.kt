package com.telleria.circlehome.logic.features

import android.content.Context
import com.telleria.circlehome.Constants
import com.telleria.circlehome.model.CircleDbHelper

/** VPN feature states kept on the phone, in the key/value store under "vpnFeature_" + feature. */
class LocalFeatureProvider(context: Context) : FeatureProvider {
    private val store = CircleDbHelper.instance(context.applicationContext)

    private fun key(feature: Constants.VPNFEATURE) = "vpnFeature_$feature"

    override fun setDefaults(defaults: Map<Constants.VPNFEATURE, Boolean>) {
        for ((feature, enabled) in defaults) {
            if (store.getValue(key(feature)) == null) {
                store.storeValue(key(feature), enabled.toString())
            }
        }
    }

    override fun getIsEnabled(feature: Constants.VPNFEATURE): Boolean =
        store.getValue(key(feature)).toBoolean()

    override fun updateToggle(feature: Constants.VPNFEATURE, isChecked: Boolean) {
        store.storeValue(key(feature), isChecked.toString())
    }
}
