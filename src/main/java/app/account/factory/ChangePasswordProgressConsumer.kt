/*
 * Shows the activity's progress indicator when subscribed via doOnSubscribe, ignoring the received
 * value.
 */
package app.account.factory

import com.dallenia.safepath.family.core.activity.auth.changepassword.ChangePasswordActivity

internal class ChangePasswordProgressConsumer<T>(private val activity: ChangePasswordActivity) : io.reactivex.functions.Consumer<T> {
    override fun accept(t: T) {
        activity.setProgressVisible(true, null)
    }

}
