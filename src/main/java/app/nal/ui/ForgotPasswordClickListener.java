/*
 * Starts the forgot-password request from the sign-in screen. A tap logs a click and a
 * login-attempt event and validates the trimmed phone input. When the number is valid and a
 * network is present, it shows loading, records the phone as the REM user and subscribes one of
 * two reactive chains on the repository. Results arrive on the Android main thread to consumers
 * bound to the view model, and the subscription is kept in viewModel.disposables.
 */
package app.nal.ui;

import android.view.View;

import app.analytics.events.ClickEvent;
import auth.feature.AppConfig;
import app.auth.login.AccessTokenForgotPasswordHandler;
import app.auth.login.AuthCodeExtractor;
import app.auth.login.AuthCodeForgotPasswordConsumer;
import app.auth.login.AuthCodeForgotPasswordMapper;
import app.auth.login.AuthCodeMapper;
import app.auth.login.BasAuthClientWrapper;
import app.auth.login.CloseProgressAction;
import app.auth.login.ForgotPasswordErrorConsumer;
import app.auth.login.LoginErrorHandler;
import app.auth.login.LoginViewModel;
import app.auth.login.ProgressResetRunnable;
import app.auth.login.TokenRequestMapper;
import app.auth.sim.SdkUtil;
import app.rem.transaction.RemReportManager;

import com.valsaro.nalactivitysdk.NALActivity;

import java.util.Map;

public class ForgotPasswordClickListener implements View.OnClickListener {
  public ForgotPasswordClickListener(NALActivity activity){
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    ClickEvent event = SdkUtil.newButtonClickEvent("ForgotPassword", "page", "NAL");
    event.sourceScreen = ForgotPasswordClickListener.class.getName();
    event.label = "url";
    event.detail = "ForgotPasswordScreen";
    event.dispatch();

    // The attempt label follows AppConfig.INSTANCE.isSecure, while the chain below is chosen by
    // the activity's isAuthCode, so the two can differ.
    SdkUtil.newLoginAttemptEvent("Login", AppConfig.INSTANCE.isSecure ? "Auth Code Forgot Password" : "Access Token Forgot Password").send();

    NALActivity activity = this.activity;
    LoginViewModel viewModel = activity.viewModel;
    boolean isAuthCode = activity.isAuthCode;
    Map<String, String> oauthParams = activity.oauthParams;
    // Surrounding whitespace is trimmed, so " 0123 " becomes "0123" before validation and before
    // it is used as the REM user ID.
    String phone = activity.phoneInput.getText().toString().trim();
    String errorText = viewModel.context.getString(ResourceIds.forgot_password_error_dialog_text);
    // There are three outcomes. An invalid number passes errorText to errorMessage and sends no
    // request. A valid number with no network does nothing further. Otherwise loading starts and a
    // chain is subscribed.
    if (!viewModel.isValidUsername(phone)) {
      viewModel.errorMessage.j(errorText);
    } else if (viewModel.hasNetwork()) {
      viewModel.setLoading(true);
      RemReportManager.reportTarget.setUserId(phone);
      // Both chains cast repository to BasAuthClientWrapper and take only the first value of its
      // access observable. flatMap runs with delayErrors false and no concurrency limit, so an
      // error ends the chain at once.
      if (isAuthCode) {
        // Auth-code flow in order: AuthCodeMapper, AuthCodeExtractor, then
        // AuthCodeForgotPasswordMapper. Its completion action, consumer and error consumer are
        // bound here, and the subscription is added to viewModel.disposables.
        viewModel.disposables.add(((BasAuthClientWrapper) viewModel.repository).getAccessObservable().take(1L)
            .flatMap(new AuthCodeMapper(viewModel), false, Integer.MAX_VALUE).map(new AuthCodeExtractor(viewModel))
            .flatMap(new AuthCodeForgotPasswordMapper(viewModel, oauthParams, phone), false, Integer.MAX_VALUE)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnComplete(new ProgressResetRunnable(viewModel))
            .subscribe(new AuthCodeForgotPasswordConsumer(viewModel), new ForgotPasswordErrorConsumer(viewModel)));
      } else {
        // The access-token flow skips the auth-code steps and goes straight to
        // TokenRequestMapper.
        viewModel.disposables.add(((BasAuthClientWrapper) viewModel.repository).getAccessObservable().take(1L)
            .flatMap(new TokenRequestMapper(viewModel, oauthParams, phone), false, Integer.MAX_VALUE)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnComplete(new CloseProgressAction(viewModel))
            .subscribe(new AccessTokenForgotPasswordHandler(viewModel), new LoginErrorHandler(viewModel)));
      }
    }
  }

  public final NALActivity activity;
}
