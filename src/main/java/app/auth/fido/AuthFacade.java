/*
 * Entry point for the FIDO flows, held as a static singleton that owns one BasAuthClient. Each
 * call creates a fresh SessionAction builder and passes that same instance to every step of its
 * chain, so start fields, end times and errors set by different steps end up in one recorded
 * action. Both chains subscribe and observe on the io scheduler. Every flatMap uses delayErrors
 * false with unbounded concurrency, so an error is passed on at once.
 */
package app.auth.fido;

import android.app.Activity;

import auth.feature.RasAuthcodeResponse;
import b.v.f.session.SessionAction;
import app.session.biometric.AuthRequestBase;
import app.session.biometric.BiometricAuthEvent;
import app.auth.model2.UserInfo;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

public class AuthFacade {
    public static AuthFacade instance;
    public BasAuthClient client;

    public AuthFacade(Activity activity) throws ASDKException {
        client = new BasAuthClient(activity);
    }

    /**
     * Synchronized so that two first calls cannot create two instances. Only the first call uses
     * its activity; later calls return the existing facade whatever activity they pass.
     */
    public static synchronized AuthFacade getInstance(Activity activity) throws ASDKException {
        if (instance == null) {
            instance = new AuthFacade(activity);
        }
        return instance;
    }

    /**
     * Authentication chain: AuthActionMapper records the auth event and turns the init response
     * into a FIDO message. That message then goes through FidoMessageHandler and
     * FidoResponseFlowMapper, whose output is what the caller receives.
     */
    public io.reactivex.Observable<RasAuthcodeResponse> authenticate(
            final UserInfo transaction,
            final String uuid,
            final String token,
            final boolean biometricEnabled) {

        final BasAuthClient basAuthClient = client;

        // A new builder per call keeps the events of separate calls from mixing on one builder.
        final SessionAction.Builder eventData = new SessionAction.Builder();

        final io.reactivex.Observable<String> initRequest = basAuthClient.buildBasAuthInitRequest(transaction, uuid, token);
        final io.reactivex.Scheduler scheduler = io.reactivex.schedulers.Schedulers.io();
        return initRequest
                .subscribeOn(scheduler)
                .observeOn(scheduler)
                .flatMap(new AuthActionMapper(basAuthClient, eventData), false, Integer.MAX_VALUE)
                .flatMap(new FidoMessageHandler(basAuthClient, transaction, uuid, token, biometricEnabled), false, Integer.MAX_VALUE)
                .flatMap(new FidoResponseFlowMapper(basAuthClient, transaction, biometricEnabled), false, Integer.MAX_VALUE);
    }

    /**
     * The chain starts with the request built by DeleteRegistrationEmitter and records its route
     * and start time before DeregisterMapper runs. BasRegisteredFlagSetter, BasAuthErrorHandler
     * and AuthResultFactory follow, and ConditionalSessionTransformer applies last with the
     * biometric settings and session data.
     */
    public io.reactivex.Observable<AuthRequestBase> signUp(
            final String sessionToken,
            final UserInfo transaction,
            final String uuid,
            final boolean biometricDisabled,
            final BiometricAuthEvent biometricAuthEvent) {

        final BasAuthClient basAuthClient = client;

        final SessionAction.Builder eventData = new SessionAction.Builder();

        final DeleteRegistrationEmitter emitter = new DeleteRegistrationEmitter(basAuthClient, uuid, transaction, sessionToken);
        final io.reactivex.Observable generalRequest = new io.reactivex.internal.operators.observable.ObservableCreate<>(emitter);
        final ApiStartSubscriber apiStartSubscriber = new ApiStartSubscriber(basAuthClient, eventData);
        // This doOnNext sits upstream of DeregisterMapper, so the start fields are on the builder
        // before the call they describe is made.
        final io.reactivex.Observable startedRequest = generalRequest.doOnNext(apiStartSubscriber);
        final io.reactivex.Scheduler scheduler = io.reactivex.schedulers.Schedulers.io();

        return startedRequest
                .subscribeOn(scheduler)
                .observeOn(scheduler)
                .flatMap(new DeregisterMapper(basAuthClient, eventData, sessionToken), false, Integer.MAX_VALUE)
                .doOnNext(new BasRegisteredFlagSetter(basAuthClient))
                .doOnError(new BasAuthErrorHandler(basAuthClient, eventData, sessionToken))
                .map(new AuthResultFactory(basAuthClient))
                .compose(new ConditionalSessionTransformer(
                        basAuthClient,
                        biometricDisabled,
                        biometricAuthEvent,
                        sessionToken,
                        uuid,
                        transaction));

    }
}
