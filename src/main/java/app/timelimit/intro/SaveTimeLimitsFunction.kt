package app.timelimit.intro

import app.ui.util.DeviceUtils
import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.TimeLimitsSinglePlatformActivity
import com.dallenia.safepath.family.core.data.model.Profile
import io.reactivex.functions.Function
import `j$`.time.Duration
import `j$`.time.LocalDate

class SaveTimeLimitsFunction(private val activity: TimeLimitsSinglePlatformActivity) :
    Function<Profile, Any> {
    override fun apply(profile: Profile): Any {

        val categoryId = activity.category?.id?.toString() ?: ""
        val weekd = Duration.ofMinutes((activity.weekdayIndex * 15).toLong())
        val weekend = Duration.ofMinutes((activity.weekendIndex * 15).toLong())

        activity.viewModel.setTimeLimit(
            profile.data, categoryId, weekd, false
        )
        activity.viewModel.setTimeLimit(
            profile.data, categoryId, weekend,
            true
        )
        val removeCategory = profile.data?.run {
            val today = LocalDate.now().dayOfWeek
            val weekInstances = DeviceUtils.getWeekendDays(this, false)
            val weekendInstances = DeviceUtils.getWeekendDays(this, true)
            (weekInstances.contains(today) && weekd.isZero) || (
                    weekendInstances.contains(today) && weekend.isZero)

        } ?: false
        if (removeCategory) {
            profile.data?.reward?.timeLimits?.removeIf {
                it.blockable == categoryId
            }
        }
        val viewModel = activity.viewModel
        val profileId = activity.profileId
        return viewModel.profileService.updateProfile(
            profileId,
            DeviceUtils.createJsonPatch(profile, viewModel.profileService.getProfile(profileId))
        )
            .ignoreElement()
            .subscribeOn(viewModel.schedulerProvider.io())
            .observeOn(viewModel.schedulerProvider.ui())
    }
}
