/*
 * Handles the sign-in tap. It hides the keyboard, disables the sign-in button and the fingerprint
 * icon, clears the pending biometric trigger, logs a Login click and hands the phone and password
 * to the view model.
 */
package app.nal.ui;

import android.view.View;

import app.analytics.events.ClickEvent;
import app.auth.sim.SdkUtil;
import app.helpers.Helpers;

import com.valsaro.nalactivitysdk.NALActivity;

public class LoginClickListener implements View.OnClickListener {

  public LoginClickListener(NALActivity activity){
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    NALActivity activity = this.activity;
    
    activity.hideKeyboard();
    // These controls are not re-enabled here; ErrorMessageObserver calls setSignInEnabled(true)
    // when an error message arrives.
    this.activity.signInButton.setEnabled(false);
    this.activity.fingerprintIcon.setEnabled(false);
    this.activity.isBioTriggerPending  = false;
    ClickEvent event = SdkUtil.newButtonClickEvent("Login", "page", "NAL");
    event.sourceScreen = LoginClickListener.class.getName();    
    event.dispatch();
    // isTorvoZa chooses the view model entry point. Both receive the same values in a different
    // order: submitLogin takes the credentials first, and login takes isAuthCode first.
    if (!this.activity.isTorvoZa) {
      this.activity.viewModel.submitLogin(Helpers.getInputTrimmed(this.activity.phoneInput), Helpers.getInputTrimmed(this.activity.passwordInput), this.activity.isAuthCode, this.activity.oauthParams);
    }
    else if(this.activity.isTorvoZa) {
      this.activity.viewModel.login(this.activity.isAuthCode, Helpers.getInputTrimmed(this.activity.phoneInput), Helpers.getInputTrimmed(this.activity.passwordInput), this.activity.oauthParams);
    }
  }

  public final NALActivity activity;
}
