package app.family.profile.device

import io.reactivex.functions.Action

class AutoAssignLogRunnable constructor(private val autoAssign: Boolean) : Action {
    /**
     * Logs the value captured at construction, not the switch's current state.
     */
    override fun run() {
        d3.a.a.d.i("Homebase is set to auto-assign: $autoAssign")
    }
}
