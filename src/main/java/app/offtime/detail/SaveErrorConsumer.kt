package app.offtime.detail

import b.l.e.x.h
import com.dallenia.safepath.family.core.activity.parentalcontrol.offtime.detail.OffTimeDetailsActivity
import io.reactivex.functions.Consumer

class SaveErrorConsumer<T>(
    private val activity: OffTimeDetailsActivity
) : Consumer<Throwable> {
    /**
     * Maps the error to its type and shows it; the listener handles a conflict on dismiss.
     */
    override fun accept(e: Throwable) {
        // The dialog needs the mapped error, so its dismiss listener can check for a conflict.
        val error = h.k0(e)
        activity.showErrorDialog(error, ConflictDismissListener(activity, error))
    }
}
