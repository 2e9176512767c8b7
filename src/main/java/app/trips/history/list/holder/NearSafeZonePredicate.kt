/*
 * Accepts a safe zone only when the held location is non-null, the zone has a location, and
 * LocationUtils reports the point as near it; a null location rejects every zone.
 */
package app.trips.history.list.holder

import android.location.Location
import app.location.LocationUtils
import com.dallenia.safepath.family.core.data.model.SafeZone
import java.util.function.Predicate

internal class NearSafeZonePredicate(private val location: Location?) : Predicate<SafeZone?> {

    override fun test(safeZone: SafeZone?): Boolean {
        return this.location != null && safeZone!!.location != null && LocationUtils.isNearSafeZone(this.location, safeZone)
    }
}
