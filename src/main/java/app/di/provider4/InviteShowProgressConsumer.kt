/*
 * Consumer that ignores the received value and shows the invite activity's progress indicator each
 * time it is called.
 */
package app.di.provider4

import com.valsaro.familycontrols.activity.privacy.TmobilePrivacyStatementInviteActivity
import io.reactivex.functions.Consumer

internal class InviteShowProgressConsumer<T>(
        private val activity: TmobilePrivacyStatementInviteActivity
) : Consumer<T> {

    override fun accept(it: T) {
        activity.setProgressVisible(true, null)
    }
}
