/*
 * On any value it receives, tells the held activity to show its server error dialog, passing true;
 * the value itself is not read.
 */
package app.nal.ui;

import com.valsaro.nalactivitysdk.NALActivity;

import s2.s.s;

public final class BioAuthEnableObserver implements s {
  @Override
  public final void a(Object value){
    this.activity.showServerErrorDialog(true);
  }

  public BioAuthEnableObserver(NALActivity activity) {
    this.activity = activity;
  }

  public final NALActivity activity;
}
