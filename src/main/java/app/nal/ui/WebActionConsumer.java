/*
 * Takes a web action string and starts a login request with it through the activity's
 * LoginViewModel. It resolves a user id from the phone field, stored session prefs or AppConfig.
 * It then feeds one emission of the repository's access observable into an AuthRequestMapper and
 * delivers results on the main thread to the view model's result and error handlers.
 */
package app.nal.ui;

import android.util.Log;

import auth.feature.AppConfig;
import app.auth.login.AccessTokenErrorHandler;
import app.auth.login.AuthRequestMapper;
import app.auth.login.AuthResultDispatcher;
import app.auth.login.BasAuthClientWrapper;
import app.auth.login.LoginViewModel;
import app.auth.login.ProgressShowRunnable;
import app.auth.ras.response.SessionPrefs;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.nalactivitysdk.NALActivity;

import java.util.Map;
import java.util.Objects;

public final class WebActionConsumer implements s2.s.s {
    public final NALActivity activity;

    @Override
    public final void a(Object obj) {
        NALActivity nALActivity = this.activity;
        String str = (String) obj;
        Objects.requireNonNull(nALActivity);
        Log.i("WebAction ", str);
        LoginViewModel loginViewModel = nALActivity.viewModel;
        boolean z2 = nALActivity.isAuthCode;
        Map<String, String> map = nALActivity.oauthParams;
        String obj2 = nALActivity.phoneInput.getText().toString();
        // Fall back to the stored user id when the field is empty
        if (obj2 == null || obj2.isEmpty()) {
            // In offline mode AppConfig.ssoUrl is used as the id instead; when online, a failed
            // prefs read is logged and the id keeps its earlier value.
            AppConfig appConfig = AppConfig.INSTANCE;
            if (!appConfig.isOfflineMode) {
                try {
                    obj2 = new SessionPrefs(nALActivity).getString("com.valsaro.userId");
                } catch (Exception e) {
                    Object[] objArr = {e.getMessage()};
                    timber.log.Timber.v("Exception in getValidUserId %s", objArr);
                }
            } else {
                obj2 = appConfig.ssoUrl;
            }
        }
        io.reactivex.disposables.CompositeDisposable compositeDisposable = loginViewModel.disposables;
        io.reactivex.Observable observable = ((BasAuthClientWrapper) loginViewModel.repository).getAccessObservable();
        // take(1) limits each web action to a single auth request even if the access observable
        // emits again; the flatMap arguments are delayErrors false and unbounded concurrency.
        io.reactivex.Observable loginObservable = observable.take(1L).flatMap(new AuthRequestMapper(loginViewModel, z2, map, str, obj2), false, Integer.MAX_VALUE).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        ProgressShowRunnable progressShowRunnable = new ProgressShowRunnable(loginViewModel);
        // Adding the subscription to the view model's CompositeDisposable ties its cleanup to that
        // container; ProgressShowRunnable runs only on completion, not on error.
        compositeDisposable.add(loginObservable.doOnComplete(progressShowRunnable).subscribe(new AuthResultDispatcher(loginViewModel), new AccessTokenErrorHandler(loginViewModel)));
        // Sign-in is re-enabled right after subscribing, without waiting for the request to
        // finish.
        nALActivity.setSignInEnabled(true);
    }

    public WebActionConsumer(NALActivity nALActivity) {
        this.activity = nALActivity;
    }
}
