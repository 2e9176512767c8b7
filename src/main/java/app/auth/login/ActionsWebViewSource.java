/*
 * Starts the actions web view as the source of an RxJava Observable of Holder results. On
 * subscribe it stores the client id on the session config and checks that the context, params and
 * actions are present. It then registers a callback on the shared ActionsSession, checks that a
 * web view is installed and launches WebViewActivity with the token, actions, params and client id
 * as extras. The callback later turns the activity's outcome into onNext on success or onError
 * otherwise, so no item arrives until the web view reports back.
 */
package app.auth.login;

import android.content.Context;
import android.content.Intent;

import app.helpers.Helpers;
import b.v.actions.ActionsCallback;
import b.v.actions.ActionsSession;
import app.auth.sim.DeviceInfo;
import app.auth.sim.Holder;
import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;
import com.valsaro.actions.webview.WebViewActivity;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * ActionsWebViewSource will check actions., webview availability and load Execute Action Web View.
 */

public class ActionsWebViewSource implements ObservableOnSubscribe<Holder> {

    public final Map oAuthParams;
    public final AuthSession session;
    public final String dat;
    public final String actions;
    public final String clientId;

    public ActionsWebViewSource(final AuthSession session, final String clientId, final String dat,
                                final Map oAuthParams, final String actions) {
        this.session = session;
        this.clientId = clientId;
        this.dat = dat;
        this.oAuthParams = oAuthParams;
        this.actions = actions;
    }

    @Override
    public void subscribe(final ObservableEmitter<Holder> emitter) throws ASDKException {
        // Set before any check, so the client id lands on the session config even when a later
        // check throws.
        session.config.msisdn = clientId;
        // ActionsSession keeps one shared instance, created lazily on first use; the callback is
        // registered on that instance's list.
        if (ActionsSession.instance == null) {
            ActionsSession.instance = new ActionsSession();
        }
        ActionsSession actionsSession = ActionsSession.instance;
        Context context = session.activity;

        ActionsCallback callback = new ActionsCallback() {
            @Override
            public void onException(Exception e) {
                String message = Helpers.appendExceptionMessage(e,
                        Helpers.newBuilder("Actions webview exception response : "));
                timber.log.Timber.d(message, new Object[0]);
                // The exception is rewrapped as a plain Throwable carrying only its message, so
                // downstream code sees neither its type nor its cause.
                emitter.onError(new Throwable(e.getMessage()));
            }

            @Override
            public void onSuccess(final Holder res) {
                // No onComplete follows, so the stream stays open after a success.
                emitter.onNext(res);
                String message = "Actions webview success response : " + res.value;
                timber.log.Timber.d(message, new Object[0]);
            }

            @Override
            public void onError(int code, String message, String method) {
                String response = Helpers.concatStrings("Actions webview error response : ", message);
                timber.log.Timber.d(response, new Object[0]);
                emitter.onError(new Throwable(message));
            }
        };

        // These null checks throw before the callback is added, so a failed check leaves nothing
        // on the shared callback list.
        if (context == null) {
            throw ExceptionMapper.getInstance().systemError(ErrorCode.NULL_VALUE, "Context is missing");
        }
        if (oAuthParams == null) {
            throw ExceptionMapper.getInstance().systemError(ErrorCode.NULL_VALUE, "oAuthParams are missing");
        }
        if (actions == null) {
            throw ExceptionMapper.getInstance().systemError(ErrorCode.NULL_VALUE, "Actions are missing");
        }
        timber.log.Timber.d("Hold actions callback listener", new Object[0]);
        // The callback is added before the webview check, which takes it out again if it throws.
        actionsSession.callbacks.add(callback);
        timber.log.Timber.d("Starts actions web view");
        // oAuthParams must be a HashMap for this cast to succeed; it is passed to the intent as a
        // Serializable extra.
        HashMap map = (HashMap) oAuthParams;
        if (DeviceInfo.isWebViewMissing(context)) {
            actionsSession.callbacks.remove(callback);
            throw ExceptionMapper.getInstance().customError(ErrorCode.NO_WEB_VIEW, "webview not installed");
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("isBioFlow", false);
        intent.putExtra("dat_token", dat);
        intent.putExtra("actions", actions);
        intent.putExtra("oAuthParams", map);
        intent.putExtra("user_id", clientId);
        // The activity starts in a new task and subscribe returns at once, so results arrive later
        // only through the registered callback.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
