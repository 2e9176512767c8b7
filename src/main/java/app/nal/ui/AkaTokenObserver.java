package app.nal.ui;

import android.util.Log;

import s2.s.s;

public final class AkaTokenObserver implements s {
  @Override
  public final void a(Object object) {
    // the token itself is a credential and is not written to the log
    Log.i("akaDatToken", "token received");
  }

  public AkaTokenObserver() {}

  /**
   * The observer keeps no state, so one shared instance serves every caller.
   */
  public static final AkaTokenObserver INSTANCE = new AkaTokenObserver();
}
