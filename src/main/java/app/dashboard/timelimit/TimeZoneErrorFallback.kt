package app.dashboard.timelimit

import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlTimeZoneInfo
import io.reactivex.functions.Function
import `j$`.time.ZoneId
import timber.log.Timber

class TimeZoneErrorFallback : Function<Throwable, ParentalControlTimeZoneInfo> {

    override fun apply(t: Throwable): ParentalControlTimeZoneInfo = with(t) {
        Timber.e(this)
        ParentalControlTimeZoneInfo(
                null,
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                ZoneId.systemDefault().id,
                ""
        )
    }

    companion object {

        @JvmField
        val INSTANCE = TimeZoneErrorFallback()
    }
}
