/*
 * Receives the reverse-geocoding result that LocationTracker asks for after each accepted fix. It
 * stores the Address on the tracker and makes the check-in screen's progress wheel and title match
 * the outcome.
 */
package app.checkin.listeners;

import android.location.Address;



import com.dallenia.safepath.family.core.activity.checkin.CheckInActivity;

public class AddressCallback implements app.location.api.AddressCallback {
    public final LocationTracker tracker;

    public AddressCallback(LocationTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onError() {
        LocationTracker locationTracker = this.tracker;
        // When a lookup fails, the stored address is cleared, so a check-in sent now is built from
        // a null address. The wheel and title both become INVISIBLE (4).
        locationTracker.address = null;
        CheckInActivity checkInActivity = (CheckInActivity) locationTracker.resultListener;
        checkInActivity.binding.progressWheel.setVisibility(4);
        checkInActivity.binding.titleText.setVisibility(4);
    }

    @Override
    public void onAddress(double latitude, double longitude, Address address) {
        LocationTracker locationTracker = this.tracker;
        locationTracker.address = address;
        CheckInActivity checkInActivity = (CheckInActivity) locationTracker.resultListener;
        checkInActivity.binding.progressWheel.setVisibility(4);
        // The wheel that the tracker showed when the lookup began is hidden again, and the title
        // is made VISIBLE (0) before its text is filled in.
        checkInActivity.binding.titleText.setVisibility(0);
        checkInActivity.binding.titleText.setText(b.l.e.x.h.o0(address));
    }
}
