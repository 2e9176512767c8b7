/*
 * Holds the udid, repositories, event service and drive manager that TripSyncMapper reads when
 * turning stored trips into sync work.
 */
package app.family.devices

import app.family.repository.impl.Repository
import com.dallenia.safepath.family.core.data.model.notification.Trip
import com.dallenia.safepath.family.core.drive.DriveManager

class TripSyncContext(
    val ownUdid: String,
    val tripRepository: Repository<Trip>,
    val familyEventService: FamilyEventRepository,
    val accountService: AccountRepository,
    val driveManager: DriveManager
) : TripSyncContract
