package app.parental.control.shared.core.dialog

import app.family.devices.ProfileRepository
import s2.b.k.f

/**
 * What the reward screen's confirmation needs: the screen it shows on and the profiles it names
 * the rewarded one from. The confirmation closes itself after DISMISS_DELAY milliseconds.
 */
class ProfileRewardTimeLimitConfirmDialog(val activity: f, val profileService: ProfileRepository) {

    companion object {
        const val DISMISS_DELAY = 3000L
    }
}
