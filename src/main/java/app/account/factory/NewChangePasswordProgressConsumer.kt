/*
 * Shows the newer screen's progress indicator when the change request is subscribed; the received
 * value is ignored.
 */
package app.account.factory

import com.dallenia.safepath.family.core.activity.auth.changepassword.NewChangePasswordActivity

internal class NewChangePasswordProgressConsumer<T>(private val activity: NewChangePasswordActivity) : io.reactivex.functions.Consumer<T>{
    override fun accept(t: T) {
        activity.setProgressVisible(true, null)
    }

}
