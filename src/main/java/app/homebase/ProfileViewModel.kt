/*
 * Holds the profile repository, exposed to callers as profileService.
 */
package app.homebase

import androidx.lifecycle.ViewModel
import app.family.devices.ProfileRepository

class ProfileViewModel(val profileService: ProfileRepository) : ViewModel()
