/*
 * Queries usage for one profile over a single period that lies offset periods back. computeDate
 * gives that period's start as dateAfter, and for a past period it gives the following period's
 * start as dateBefore. Both bounds are logged at debug level before observeUsageBetween is called.
 * For example, WEEK with offset 2 gives the range from the start of the week two weeks back to the
 * start of the week one week back.
 */
package app.injection.settings

import app.helpers.Helpers
import java.util.Date
import java.util.concurrent.Callable

class UsageQueryCallable<V>(
    val presenter: InternetUsageRepository,
    val period: InternetUsageRepository.Period,
    val offset: Int,
    val profileId: Long
) : Callable<Any> {

    override fun call(): Any {
        val dateAfter = InternetUsageRepository.computeDate(presenter, period, offset)
        var dateBefore: Date? = null
        // Offset 0 is the current period, which has no following start to bound it, so dateBefore
        // stays null.
        if (offset != 0) {
            dateBefore = InternetUsageRepository.computeDate(presenter, period, offset - 1)
        }

        val message = Helpers.newBuilder("Internet usage query for profileId=").append(profileId).append(',')
            .append(" dateAfter=").append(dateAfter).append(", ").append("dateBefore=").append(dateBefore)
            .toString()

        val args = arrayOfNulls<Any>(0)
        timber.log.Timber.d(message, *args)
        return presenter.internetUsageService.observeUsageBetween(
            profileId, dateAfter,
            dateBefore
        )
    }
}
