/*
 * Completes a standard sign-in for AuthJobIntentService: it records analytics and error-reporter
 * events, registers the device without a code, saves the account, and then refreshes geofences,
 * sends wearable data and posts the result on the event bus. Each step blocks the calling thread,
 * and the first failure is sent through h.k0 to notifySignInError and ends the method.
 */
package app.auth.jobs;

import app.ui.util.WearHelper;

import com.dallenia.safepath.family.core.data.model.AuthenticationResult;
import com.dallenia.safepath.family.core.geofence.GeofenceJobIntentService;
import com.dallenia.safepath.family.core.jobintentservice.authentication.AuthJobIntentService;

import b.l.e.x.h;
import io.reactivex.functions.Consumer;

public final class SignInSuccessConsumer implements Consumer {
    public final AuthJobIntentService service;

    public SignInSuccessConsumer(AuthJobIntentService authJobIntentService) {
        this.service = authJobIntentService;
    }

    @Override
    public final void accept(Object obj) {
        AuthJobIntentService authJobIntentService = this.service;
        AuthenticationResult authenticationResult = (AuthenticationResult) obj;
        // These events are logged before registration, so they are recorded even when a later step
        // fails.
        authJobIntentService.analytics.logEvent("SignInSuccess");
        authJobIntentService.analytics.logEvent("login");
        authJobIntentService.errorReporter.sendEvent(authJobIntentService, "SignInSuccess");
        w2.a.d.f("ONCE_ONBOARDING");
        h.Y0(authenticationResult);
        Throwable error = authJobIntentService.deviceRepository.registerDevice().blockingGet();
        if (error != null) {
            timber.log.Timber.e(error);
            authJobIntentService.notifySignInError(h.k0(error));
            return;
        }
        // Unlike the OTP path, no device-data sync follows the save.
        Throwable saveError = authJobIntentService.saveAccount(authenticationResult).blockingGet();
        if (saveError != null) {
            authJobIntentService.notifySignInError(h.k0(saveError));
            return;
        }
        GeofenceJobIntentService.enqueueRefresh(authJobIntentService, true);
        WearHelper.sendSessionData(authJobIntentService);
        WearHelper.sendAccountInfo(authJobIntentService);
        authJobIntentService.eventBus.g(authenticationResult);
    }
}
