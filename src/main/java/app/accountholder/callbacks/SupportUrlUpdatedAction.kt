package app.accountholder.callbacks

import io.reactivex.functions.Action

/**
 * A stateless completion action that only logs the support URL update.
 */
object SupportUrlUpdatedAction : Action {
    override fun run() {
        timber.log.Timber.d("Support URL is updated")
    }
}
