/*
 * Drives a trip's detection states. Each event method passes a GPS fix, motion sample, recognized
 * activity, detection mode or manual-drive text to the current state handler, which answers with
 * the next DriveState2 or null. switchUserState then builds the handler for that state, exchanges
 * state holders between the old and new handlers, and broadcasts the transition locally. start
 * must run first to create the initial handler and set started; until then the event methods
 * return without asking a handler. Those methods and start are synchronized on the machine, and
 * stateData and locationSource are passed to the handlers.
 */
package app.upload;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.core2.Logger2;
import app.drive.callback.TripManager;
import app.helpers.Helpers;

import com.gallevo.sdk.GallevoDriveDetectionMode;
import com.gallevo.sdk.data.RecognizedActivity;
import com.gallevo.sdk.detection.DriveEndingDetector;
import com.gallevo.sdk.detection.HighPowerReadyState;
import com.gallevo.sdk.detection.InDriveState;
import com.gallevo.sdk.detection.ManualDriveState;
import com.gallevo.sdk.detection.MaybeInDriveState;
import com.gallevo.sdk.detection.PartialTripState;
import com.gallevo.sdk.detection.StateMachineReceivers;
import com.gallevo.sdk.detection.TeardownState;
import com.gallevo.sdk.detection.TripEndState;
import com.gallevo.sdk.detection.WalkingDriveEndDetector;
import com.gallevo.sdk.utilities.Clock;

import java.util.concurrent.TimeUnit;

/**
 * TripStateMachine represents various states in which a particular drive can be.
 */
public class TripStateMachine {
    private static final String TAG = "TripStateMachine";
    /**
     * Holds the driveDetector constructor argument and is passed to the handlers' onEnter and
     * process calls.
     */
    public TripManager locationSource;
    public GallevoDriveDetectionMode detectionMode;
    public TripStateMachine2 currentState;
    public boolean started = false;
    public ActivityPair startInfo;
    public LocalReceiver receiver;
    public Context context;
    public Gate stateData;
    public TripManager tripManager;

    public TripStateMachine(GallevoDriveDetectionMode gallevoDriveDetectionMode,
            TripManager driveDetector, TripManager tripManager, Context context) {
        locationSource = driveDetector;
        stateData = new Gate();
        detectionMode = gallevoDriveDetectionMode;
        this.tripManager = tripManager;
        this.context = context;
        // From construction on, the receiver holds this machine and listens on the local
        // broadcaster for the HIGH_ACCURACY_UNAVAILABLE action.
        receiver = new StateMachineReceivers.HighAccuracyUnavailableReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(
                "com.gallevo.sdk.HIGH_ACCURACY_UNAVAILABLE");
        receiver.register(LocalBroadcaster.getInstance(context), intentFilter);
    }

    /**
     * Creates instance of state handler for input state.
     *
     * @return the state handler, or null for a state without one.
     */
    public final TripStateMachine2 createStateHandler(
            DriveState2 input, String str) {
        TripStateMachine2 transition = null;
        // Handlers are chosen by ordinal, so reordering DriveState2's constants changes which
        // handler each state gets. Ordinal 0 and any ordinal past 9 leave the result null. For
        // example, ordinal 2 builds MaybeInDriveState with the startInfo stored by start.
        switch (input.ordinal()) {
            case 1:
                transition = new PartialTripState(this);
                break;
            case 2:
                transition = new MaybeInDriveState(this, context, startInfo, locationSource);
                break;
            case 3:
                transition = new HighPowerReadyState(this);
                break;
            case 4:
                transition = new InDriveState(this, stateData);
                break;
            case 5:
                transition = new DriveEndingDetector(this);
                break;
            case 6:
                transition = new WalkingDriveEndDetector(this);
                break;
            case 7:
                transition = new ManualDriveState(str, this, locationSource);
                break;
            case 8:
                transition = new TripEndState(this);
                break;
            case 9:
                transition = new TeardownState(this);
                break;
            default:
                new IllegalStateException(Helpers.newBuilder("Cannot transition to state: ").append(input.name()).toString());
                break;
        }
        return transition;
    }

