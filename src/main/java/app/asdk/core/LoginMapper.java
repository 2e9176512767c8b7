/*
 * Maps a DatResponse to the sign-up step of login. A failed response becomes an Observable that
 * errors with the response exception's message. A successful one calls AuthFacade.signUp with the
 * DAT token, the owner's UserInfo, the device uuid from AuthManager, a true flag, and the result
 * of BiometricAuthEvent.deleteEvent on the application context.
 */
package app.asdk.core;

import android.app.Activity;

import dat.change.model.DatResponse;
import app.auth.fido.AuthFacade;
import app.session.biometric.AuthRequestBase;
import app.session.biometric.BiometricAuthEvent;
import app.ras.auth.AuthManager;
import app.auth.model2.UserInfo;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableError;

import java.util.concurrent.Callable;

public final class LoginMapper implements Function<DatResponse, Observable<AuthRequestBase>> {
    public final AsdkImpl owner;
    public final Activity activity;
    public final AuthFacade loginService;

    @Override
    public Observable<AuthRequestBase> apply(DatResponse datResponse) throws Exception {
        DatResponse datResponse2 = datResponse;
        // The uuid is read before the branch, so AuthManager is queried on both paths.
        String uuid = AuthManager.getInstance().getUuid(activity);
        Observable<AuthRequestBase> singleObservableWrapper;

        if (!datResponse2.isSuccess()) {
            // The exception's message becomes the error message; if it is null, the Throwable's
            // message is null.
            Throwable error = new Throwable(datResponse2.asdkException.getMessage());
            // justCallable hands back the same Throwable on every subscription, so each
            // resubscription errors with that one instance.
            Callable<Throwable> supplier = Functions.justCallable(error);
            singleObservableWrapper = new ObservableError<>(supplier);
        } else {
            // UserInfo is taken from the owner's context, while the biometric event uses the
            // activity's application context.
            singleObservableWrapper = this.loginService.signUp(
                    datResponse2.datToken,
                    UserInfo.getInstance(this.owner.context),
                    uuid,
                    true,
                    BiometricAuthEvent.deleteEvent(this.activity.getApplicationContext())
            );
        }
        return singleObservableWrapper;
    }

    public LoginMapper(AsdkImpl asdkImpl, Activity activity, AuthFacade login) {
        this.owner = asdkImpl;
        this.activity = activity;
        this.loginService = login;
    }
}
