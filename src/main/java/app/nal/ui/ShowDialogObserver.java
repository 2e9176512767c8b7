/*
 * Receives an AccessTokenResponse and shows a dialog built from its responseMessage, with the
 * btn_ok button bound to CancelDialogListener.
 */
package app.nal.ui;

import auth.feature.AccessTokenResponse;

import com.valsaro.nalactivitysdk.NALActivity;

import s2.s.s;

public final class ShowDialogObserver implements s {
  @Override
  public final void a(Object object) {
    // A value of any other type fails this cast with a ClassCastException.
    AccessTokenResponse response = (AccessTokenResponse) object;
    s2.b.k.e.a builder = new s2.b.k.e.a(this.activity);
    String message = response.responseMessage;
    builder.a.f = message;
    builder.b(ResourceIds.btn_ok, new CancelDialogListener(this.activity));
    builder.a().show();
  }

  public ShowDialogObserver(NALActivity activity){
    this.activity = activity;
  }

  public final NALActivity activity;
}
