/*
 * Sends a check-in command to the device repository when the action button is tapped. The command
 * is built from the tracker's last stored address and location, and the start, success and error
 * outcomes are passed to the activity through three small callback classes.
 */
package app.checkin.listeners;

import android.view.View;

import com.dallenia.safepath.family.core.activity.checkin.CheckInActivity;
import com.dallenia.safepath.family.core.data.model.command.CheckInCommand;

import io.reactivex.disposables.CompositeDisposable;

public final class CheckInClickListener implements View.OnClickListener {
    public final CheckInActivity activity;

    public CheckInClickListener(CheckInActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CheckInActivity checkInActivity = this.activity;
        io.reactivex.disposables.CompositeDisposable disposables = checkInActivity.disposables;
        LocationTracker presenter = checkInActivity.presenter;
        // The send is subscribed on the io scheduler and observed on the ui scheduler, so the
        // callbacks can touch views. Holding the subscription in the activity's
        // CompositeDisposable lets it be disposed together with the others.
        disposables.add(presenter.repository.sendDeviceCommand(presenter.requestName, new CheckInCommand(b.l.e.x.h.o0(presenter.address), presenter.location)).observeOn(presenter.schedulers.ui()).subscribeOn(presenter.schedulers.io()).doOnSubscribe(new CheckInStartedConsumer(checkInActivity)).subscribe(new CheckInCompleteAction(checkInActivity), new CheckInErrorConsumer(checkInActivity)));
    }
}
