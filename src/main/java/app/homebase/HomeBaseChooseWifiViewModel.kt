/*
 * Holds the dependencies for the choose-Wi-Fi flow. HostLookupMapper calls scanWifi on its
 * homeBaseService, and schedulerProvider is its only reassignable field.
 */
package app.homebase

import android.content.res.Resources
import app.family.devices.AppSettings as ClientConfigurationService
import app.ui.util.DispatcherProvider as SchedulerProvider
import app.client.factory.HomebaseRepository

class HomeBaseChooseWifiViewModel(
    val homeBaseService: HomebaseRepository,
    val clientConfigurationService: ClientConfigurationService,
    val appResources: Resources,
    var schedulerProvider: SchedulerProvider
) : s2.s.a0()
