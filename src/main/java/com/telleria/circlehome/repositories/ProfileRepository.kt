package com.telleria.circlehome.repositories

import android.app.Application
import com.telleria.circlehome.db.ProfileDao
import com.telleria.circlehome.model.CircleProfile
import com.telleria.circlehome.model.Profile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** Keeps the stored copy of the current profile in step with the changes the app makes. */
class ProfileRepository(private val application: Application, private val profileDao: ProfileDao?) {

    /** Stores the profile (its pid, name, mode, age category and ids), replacing the stored one. */
    fun updateProfile(circleProfile: CircleProfile) {
        val profile = circleProfile.mapToNewProfile()
        GlobalScope.launch(Dispatchers.IO) {
            profileDao?.saveProfile(profile)
        }
    }

    /** Sets one platform's state in the stored current profile. */
    fun updatePlatformToggle(platform: String, state: String) {
        val pid = Profile.getCurrentPid(application) ?: return
        GlobalScope.launch(Dispatchers.IO) {
            val dao = profileDao ?: return@launch
            val profile = dao.readProfile(pid) ?: return@launch
            val states = profile.getPlatformStateMap() ?: mutableMapOf()
            states[platform] = state
            profile.setPlatformStateMap(states)
            dao.saveProfile(profile)
        }
    }
}
