/*
 * Handles OK on the biometric setup prompt. It marks biometrics as triggered, logs an "Ok" click
 * under the fingerprint or face title, and schedules NalRunnable for one second later before
 * closing the dialog.
 */
package app.nal.ui;

import android.content.DialogInterface;
import android.os.Handler;

import app.analytics.events.ClickEvent;
import app.auth.sim.SdkUtil;

import com.valsaro.nalactivitysdk.NALActivity;

public final class BioSetupOkListener implements DialogInterface.OnClickListener {
  @Override
  public final void onClick(DialogInterface dialog, int action){
    this.activity.setBioTriggered(true);
    String biomTypeName = SdkUtil.getBiometricTypeName(this.activity.context);
    ClickEvent event = SdkUtil.newAlertClickEvent(this.activity.getString(biomTypeName.equals(SdkUtil.BiometricType.FingerPrint.name()) ? ResourceIds.set_up_bio_login : ResourceIds.set_up_bio_face_login), "Ok", "page", "NAL");
    event.dispatch();
    // new Handler() binds to the calling thread's looper, so the runnable runs on this thread
    // after 1000 ms, by which time the dialog has already closed.
    new Handler().postDelayed(new NalRunnable(this.activity), 1000L);

    dialog.dismiss();
    dialog.cancel();
  }

  public BioSetupOkListener(NALActivity activity) {
   this.activity = activity;
  }

  public final NALActivity activity;
}
