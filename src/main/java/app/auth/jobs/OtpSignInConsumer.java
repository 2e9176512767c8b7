/*
 * Handles a successful OTP authentication by running each step synchronously on the calling thread
 * and stopping at the first failure, which goes through h.k0 to notifySignInError. Registration
 * must succeed before the account is saved, and the device sync is deferred so it starts only
 * after saving completes. Only when every step succeeds does it enqueue a geofence refresh, send
 * session and account data through WearHelper, and post the AuthenticationResult on the event bus.
 */
package app.auth.jobs;

import app.ui.util.WearHelper;

import com.dallenia.safepath.family.core.data.model.AuthenticationResult;
import com.dallenia.safepath.family.core.data.model.authentication.OtpCredential;
import com.dallenia.safepath.family.core.geofence.GeofenceJobIntentService;
import com.dallenia.safepath.family.core.jobintentservice.authentication.AuthJobIntentService;

import java.util.Objects;

import b.l.e.x.h;
import io.reactivex.Completable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.completable.CompletableDefer;
import io.reactivex.internal.operators.completable.CompletableFromSingle;
import io.reactivex.Single;

// Registers the device with the OTP code, then saves the account and syncs the device data.
public final class OtpSignInConsumer implements Consumer {
    public final AuthJobIntentService service;
    public final OtpCredential credential;

    public OtpSignInConsumer(AuthJobIntentService authJobIntentService, OtpCredential otpCredential) {
        this.service = authJobIntentService;
        this.credential = otpCredential;
    }

    @Override
    public final void accept(Object obj) {
        AuthJobIntentService authJobIntentService = this.service;
        OtpCredential otpCredential = this.credential;
        AuthenticationResult authenticationResult = (AuthenticationResult) obj;
        Objects.requireNonNull(authJobIntentService);
        h.Y0(authenticationResult);
        Single registration = authJobIntentService.deviceRepository.registerDeviceWithCode(otpCredential.getCode(),
                WearHelper.deviceModel());
        Objects.requireNonNull(registration);
        // Wrapping the Single drops its value; blockingGet on the Completable returns the error
        // instead of throwing it, or null on success.
        Throwable error = new CompletableFromSingle<>(registration).blockingGet();
        if (error != null) {
            // Only this registration failure is logged with Timber; a save or sync failure below
            // is reported without logging.
            timber.log.Timber.e(error);
            authJobIntentService.notifySignInError(h.k0(error));
            return;
        }
        Completable saveAccount = authJobIntentService.saveAccount(authenticationResult);
        AuthJobIntentService authJobIntentService2 = this.service;
        // CompletableDefer delays DeviceSyncCallable.call until andThen subscribes to it, which
        // happens after saveAccount completes; an error from either step comes back as saveError.
        Throwable saveError = saveAccount.andThen(new CompletableDefer(new DeviceSyncCallable(authJobIntentService2))).blockingGet();
        if (saveError != null) {
            authJobIntentService2.notifySignInError(h.k0(saveError));
            return;
        }
        GeofenceJobIntentService.enqueueRefresh(authJobIntentService2, true);
        WearHelper.sendSessionData(authJobIntentService2);
        WearHelper.sendAccountInfo(authJobIntentService2);
        authJobIntentService2.eventBus.g(authenticationResult);
    }
}
