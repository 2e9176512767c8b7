package com.dallenia.safepath.family.core.activity.internetusage

import app.injection.settings.InternetUsageRepository
import com.dallenia.safepath.family.core.data.model.InternetUsageItem
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileBlockable
import com.dallenia.safepath.family.core.data.model.ProfileBlockableState
import com.dallenia.safepath.family.core.data.model.ProfileData

import io.reactivex.Maybe

/**
 * The usage of one period, counted back from the current one (0 = today, this week or this
 * month): the items between the start of that period and the start of the next one.
 */
fun InternetUsageRepository.queryInternetUsage(period: InternetUsageRepository.Period, recentIndex: Int,
                                               profileId: Long): Maybe<List<InternetUsageItem>> =
        internetUsageService.observeUsageBetween(profileId,
                InternetUsageRepository.computeDate(this, period, recentIndex),
                InternetUsageRepository.computeDate(this, period, recentIndex - 1))

/**
 * Sets the state of one platform (category) of the profile, adding it when the profile has none
 * for it yet. A state other than On also drops the category's time limits, which only hold while
 * it is allowed.
 */
fun InternetUsageRepository.updatePlatformState(profile: Profile, categoryId: String,
                                                state: ProfileBlockableState): Profile {
    val data = profile.data ?: ProfileData().also { profile.data = it }
    val platforms = data.platforms?.toMutableList() ?: ArrayList()
    val platform = platforms.firstOrNull { it.id == categoryId }
    if (platform != null) {
        platform.state = state
    } else {
        platforms.add(ProfileBlockable(categoryId, state))
    }
    data.platforms = platforms
    if (state != ProfileBlockableState.On) {
        data.timeLimits = data.timeLimits?.filter { it.blockable != categoryId }
    }
    return profile
}
