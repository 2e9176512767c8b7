package app.accountholder.callbacks

import io.reactivex.functions.Action

/**
 * Stateless, so a single shared instance; completion is only logged.
 */
object SupportUrlUpdatedAction : Action {
    override fun run() {
        d3.a.a.d.a("Support URL is updated")
    }
}
