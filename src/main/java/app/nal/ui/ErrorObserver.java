/*
 * Receives a Throwable and passes it to the static authCallback when one is set. It reports the
 * error when the activity's requestCode is positive, then always finishes the activity.
 */
package app.nal.ui;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.nalactivitysdk.NALActivity;

import s2.s.s;

public final class ErrorObserver implements s {
  @Override
  public final void a(Object object) {
    Throwable err = (Throwable) object;

    if(NALActivity.authCallback != null) {
      NALActivity.authCallback.onError(err);
    } 

    if(this.activity.requestCode > 0) this.activity.reportError(new ASDKException(err, err.getMessage()));

    this.activity.finish();
  }

  public ErrorObserver(NALActivity activity){
    this.activity = activity;
  }

  public final NALActivity activity;
}
