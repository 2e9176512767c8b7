package app.auth.fido;

import android.app.Activity;

import auth.feature.RasAuthcodeResponse;
import b.v.f.session.SessionAction;
import app.session.biometric.AuthRequestBase;
import app.session.biometric.BiometricAuthEvent;
import app.auth.model2.UserInfo;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

/**
 * Holds one BasAuthClient, created from the Activity given when the facade is constructed.
 */
public class AuthFacade {
    public static AuthFacade instance;
    public BasAuthClient client;

    public AuthFacade(Activity activity) throws ASDKException {
        client = new BasAuthClient(activity);
    }

    /**
     * Only the first call's activity is used; later calls return the existing instance whatever
     * activity they pass.
     */
    public static synchronized AuthFacade getInstance(Activity activity) throws ASDKException {
        if (instance == null) {
            instance = new AuthFacade(activity);
        }
        return instance;
    }

    public u2.d.p<RasAuthcodeResponse> authenticate(
            final UserInfo transaction,
            final String uuid,
            final String token,
            final boolean biometricEnabled) {

        final BasAuthClient basAuthClient = client;

        // One builder is shared by every stage of this flow, so all their params and times end up
        // in the same session record.
        final SessionAction.Builder eventData = new SessionAction.Builder();

        final u2.d.p<String> initRequest = basAuthClient.buildBasAuthInitRequest(transaction, uuid, token);
        final io.reactivex.Scheduler scheduler = io.reactivex.schedulers.Schedulers.io();
        // Stage order matters: AuthActionMapper writes the action fields to eventData before the
        // FIDO message handler and response mapper run.
        return initRequest
                .H(scheduler)
                .y(scheduler)
                .s(new AuthActionMapper(basAuthClient, eventData), false, Integer.MAX_VALUE)
                .s(new FidoMessageHandler(basAuthClient, transaction, uuid, token, biometricEnabled), false, Integer.MAX_VALUE)
                .s(new FidoResponseFlowMapper(basAuthClient, transaction, biometricEnabled), false, Integer.MAX_VALUE);
    }

    public u2.d.p<AuthRequestBase> signUp(
            final String sessionToken,
            final UserInfo transaction,
            final String uuid,
            final boolean biometricDisabled,
            final BiometricAuthEvent biometricAuthEvent) {

        final BasAuthClient basAuthClient = client;

        final SessionAction.Builder eventData = new SessionAction.Builder();

        // The emitter builds a signed delete-registration request. ApiStartSubscriber then records
        // that request's URL and start time in eventData.
        final DeleteRegistrationEmitter emitter = new DeleteRegistrationEmitter(basAuthClient, uuid, transaction, sessionToken);
        final u2.d.p generalRequest = new u2.d.f0.e.e.h<>(emitter);
        final ApiStartSubscriber apiStartSubscriber = new ApiStartSubscriber(basAuthClient, eventData);
        final io.reactivex.functions.Consumer<Object> emptyConsumer = io.reactivex.internal.functions.Functions.emptyConsumer();
        final io.reactivex.functions.Action emptyAction = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
        final u2.d.p startedRequest = generalRequest.o(apiStartSubscriber, emptyConsumer, emptyAction, emptyAction);
        final io.reactivex.Scheduler scheduler = io.reactivex.schedulers.Schedulers.io();

        // DeregisterMapper and BasAuthErrorHandler get the same eventData and sessionToken, so
        // success and error are recorded against one session record.
        return startedRequest
                .H(scheduler)
                .y(scheduler)
                .s(new DeregisterMapper(basAuthClient, eventData, sessionToken), false, Integer.MAX_VALUE)
                .o(new BasRegisteredFlagSetter(basAuthClient), emptyConsumer, emptyAction, emptyAction)
                .o(emptyConsumer, new BasAuthErrorHandler(basAuthClient, eventData, sessionToken), emptyAction, emptyAction)
                .w(new AuthResultFactory(basAuthClient))
                .j(new ConditionalSessionTransformer(
                        basAuthClient,
                        biometricDisabled,
                        biometricAuthEvent,
                        sessionToken,
                        uuid,
                        transaction));

    }
}