    public final void switchUserState(DriveState2 userState, String optional) {
        if (userState == null) {
            return;
        }
        // No switch happens before a current state exists, when its holder has no state, or when
        // the target equals the current state, so repeated events for the same state change
        // nothing.
        if (currentState == null || currentState.stateHolder.state == null || currentState
                .stateHolder.state == userState) {
            return;
        }
        Logger2.debug(TAG,
                "switchUserState",
                Helpers.newBuilder("UserState changing from ").append(currentState.stateHolder.state.name()).append(" to ").append(
                        userState.name()).toString());
        // The new handler is created and made current first. The old handler then gets onEnter
        // with the new holder, and the new handler gets process with the old holder.
        TripStateMachine2 transition = currentState;
        currentState = createStateHandler(userState, optional);
        transition.onEnter(currentState.stateHolder, locationSource);
        currentState.process(transition.stateHolder, locationSource, stateData);
        DriveState2 from = transition.stateHolder.state;
        // Read after process has run, so it shows the new holder's state at that point.
        DriveState2 to = currentState.stateHolder.state;
        EnumPair details = new EnumPair(from, to);
        // The from and to states travel as an EnumPair extra whose key is the same string as the
        // action.
        Intent intent = new Intent();
        intent.setAction("trip_state_machine_transition_event");
        intent.putExtra("trip_state_machine_transition_event",
                details);
        LocalBroadcaster.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Starts the state machine from an intermediate state.
     *
     * @param userState state from which state machine needs to be initialised.
     */
    public synchronized void start(DriveState2 userState,
            String str, ActivityPair info) {
        // The first handler processes a START holder that carries kTripStartReason from
        // info.trigger.value, so info must be non-null.
        TripStateMachine2.StateHolder transition = new TripStateMachine2.StateHolder();
        transition.state = DriveState2.START;
        transition.data.attributes.put("kTripStartReason", info.trigger.value);
        Logger2
                .debug(TAG,
                        "start",
                        "UserState starting with %s",
                        userState.name());
        // Stored before the handler is built, because the MaybeInDriveState case reads startInfo.
        startInfo = info;
        currentState =
                createStateHandler(userState, str);
        currentState.process(transition, locationSource, stateData);
        // Set only after process returns; until then the event methods ignore their input.
        started = true;
    }

    public synchronized void startManualDrive(String str) {
        if (!started) {
            Logger2.debug(TAG, "startManualDrive", "TripStateMachine not started");
            return;
        }
        // The text goes both to the current handler and, as optional, to createStateHandler, where
        // only ManualDriveState takes it.
        switchUserState(currentState.onStringEvent(str), str);
    }

    /** A GPS fix goes to the current state, which may move the machine on. */
    public synchronized void onGps(com.gallevo.sdk.data.GPS gps) {
        if (!started) {
            Logger2.debug(TAG, "processGPS", "TripStateMachine not started");
            return;
        }
        switchUserState(currentState.onGps(gps), null);
    }

    public synchronized void onMotion(com.gallevo.sdk.data.Motion motion) {
        if (!started) {
            return;
        }
        switchUserState(currentState.onMotion(motion), null);
    }

    public synchronized void onDetectionMode(GallevoDriveDetectionMode mode) {
        // Recorded before the started check, so the latest mode is kept even when no state is
        // running.
        detectionMode = mode;
        if (!started) {
            return;
        }
        switchUserState(currentState.onDetectionMode(mode), null);
    }

    public synchronized void onRecognizedActivity(RecognizedActivity recognizedActivity) {
        if (!started) {
            Logger2.debug(TAG, "processRecognizedActivity",
                    "TripStateMachine not started");
            return;
        }
        // Activities generated more than two minutes (120000 ms) ago are dropped. One that is 150
        // s old gives 150000 > 120000 and is ignored, while one exactly 120000 ms old is still
        // processed.
        if (Clock.now() - recognizedActivity.generatedAtTimestamp > TimeUnit.MINUTES
                .toMillis(2)) {
            return;
        }
        DriveState2 successor = currentState.onActivity(recognizedActivity);
        switchUserState(successor, null);
    }
}
