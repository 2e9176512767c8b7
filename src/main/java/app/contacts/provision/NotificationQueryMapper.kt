/*
 * Rx function that maps a device to a Single of its trip events. The query uses the device udid
 * and MapConfigProvider's trip types, plus an optional date window and count.
 */
package app.contacts.provision

import com.dallenia.safepath.family.core.data.model.Device
import io.reactivex.functions.Function
import java.util.Calendar
import java.util.Date

class NotificationQueryMapper(private val context: MapConfigProvider, private val date: Date?, private val count: Int?) :
  Function<Any, Any> {
  override fun apply(t: Any): Any {
    // Only the first emission of the events query is kept, and an empty query fails with an error.
    return context.familyEventService
        .getDeviceEvents(
            (t as Device).udid,
            MapConfigProvider.tripTypes,
            date,
            date?.let {
              // With a date, the end bound is the same time one calendar day later, e.g. 10:00 on
              // the 3rd gives 10:00 on the 4th; with no date both bounds are null.
              val calendar = Calendar.getInstance()
              calendar.time = it
              calendar.add(Calendar.DAY_OF_MONTH, 1)
              calendar.time
            },
            count
        )
        .firstOrError()
  }
}
