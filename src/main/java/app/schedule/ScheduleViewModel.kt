/*
 * Has no logic of its own: it extends a0 and exposes a profile repository and a dispatcher
 * provider.
 */
package app.schedule

import app.family.devices.ProfileRepository
import app.ui.util.DispatcherProvider
import s2.s.a0

class ScheduleViewModel(
    val profileService: ProfileRepository,
    val schedulerProvider: DispatcherProvider,
) : a0()
