/*
 * Reacts to a Boolean result for the held activity. True shows a dialog with the bio-auth-failed
 * message, and false deregisters the user.
 */
package app.nal.ui;

import s2.b.k.AlertController;

import app.session.biometric.BiometricAuthEvent;

import com.valsaro.nalactivitysdk.NALActivity;

import s2.s.s;

public final class BioAuthResultObserver implements s {
  @Override
  public final void a(Object value){
    // The value is cast and unboxed directly, so it must be a non-null Boolean. On false,
    // deRegister receives the activity's userInfo, a delete event built from its context, and its
    // oauthParams.
    if(((Boolean) value).booleanValue()){
      s2.b.k.e.a builder = new s2.b.k.e.a(this.activity);
      int messageId = ResourceIds.sdk_bio_auth_failed_message;
      AlertController.b_2 tp = builder.a;
      tp.f = tp.a.getText(messageId);
      builder.a.k = false;
      builder.b(ResourceIds.btn_ok, new OkDialogClickListener(this.activity));
      builder.a().show();
    } else {
      this.activity.viewModel.deRegister(this.activity.userInfo, true, BiometricAuthEvent.deleteEvent(this.activity.context), this.activity.oauthParams);
    }
  }

  public BioAuthResultObserver(NALActivity activity) {
    this.activity = activity;
  }

  public final NALActivity activity;
}
