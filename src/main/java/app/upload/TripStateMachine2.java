package app.upload;

import app.drive.callback.TripManager;
import com.gallevo.sdk.GallevoDriveDetectionMode;
import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.Motion;
import com.gallevo.sdk.data.RecognizedActivity;

/**
 * Base for one drive state. Each handler returns the next DriveState2, and stateHolder carries the
 * current state with its attributes.
 */
public abstract class TripStateMachine2 {
    public static class StateHolder {
        public AttributeHolder data = new AttributeHolder();
        public DriveState2 state;
    }

    public StateHolder stateHolder = new StateHolder();
    public final TripStateMachine transitionListener;

    /**
     * The default does nothing on entering a state. Subclasses override it as needed.
     */
    public void onEnter(StateHolder stateHolder, TripManager tripController) {
    }

    public abstract DriveState2 nextState();

    public abstract DriveState2 onActivity(RecognizedActivity recognizedActivity);

    public abstract DriveState2 onDetectionMode(GallevoDriveDetectionMode gallevoDriveDetectionMode);

    public abstract DriveState2 onGps(GPS gps);

    public abstract DriveState2 onMotion(Motion motion);

    public abstract DriveState2 onStringEvent(String str);

    public abstract void process(StateHolder stateHolder, TripManager tripController, Gate gate);

    public TripStateMachine2(DriveState2 driveState, TripStateMachine tripStateMachine, int index) {
        this.stateHolder.state = driveState;
        this.transitionListener = tripStateMachine;
    }

    // The exception is created but not thrown.
    public void reportIllegalState(String str) {
        // The message reads the current state's name, so this needs stateHolder.state to be
        // non-null.
        new IllegalStateException("Illegal state " + this.stateHolder.state.name() + " msg: " + str);
    }

    // The exception is created but not thrown.
    public void reportIllegalTransition(DriveState2 driveState) {
        new IllegalStateException("Illegal TSM state " + this.stateHolder.state.name() + " from " + driveState.name());
    }

    /**
     * Stores the end reason in the holder's data before returning END, so the reason travels with
     * that data.
     */
    public DriveState2 endOnMaxTripTime() {
        this.stateHolder.data.attributes.put("kTripEndReason", "MaxTripTime");
        return DriveState2.END;
    }
}
