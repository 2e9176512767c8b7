/*
 * An Rx Consumer that ignores its value and shows the activity's progress indicator.
 */
package app.onboarding.profile

import com.dallenia.safepath.family.core.activity.privacy.PrivacyStatementActivity
import io.reactivex.functions.Consumer

class ShowLoadingConsumer<T>(val activity: PrivacyStatementActivity) : Consumer<T> {
    override fun accept(t: T) = activity.setProgressVisible(true, null)
}
