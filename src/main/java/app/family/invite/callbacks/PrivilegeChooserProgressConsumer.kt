/*
 * Shows the privilege chooser's progress indicator for any value it receives, ignoring the value
 * itself.
 */
package app.family.invite.callbacks

import com.dallenia.safepath.family.core.activity.invite.PrivilegeChooserActivity
import io.reactivex.functions.Consumer

class PrivilegeChooserProgressConsumer<T> (
        private val activity : PrivilegeChooserActivity
    ) : Consumer<T> {
    override fun accept(o : T ) = activity.setProgressVisible(true, null)
}
