/*
 * When a contact patch fails, hides progress and passes the throwable, converted by k0, to the
 * activity's findByRequest.
 */
package app.contactlist.actions

import com.dallenia.safepath.family.core.activity.detail.contactlist.ContactListActivity
import timber.log.Timber
import io.reactivex.functions.Consumer

class PatchErrorConsumer2<T>(val activity: ContactListActivity): Consumer<T> {
    override fun accept(throwable: T) {
        // Throws ClassCastException if the value is not a Throwable.
        val throwable = throwable as Throwable
        Timber.d("Error patching contacts")
        activity.setProgressVisible(false, null)
        activity.findByRequest(b.l.e.x.h.k0(throwable))
    }

}
