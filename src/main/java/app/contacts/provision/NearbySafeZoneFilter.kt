/*
 * Stream predicate deciding whether a safe zone matches a given location; the actual test is done
 * by h.w0.
 */
package app.contacts.provision

import android.location.Location
import b.l.e.x.h
import com.dallenia.safepath.family.core.data.model.SafeZone
import java.util.function.Predicate

class NearbySafeZoneFilter(private val location: Location?) : Predicate<SafeZone> {
    override fun test(t: SafeZone): Boolean {
        // A null location, or a zone whose location is null, yields false.
        return location?.let { location ->
            t.location?.let {
                h.w0(location, t)
            }

        } ?: false

    }
}
