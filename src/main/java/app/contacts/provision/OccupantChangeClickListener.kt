/*
 * Applies an occupant role picked in a dialog to the trip shown on the trip details screen. On
 * click it dismisses the dialog and copies the trip event with the new role. It then sends a JSON
 * patch to the family event service and, on success, updates the local trip and the driving role
 * view. The role comes through a Ref shared with the dialog code, so its element is read at click
 * time.
 */
package app.contacts.provision

import android.view.View
import app.ui.util.DeviceUtils
import b.l.e.x.h
import com.dallenia.safepath.family.core.activity.detail.TripDetailsActivity
import com.dallenia.safepath.family.core.activity.detail.bottomSheetConstraintLayout
import com.dallenia.safepath.family.core.data.model.FamilyEvent
import com.dallenia.safepath.family.core.data.model.OccupantType
import com.dallenia.safepath.family.core.data.model.notification.Trip
import kotlin.jvm.internal.Ref
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.operators.maybe.MaybeIgnoreElementCompletable

class OccupantChangeClickListener(
    private val activity: TripDetailsActivity,
    private val dialog: b.l.a.c.s.d,
    private val role: Ref.ObjectRef<OccupantType>
) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        val disposables = activity.disposables
        val viewModel = activity.tripDetailViewModel
        val familyEvent = activity.familyEvent
        // Read here for the patch; the success handler reads role.element again later.
        val newRole = role.element
        // Copy of the event carrying the new role, diffed against the original into a patch
        val event = FamilyEvent<Trip>()
        event.date = familyEvent.date
        event.type = familyEvent.type
        event.udid = familyEvent.udid
        event.eventId = familyEvent.eventId
        event.id = familyEvent.id
        // The trip data is copied before the role is set, so the original event keeps the old role
        // and the patch sees the difference.
        event.data = familyEvent.data.copy()
        event.data.occupantType = newRole
        val completable = MaybeIgnoreElementCompletable(viewModel.familyEventService.patchEvent(familyEvent.id, DeviceUtils.createJsonPatch(event, familyEvent)))
            .subscribeOn(viewModel.schedulerProvider.io())
        // The patch runs on the io scheduler; progress shows on subscribe and hides on both
        // success and error, and the subscription is added to the activity's disposables.
        disposables.add(b.d.b.a.a.h(viewModel.schedulerProvider, completable,
            "familyEventService.patch\u2026n(schedulerProvider.ui())").doOnSubscribe(Consumer<Disposable> {
            activity.setProgressVisible(true, null)
        }).subscribe(Action {
            activity.setProgressVisible(false, null)
            // The local trip takes the new role only after the patch completes.
            activity.trip.occupantType = role.element
            activity.updateDrivingRole(activity.binding.bottomSheetConstraintLayout)
        }, Consumer<Throwable> { error ->
            activity.setProgressVisible(false, null)
            timber.log.Timber.w(error)
            activity.findByRequest(h.k0(error))
        }))
    }
}
