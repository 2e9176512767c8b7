/*
 * Runs after UdidProfileMapper has a udid. It resolves a Home profile for the given Version and
 * hands device setup to HomeBaseDeviceCreator, using values read from UdidProfileMapper.
 */
package app.homebase

import app.family.devices.ProfileRepository
import com.dallenia.safepath.family.core.data.model.ProvisionBundle
import io.reactivex.SingleSource
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileType
import com.dallenia.safepath.homebase.data.model.Version
import java.util.Date

/** Finds the home profile or creates it, then sets up the Home Base device for it. */
class HomeProfileMapper(val udidProfileMapper: UdidProfileMapper, val udid: String) : io.reactivex.functions.Function<Version, SingleSource<ProvisionBundle>> {

    override fun apply(version: Version): SingleSource<ProvisionBundle> {
        val service = udidProfileMapper.service
        val udid = this.udid
        val hostName = udidProfileMapper.hostName
        val profileName = udidProfileMapper.profileName
        val deviceName = udidProfileMapper.deviceName
        val ssid = udidProfileMapper.ssid
        // flatMapMaybe turns the full profile list into a Maybe through HomeProfileFinder2. An
        // empty result falls through to the profile created below.
        val homeProfile: io.reactivex.Maybe<Profile> = service.profileService.fetchAllProfiles().flatMapMaybe(HomeProfileFinder2)
        val profileService: ProfileRepository = service.profileService
        // The fallback is a visible Home profile with the given name, stamped with the current
        // time.
        val profile = Profile()
        profile.setName(profileName)
        profile.setType(ProfileType.Home)
        profile.setVisible(true)
        profile.setCreatedAt(Date())
        val createdProfile: io.reactivex.Single<Profile> = profileService.saveProfile(profile)
        // The saveProfile Single is subscribed only when the search yields no profile, so an
        // existing profile is reused.
        val profileSingle: io.reactivex.Single<Profile> = io.reactivex.internal.operators.maybe.MaybeSwitchIfEmptySingle<Profile>(homeProfile, createdProfile)
        return profileSingle.flatMap(HomeBaseDeviceCreator(service, udid, deviceName, hostName, version, ssid))
    }
}
