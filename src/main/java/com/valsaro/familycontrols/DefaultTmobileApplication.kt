package com.valsaro.familycontrols

import app.resources.BaseApplication
import com.telleria.circlehome.logic.features.FeatureFlags
import com.telleria.circlehome.ui.CircleHomeApplication
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider

/**
 * The application class that the manifest names. BaseApplication.onCreate casts itself to this
 * type and builds the app's components on it.
 */
open class DefaultTmobileApplication : BaseApplication() {

    override fun onCreate() {
        // The sign-in SDK code reads its context from here; it is set before anything in startup
        // can reach that code.
        AsdkContextProvider.context = this
        // The router screens read their context from the router SDK's application holder.
        CircleHomeApplication.appContext = applicationContext
        // The router screens open through their features' start receivers (FeatureLauncher).
        FeatureFlags.registerFeatureStartReceivers(applicationContext)
        // The manifest's app theme, so what draws with this context (the map's safe-zone circles)
        // resolves the theme's attributes.
        setTheme(applicationInfo.theme)
        super.onCreate()
    }
}
