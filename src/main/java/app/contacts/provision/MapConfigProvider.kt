/*
 * Returns AppSettings values chosen by map style and holds the notification types treated as
 * trips. Only clientConfigurationService is read here; the other dependencies are just exposed as
 * properties.
 */
package app.contacts.provision

import app.family.devices.AppSettings
import app.family.devices.DeviceAccessPolicy
import app.family.devices.DeviceRepository
import app.family.devices.FamilyEventRepository
import app.map.api.MapStyle
import app.ui.util.DispatcherProvider
import com.dallenia.safepath.family.core.data.model.notification.NotificationType

class MapConfigProvider(val clientConfigurationService: AppSettings, val deviceService: DeviceRepository, val pricePlanService: DeviceAccessPolicy, val familyEventService: FamilyEventRepository, val schedulerProvider: DispatcherProvider) {

    /**
     * With no else branch, Streets and Hybrid cover every MapStyle, so a new style must be added
     * here for this to compile.
     */
    fun getMapStyleUrl(mapStyle: MapStyle) = when (mapStyle) {
        MapStyle.Streets -> clientConfigurationService.supportPhone
        MapStyle.Hybrid -> clientConfigurationService.termsUrl
    }

    fun getMapStyleAttributionUrl(mapStyle: MapStyle) = when (mapStyle) {
        MapStyle.Streets -> clientConfigurationService.privacyPolicyUrl
        MapStyle.Hybrid -> clientConfigurationService.storeUrl
    }

    companion object {
        val tripTypes: List<NotificationType> = listOf(NotificationType.Trip)
    }

}
