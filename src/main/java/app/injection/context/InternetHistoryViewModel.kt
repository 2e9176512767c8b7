/*
 * Turns internet history entries into the flat row list shown on screen. A date header marks each
 * new day, followed by one row per visited domain, newest first. The built rows are kept per type
 * in itemsByType.
 */
package app.injection.context

import android.content.Context
import app.R
import app.family.devices.AppSettings
import app.family.devices.InternetUsageService
import app.internet.history.InternetHistoryAdapter.ListItem
import app.ui.util.DispatcherProvider
import com.dallenia.safepath.family.core.data.model.InternetHistoryItem
import com.dallenia.safepath.family.core.data.model.InternetHistoryType
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.TimeUnit
import s2.s.a0

class InternetHistoryViewModel(
    val context: Context,
    val internetUsageService: InternetUsageService,
    val clientConfigurationService: AppSettings,
    val schedulerProvider: DispatcherProvider
) : a0() {

    fun buildItems(results: List<InternetHistoryItem>): List<ListItem> {
        val result: MutableList<ListItem> = ArrayList()
        // Entries logged within the same minute compare equal, so the stable sort keeps their
        // incoming order.
        val duration = TimeUnit.MINUTES.toMillis(1)

        var lastDate: LocalDateTime? = null
        // Taken in UTC like the entry times below, so daysBetween counts UTC calendar days.
        val today = Date().toInstant().atZone(ZoneOffset.UTC).toLocalDate()

        // Entries without domains would add no rows, so they are dropped before they can trigger a
        // header.
        for (item in results.filter{ it.domains.isNotEmpty() }
            .sortedWith(TimeBucketComparator(duration))) {

            val navRegisteredAt = item.loggedAt.toInstant().atZone(ZoneOffset.UTC).toLocalDateTime()

            // A header is added only when the UTC day differs from the last header's day. The
            // newest-first sort keeps each day together.
            if (lastDate == null || navRegisteredAt.year != lastDate.year
                || navRegisteredAt.dayOfYear != lastDate.dayOfYear) {
                // Output a date header
                val localDate = navRegisteredAt.toLocalDate()
                val daysBetween = ChronoUnit.DAYS.between(localDate, today).toInt()
                val localTime = localDate.atStartOfDay(ZoneId.systemDefault()).toInstant()
                val date = Date.from(localTime)
                val dateFormat = if (Locale.getDefault() == Locale.US) {
                    "MMMM dd"
                } else {
                    "dd MMMM"
                }
                // E.g. an entry 3 days old takes the 2..6 branch. An entry 7 or more days old, or
                // a future date with a negative count, uses the pattern format.
                val formattedDate = when {
                    daysBetween == 0 -> context.getString(R.string.usage_today)
                    daysBetween == 1 -> context.getString(R.string.usage_yesterday)
                    daysBetween in 2..6 -> b.l.e.x.h.V(context, date)
                    else -> b.l.e.x.h.Q(date, dateFormat)
                }
                result.add(ListItem(formattedDate))

                lastDate = navRegisteredAt
            }

            // One row per domain, labelled with the time of its history entry
            for (domain in item.domains) {
                val timeStr = b.l.e.x.h.n0(context, navRegisteredAt.hour, navRegisteredAt.minute)
                // A missing domain id becomes an empty string.
                result.add(ListItem(domain.domain, timeStr, domain.id ?: ""))
            }
        }
        return Collections.unmodifiableList(result)
    }

    /**
     * Insertion order of types is kept.
     */
    val itemsByType: MutableMap<InternetHistoryType, List<ListItem>> = LinkedHashMap()
}
