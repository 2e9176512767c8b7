/*
 * Answers whether VPN features are enabled by forwarding to one feature provider, local or remote,
 * held by a single shared instance. The provider type is persisted under the key
 * vpnFeatureProvider. Construction reads that key, defaulting to LOCAL, and passes the result to
 * updateProvider, which writes it back, builds the provider and loads the default feature set into
 * it. Feature lookups and toggle changes both go to whichever provider updateProvider last
 * installed.
 */
package com.telleria.circlehome.logic.features

import android.content.Context
import com.telleria.circlehome.Constants
import com.telleria.circlehome.model.CircleDbHelper
import com.telleria.circlehome.utils.Logger2
import com.telleria.circlehome.utils.VpnDefaults

class VPNFeatureManager private constructor(context: Context) {
    /**
     * Assigned in the init block through updateProvider before instance can return this object.
     */
    lateinit var mProvider: FeatureProvider

    init {
        updateProvider(context, getProviderType(context))
    }

    enum class ProviderTypes {
        LOCAL,
        REMOTE
    }
    companion object {
        val TAG = VPNFeatureManager::class.java.canonicalName ?: ""
        /**
         * Singleton instance
         */
        @Volatile
        private var INSTANCE: VPNFeatureManager? = null
        @JvmStatic
        fun instance(appCtx: Context): VPNFeatureManager {
            // Double-checked locking on the volatile field creates a single instance; only the
            // first caller's context reaches the constructor, and later contexts are ignored.
            if (INSTANCE == null) {
                synchronized(this) {
                    if (INSTANCE == null) {
                        INSTANCE = VPNFeatureManager(appCtx)
                    }
                }
            }
            return INSTANCE!!
        }
    }

    fun getIsFeatureEnabled(featureId: Int): Boolean {
        var enabledFlag: Boolean
        // Maps the integer id to the enum constant with the same featureId; an id matching no
        // constant logs a warning and returns false without asking the provider.
        val feature = Constants.VPNFEATURE.values().firstOrNull { it.featureId == featureId}
        if (feature == null) {
            Logger2.w(TAG, "FeatureEnum $featureId not found, key not available or does not match C flags")
            return false
        }
        else {
            enabledFlag = mProvider.getIsEnabled(feature)
        }
        Logger2.v(TAG, "Returning $enabledFlag for feature $feature")
        return enabledFlag
    }

    fun getProviderType(ctx: Context): ProviderTypes {
        // THis is a persistent value
        var providerType = CircleDbHelper.instance(ctx).getValue("vpnFeatureProvider")
        if (providerType ==null) {
            //default is local
            return ProviderTypes.LOCAL
        } else {
            // valueOf throws IllegalArgumentException if the stored string is not exactly LOCAL or
            // REMOTE.
            return ProviderTypes.valueOf(providerType)
        }
    }

    // called on init and when changing providers
    fun updateProvider(ctx: Context, providerType: ProviderTypes) {
        // Persist the provider type
        CircleDbHelper.instance(ctx).storeValue("vpnFeatureProvider", providerType.name)
        mProvider = when(providerType) {
            ProviderTypes.LOCAL -> LocalFeatureProvider(ctx)
            ProviderTypes.REMOTE -> RemoteFeatureProvider()
        }
        Logger2.v(TAG, "Pointing to $mProvider")
        // Defaults are loaded into the new provider each time the provider is switched, not only
        // on first creation.
        mProvider.setDefaults(VpnDefaults.getDefaultVPNFeatures())
    }

    fun updateToggle(featureId: Constants.VPNFEATURE, isChecked: Boolean) {
        mProvider.updateToggle(featureId, isChecked)
    }
}
