/*
 * Clears both the finding and the checking flags of the find activity in one step.
 */
package app.homebase

import com.dallenia.safepath.family.core.activity.homebase.HomeBaseFindActivity
import io.reactivex.functions.Action

class ResetFindStateAction(private val activity: HomeBaseFindActivity) : Action {
    override fun run() {
        activity.apply {
            isFinding = false
            isChecking = false
        }
    }
}
