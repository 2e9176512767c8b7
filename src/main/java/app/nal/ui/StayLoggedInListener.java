/*
 * Logs a StayLoggedIn switch click and copies the new checked state into the shared retry flag on
 * AppConfig.INSTANCE.
 */
package app.nal.ui;

import android.widget.CompoundButton;

import app.analytics.events.ClickEvent;
import auth.feature.AppConfig;
import app.auth.sim.SdkUtil;

import com.valsaro.nalactivitysdk.NALActivity;

public class StayLoggedInListener implements CompoundButton.OnCheckedChangeListener {
  public StayLoggedInListener(NALActivity activity) {}

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean curState) {
    ClickEvent event = SdkUtil.newSwitchClickEvent("check_box", "StayLoggedIn", "page", buttonView.isChecked(), "NAL");
    event.sourceScreen = StayLoggedInListener.class.getName();
    event.dispatch();
    // This is the same AppConfig.INSTANCE object that ForgotPasswordClickListener reads isSecure
    // from, so the flag is shared across the screen's handlers.
    AppConfig.INSTANCE.isRetryEnabled = curState;
  }
}
