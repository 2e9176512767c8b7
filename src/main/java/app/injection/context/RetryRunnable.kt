/*
 * An Rx Action that asks the activity to load its next history type when run.
 */
package app.injection.context

import com.dallenia.safepath.family.core.activity.internethistory.InternetHistoryActivity
import io.reactivex.functions.Action

class RetryRunnable(private val activity: InternetHistoryActivity) : Action {

    @Override
    override fun run() {
        activity.loadNextType()
    }
}
