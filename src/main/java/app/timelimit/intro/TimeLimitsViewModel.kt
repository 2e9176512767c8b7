package app.timelimit.intro

import androidx.lifecycle.ViewModel
import app.family.devices.AppSettings
import app.family.devices.ParentalControlService
import app.family.devices.ProfileRepository
import app.ui.util.DeviceUtils
import app.ui.util.DispatcherProvider
import com.dallenia.safepath.family.core.data.model.ProfileData
import com.dallenia.safepath.family.core.data.model.ProfileTimeLimit
import `j$`.time.Duration
import java.util.ArrayList

class TimeLimitsViewModel(
    val profileService: ProfileRepository,
    val parentalControlCategoryService: ParentalControlService,
    val clientConfigurationService: AppSettings,
    val schedulerProvider: DispatcherProvider
) :
    ViewModel() {

    fun findTimeLimit(s: String?, data: ProfileData, weekend: Boolean): ProfileTimeLimit? {
        val instances = DeviceUtils.getWeekendDays(data, weekend)
        val limits = data.timeLimits ?: return null
        return limits.find {
            it.blockable == s &&
                    instances.toSet() == it.days?.toSet()
        }
    }

    fun findWeekdayTimeLimit(s: String?, data: ProfileData): ProfileTimeLimit? {
        return this.findTimeLimit(s, data, false)
    }

    fun findWeekendTimeLimit(s: String?, data: ProfileData): ProfileTimeLimit? {
        return this.findTimeLimit(s, data, true)
    }

    fun setTimeLimit(data: ProfileData?, s: String?, duration: Duration, weekend: Boolean) {
        if (s.isNullOrEmpty() || data == null)
            return
        data.timeLimitsEnabled = true
        val instances = DeviceUtils.getWeekendDays(data, weekend)
        if (duration.isZero) {
            data.timeLimits?.removeIf {
                it.blockable == s && instances.toSet() == it.days?.toSet()
            }
        } else {
            data.timeLimits = data.timeLimits ?: ArrayList()

            val index =
                data.timeLimits.indexOfFirst {
                    (s == it.blockable) && instances.toSet() == it.days?.toSet()
                }

            if (index != -1) {
                data.timeLimits[index].duration = duration
            } else {
                ProfileTimeLimit().let {
                    it.blockable = s
                    it.duration = duration
                    it.days = instances
                    data.timeLimits.add(it)
                }
            }
        }
    }
}
