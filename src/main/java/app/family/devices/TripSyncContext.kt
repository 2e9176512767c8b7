package app.family.devices

import app.family.repository.impl.CrudRepository
import com.dallenia.safepath.family.core.data.model.notification.Trip
import com.dallenia.safepath.family.core.drive.DriveManager

/**
 * Bundles the dependencies TripSyncMapper reads. ownUdid is stamped on every event it builds.
 */
class TripSyncContext(
    val ownUdid: String,
    val tripRepository: CrudRepository<Any, Trip>,
    val familyEventService: FamilyEventRepository,
    val accountService: AccountRepository,
    val driveManager: DriveManager
) : TripSyncContract
