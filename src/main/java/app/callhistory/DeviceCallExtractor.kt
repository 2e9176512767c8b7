/*
 * Casts each event's data to DeviceCall. Any other data type fails the stream through onError.
 */
package app.callhistory

import com.dallenia.safepath.family.core.data.model.FamilyEvent
import com.dallenia.safepath.family.core.data.model.notification.DeviceCall
import io.reactivex.functions.Function

val DeviceCallExtractor = Function<FamilyEvent<*>, DeviceCall> { familyEvent -> familyEvent.getData() as DeviceCall }
