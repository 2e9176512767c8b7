package app.injection.context

import com.dallenia.safepath.family.core.activity.internethistory.InternetHistoryActivity

/**
 * Each call runs queueAllTypes on the held activity, which it keeps referenced.
 */
class LoadDataReference(private val activity: InternetHistoryActivity) : () -> Unit {

    @Override
    override fun invoke() {
        activity.queueAllTypes()
    }
}
