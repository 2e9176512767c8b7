package app.injection.settings

import app.family.devices.AppSettings
import app.family.devices.DeviceAccessPolicy
import app.family.devices.InternetUsageService
import app.family.devices.ParentalControlService
import app.family.devices.ProfileRepository
import app.helpers.Helpers
import app.ui.util.DeviceUtils
import app.ui.util.DispatcherProvider
import com.dallenia.safepath.family.core.data.model.PricePlan
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileBlockable
import com.dallenia.safepath.family.core.data.model.ProfileData
import `j$`.time.LocalDate
import `j$`.time.ZoneId
import `j$`.time.ZoneOffset
import `j$`.time.ZonedDateTime
import `j$`.time.format.DateTimeFormatterBuilder
import `j$`.time.temporal.TemporalAdjusters
import `j$`.time.temporal.WeekFields
import `j$`.util.DesugarDate
import java.util.Date
import java.util.Locale
import java.util.Objects
import s2.s.a0
import io.reactivex.Completable
import io.reactivex.Single

class InternetUsageRepository constructor(
    val profileService: ProfileRepository,
    val internetUsageService: InternetUsageService,
    val pricePlanService: DeviceAccessPolicy,
    val parentalControlCategoryService: ParentalControlService,
    val clientConfigurationService: AppSettings,
    val schedulerProvider: DispatcherProvider
) : a0() {

    enum class Period {
        DAY, WEEK, MONTH;
    }

    fun isUnderFilterLimit(sites: List<ProfileBlockable>): Boolean {
        val pricePlan = pricePlanService.getPricePlan().blockingGet() as PricePlan

        return sites.size < pricePlan.data.maxCustomFilters;
    }

    fun getProfile(profileId: Long): Single<Profile> {
        val request = profileService.getAsync(profileId)
            .subscribeOn(schedulerProvider.defaultDispatcher())

        return Helpers.resolveWithCheckW(
            schedulerProvider,
            request,
            "profileService.getAsync(\u2026n(schedulerProvider.ui())"
        ) as Single<Profile>
    }

    fun getProfileName(profileId: Long): String {
        val profile = profileService.getProfile(profileId);
        return profile?.name ?: ""
    }

    fun hasBlockable(profileId: Long, blockableId: String): Single<Boolean> {
        val request = profileService.getAsync(profileId)
            .map(BlockableTimeLimitFinder(blockableId))
            .subscribeOn(schedulerProvider.defaultDispatcher())
        return Helpers.resolveWithCheckW(
            schedulerProvider,
            request,
            "profileService.getAsync(\u2026n(schedulerProvider.ui())"
        ) as Single<Boolean>
    }

    fun updateProfile(updated: Profile): Completable {
        val request = profileService.getAsync(updated.id)
            .flatMapCompletable(object : io.reactivex.functions.Function<Any, io.reactivex.CompletableSource> {
                override fun apply(o: Any): io.reactivex.CompletableSource {
                    val profile: Profile = o as Profile
                    val update = profileService.update(
                        updated.id,
                        DeviceUtils.createJsonPatch(updated, profile)
                    )
                    Objects.requireNonNull<Any>(update)
                    return io.reactivex.internal.operators.maybe.MaybeIgnoreElementCompletable(update)
                }
            })
            .subscribeOn(schedulerProvider.defaultDispatcher())

        return Helpers.resolveWithCheck(
            schedulerProvider,
            request,
            "profileService.getAsync(\u2026n(schedulerProvider.ui())"
        )
    }

    fun refreshProfile(profileId: Long): Completable {
        val request = profileService.refresh(profileId)
            .subscribeOn(schedulerProvider.defaultDispatcher())
        return Helpers.resolveWithCheck(schedulerProvider, request,
            "profileService.refresh(p\u2026n(schedulerProvider.ui())")
    }

    class BlockableTimeLimitFinder constructor(val blockableId: String) :
        io.reactivex.functions.Function<Any, Any> {
        override fun apply(o: Any): Any {
            val profile: Profile = o as Profile
            val data: ProfileData? = profile.data
            if (data != null) {
                val timeLimits = data.timeLimits
                if (timeLimits != null) {
                    for (timeLimit in timeLimits) {
                        if (timeLimit.blockable == blockableId) {
                            return true
                        }
                    }
                }
            }
            return false
        }
    }

    companion object {
        // Start of the day, week or month that lies the given number of periods back, in UTC
        @JvmStatic
        fun computeDate(repository: InternetUsageRepository, period: Period, offset: Int): Date? {
            val beforeOrAt: ZonedDateTime = when (period) {
                Period.MONTH -> {
                    val time = LocalDate.now().atStartOfDay(ZoneId.systemDefault())
                    time.minusMonths(offset.toLong()).with(TemporalAdjusters.firstDayOfMonth())
                }
                Period.WEEK -> {
                    val time = LocalDate.now().atStartOfDay(ZoneId.systemDefault())
                    val firstDayOfWeek: WeekFields = WeekFields.of(Locale.getDefault())
                    time.minusWeeks(offset.toLong()).with(TemporalAdjusters.previousOrSame(firstDayOfWeek.getFirstDayOfWeek()))
                }
                Period.DAY -> {
                    val time = LocalDate.now().atStartOfDay(ZoneId.systemDefault())
                    time.minusDays(offset.toLong())
                }
            }
            return DesugarDate.from(beforeOrAt.withZoneSameInstant(ZoneOffset.UTC).toInstant())
        }

        @JvmField
        val monthDayFormatter = DateTimeFormatterBuilder().
        appendPattern("MMM d").toFormatter()

        @JvmField
        val monthYearFormatter = DateTimeFormatterBuilder()
            .appendPattern("MMM yyyy").toFormatter()
    }
}
