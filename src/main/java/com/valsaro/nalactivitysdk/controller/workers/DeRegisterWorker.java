/*
 * Deregisters the biometric device as background work. It waits for the first access-token
 * response from sessionProvider and extracts its token. When the biometric library in bioService
 * is loaded, it passes the token, deviceInfo, a device id and the SEND_EMAIL and EMAIL_TEMPLATE_ID
 * input values to AuthFacade.signUp. The three static fields are shared by every instance and must
 * be set before the work runs, since they are read only when the stream executes. Token and
 * deregister responses and errors are logged verbosely along the way.
 */
package com.valsaro.nalactivitysdk.controller.workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import app.auth.login.AuthCallbacks;
import app.auth.login.AuthContext;
import app.auth.login.AuthSession;
import app.auth.login.BasAuthClientWrapper;
import app.auth.login.DeregisterErrorLogger;
import app.auth.login.DeregisterResponseLogger;
import app.auth.fido.AuthFacade;
import app.session.biometric.AuthRequestBase;
import app.session.biometric.BiometricAuthEvent;
import dat.change.model.DatResponse;
import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;
import app.auth.model2.UserInfo;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import s2.i0.e;

import io.reactivex.internal.operators.observable.ObservableSingleSingle;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * This worker is currently Fire and Forget.  Ie., no retries.
 */
public class DeRegisterWorker extends RxWorker {
    public static AuthContext bioService;
    public static UserInfo deviceInfo;
    public static AuthCallbacks sessionProvider;

    public DeRegisterWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Single<ListenableWorker.Result> createWork() {
        final e inputData = new e(getInputData());
        final boolean sendEmail = inputData.b("SEND_EMAIL", false);
        final String emailTemplateId = inputData.f("EMAIL_TEMPLATE_ID");

        // The cast requires sessionProvider to be a BasAuthClientWrapper; take(1) keeps only the
        // first token response, so later emissions never start a second deregister.
        Observable deregister = ((BasAuthClientWrapper) sessionProvider).getAccessObservable()

                .take(1L)
                .map(response -> ((DatResponse) response).datToken)
                .doOnNext(dat -> timber.log.Timber.v("bioDeregister: dat: " + dat, new Object[0]))

                .doOnError(error -> timber.log.Timber.v("bioDeregister: dat error: " + ((Throwable) error).getMessage(), new Object[0]))
                .flatMap(dat -> {
                    // These values are read when the token arrives, not when createWork is called,
                    // so changing the static fields in between changes what is sent.
                    final Context finalContext = getApplicationContext();
                    final String bioDeviceId = getBioDeviceId();
                    final AuthContext authContext = bioService;
                    final UserInfo finalDeviceInfo = deviceInfo;
                    // When present, EMAIL_TEMPLATE_ID must name a BiometricAuthEvent (deRegister puts ""
                    // for none); it is resolved only once a token arrives, so a value valueOf rejects
                    // fails inside the stream.
                    final BiometricAuthEvent templateId = emailTemplateId == null || emailTemplateId.isEmpty()
                            ? null : BiometricAuthEvent.valueOf(emailTemplateId);

                    Observable<AuthRequestBase> observable;

                    AuthSession session = (AuthSession) authContext;
                    // Without the loaded library, a BIO_NOT_ENABLED error is thrown from inside
                    // flatMap, so it travels down the stream as an error rather than escaping
                    // createWork.
                    if (session.isBioLibraryLoaded()) {
                        AuthFacade authService = AuthFacade.getInstance(session.activity);
                        observable = authService.signUp((String) dat, finalDeviceInfo,
                                bioDeviceId, sendEmail, templateId);

                        // These session-bound loggers see only the signUp stream's own responses
                        // and errors, not those of the token lookup.
                        observable = observable.doOnNext(new DeregisterResponseLogger(session))
                                .doOnError(new DeregisterErrorLogger(session));
                    } else {
                        throw ExceptionMapper.getInstance().customError(ErrorCode.BIO_NOT_ENABLED, "BAS not loaded.");
                    }
                    // With take(1) there is at most one inner stream, so the unbounded concurrency
                    // and non-delayed errors passed here change nothing in practice.
                    return observable;
                }, false, Integer.MAX_VALUE)

                .doOnNext(r -> timber.log.Timber.v("bioDeregister: deregister response: " + r, new Object[0]))

                .doOnError(error -> timber.log.Timber.v("bioDeregister: deregister error: " + ((Throwable) error).getMessage(), new Object[0]));
        // Errors are turned into an empty response, so the work always succeeds.
        return new ObservableSingleSingle<>(deregister, null)
                .onErrorReturn(error -> new AuthRequestBase())
                .map(auth -> new ListenableWorker.Result.Success());
    }

    /**
     * Reads the biometric device id from the session, falling back to the
     * session's configuration when the session does not provide it.
     *
     * @return The device id.
     */
    public final String getBioDeviceId() {
        String ret;
        // Each lookup is tried only if the one before it failed: a RuntimeException from
        // getDeviceId leads to the configuration's uuid, and only an ASDKException from that leads
        // to the stored auth token's user id.
        try {
            ret = ((AuthSession) bioService).getDeviceId();
        } catch (RuntimeException e) {
            try {
                ret = ((AuthSession) bioService).getConfig(getApplicationContext()).getUuid();
            } catch (ASDKException e2) {
                // Last fallback reads the stored configuration; an exception here propagates to
                // the caller.
                ret = ((AuthSession) bioService).getAuthToken(getApplicationContext()).getUserId();
            }
        }
        return ret;
    }


}
