/*
 * Handles Cancel on the biometric setup prompt. It logs a click, marks biometrics as triggered,
 * closes the dialog and completes the login.
 */
package app.nal.ui;

import android.content.DialogInterface;

import app.analytics.events.ClickEvent;
import app.auth.sim.SdkUtil;

import com.valsaro.nalactivitysdk.NALActivity;

public final class BioLoginSetupClickListener implements DialogInterface.OnClickListener {
  @Override
  public final void onClick(DialogInterface dialog, int action){
    String biomTypeName =  SdkUtil.getBiometricTypeName(this.activity.context);
    // The event title is the fingerprint setup string when the biometric type name equals
    // FingerPrint, and the face setup string otherwise; the button label is "Cancel".
    ClickEvent event = SdkUtil.newAlertClickEvent(this.activity.getString(biomTypeName.equals(SdkUtil.BiometricType.FingerPrint.name()) ? ResourceIds.set_up_bio_login : ResourceIds.set_up_bio_face_login), "Cancel", "page", "NAL");
    event.dispatch();

    try {
      this.activity.setBioTriggered(true);
      dialog.dismiss();
      dialog.cancel();
      // isAuthCode chooses which completion method runs. Any exception from closing or completing
      // is shown to the user through showMessageDialog.
      if(this.activity.isAuthCode){
          this.activity.completeLogin();
      }
      else {
          this.activity.completeAuthCodeLogin();
      }

    } catch(Exception e) {
      this.activity.showMessageDialog(e.getMessage());
    }
  }

  public BioLoginSetupClickListener(NALActivity activity) {
    this.activity = activity;
  }

  public final NALActivity activity;
}
