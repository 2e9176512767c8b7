package app.homebase

import android.content.res.Resources
import app.family.client.core.main.data.service.ClientConfigurationService
import app.family.client.core.main.rx.SchedulerProvider
import app.client.factory.HomebaseRepository

/**
 * Holds what HostLookupMapper needs for scanning. schedulerProvider is a var, so it can be
 * replaced after construction.
 */
class HomeBaseChooseWifiViewModel(
    val homeBaseService: HomebaseRepository,
    val clientConfigurationService: ClientConfigurationService,
    val appResources: Resources,
    var schedulerProvider: SchedulerProvider
) : s2.s.a0()
