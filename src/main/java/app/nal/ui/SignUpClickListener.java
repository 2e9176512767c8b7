/*
 * Starts the sign-up flow from the NAL screen. When the view model reports a network, it turns
 * loading on and builds one Rx chain on the repository's access observable. It picks an auth-code
 * chain or an access-token chain from activity.isAuthCode. Either chain takes one value, maps it
 * into a request that uses the trimmed phone number and the OAuth parameters, and delivers results
 * on the main thread. The subscription is added to viewModel.disposables. A click event and a
 * login-attempt event are sent whether or not a network is present.
 */
package app.nal.ui;

import android.view.View;

import app.helpers.Helpers;
import app.analytics.events.ClickEvent;
import auth.feature.AppConfig;
import app.auth.sim.SdkUtil;
import app.auth.login.AccessTokenMapper;
import app.auth.login.AccessTokenSignUpConsumer;
import app.auth.login.AccessTokenSignUpErrorConsumer;
import app.auth.login.AuthCodeExtractor;
import app.auth.login.AuthCodeSignUpConsumer;
import app.auth.login.AuthCodeSignUpErrorConsumer;
import app.auth.login.AuthRequestMapper2;
import app.auth.login.AuthResultMapper;
import app.auth.login.BasAuthClientWrapper;
import app.auth.login.HideLoaderRunnable;
import app.auth.login.HideProgressTask;
import app.auth.login.LoginViewModel;
import app.auth.login.ResponseMapper;
import app.auth.login.SignUpMapper;
import com.valsaro.nalactivitysdk.NALActivity;

import java.util.Map;

/**
 * Click listener for the sign-up text view.
 */
public class SignUpClickListener implements View.OnClickListener {

    public final NALActivity activity;

    public SignUpClickListener(NALActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LoginViewModel viewModel = activity.viewModel;
        boolean isAuthCode = activity.isAuthCode;
        Map<String, String> oauthParams = activity.oauthParams;
        String phone = Helpers.getInputTrimmed(activity.phoneInput);
        // Without a network, no request starts and loading stays off, but the analytics events
        // below are still sent.
        if (viewModel.hasNetwork()) {
            viewModel.setLoading(true);
            // Take the first token and chain the sign-up calls on it
            if (isAuthCode) {
                // take(1L) limits the chain to the first access value. flatMap is called with
                // delayErrors false, so the first error ends the chain.
                viewModel.disposables.add(((BasAuthClientWrapper) viewModel.repository).getAccessObservable().take(1L)
                        .flatMap(new AuthResultMapper(viewModel), false, Integer.MAX_VALUE)
                        .map(new AuthCodeExtractor(viewModel))
                        .flatMap(new AuthRequestMapper2(viewModel, phone, oauthParams), false, Integer.MAX_VALUE)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnComplete(new HideLoaderRunnable(viewModel))
                        .subscribe(new AuthCodeSignUpConsumer(viewModel), new AuthCodeSignUpErrorConsumer(viewModel)));
            } else {
                // This chain has the same shape as the auth-code chain but uses the access-token
                // mappers, completion task and consumers.
                viewModel.disposables.add(((BasAuthClientWrapper) viewModel.repository).getAccessObservable().take(1L)
                        .flatMap(new ResponseMapper(viewModel), false, Integer.MAX_VALUE)
                        .map(new AccessTokenMapper(viewModel))
                        .flatMap(new SignUpMapper(viewModel, phone, oauthParams), false, Integer.MAX_VALUE)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnComplete(new HideProgressTask(viewModel))
                        .subscribe(new AccessTokenSignUpConsumer(viewModel), new AccessTokenSignUpErrorConsumer(viewModel)));
            }
        }
        ClickEvent event = SdkUtil.newClickEvent("CreateTMOID", "page", "NAL");
        event.sourceScreen = SignUpClickListener.class.getName();
        event.source = "url";
        event.target = "SignUpScreen";
        event.dispatch();
        // The label comes from AppConfig.INSTANCE.isSecure, not from isAuthCode, which picked the
        // branch above.
        if (AppConfig.INSTANCE.isSecure) {
            SdkUtil.newLoginAttemptEvent("Login", "Auth Code Sign Up").send();
        } else {
            SdkUtil.newLoginAttemptEvent("Login", "Access Token Sign Up").send();
        }
    }
}
