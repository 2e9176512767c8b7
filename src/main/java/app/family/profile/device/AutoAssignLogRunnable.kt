/*
 * Completion action that logs, at info level, which auto-assign value was applied.
 */
package app.family.profile.device

import io.reactivex.functions.Action

class AutoAssignLogRunnable constructor(private val autoAssign: Boolean) : Action {
    override fun run() {
        timber.log.Timber.i("Homebase is set to auto-assign: $autoAssign")
    }
}
