/*
 * Factory that ignores the requested class and always builds a SelroVoViewModel from its activity,
 * PushService, params and biometrics flag.
 */
package app.selrovo.auth;

import android.app.Activity;

import app.push.api.PushService;

import java.util.Map;

import s2.s.a0;
import s2.s.c0;

public class BioAuthViewModelFactory extends Object implements c0 {
  public Activity activity;

  public boolean requireBio;

  public Map<String, String> params;

  public PushService config;

  public BioAuthViewModelFactory(Activity activity, PushService config, Map<String, String> params, boolean biometrics) {
    this.activity = activity;
    this.config = config;
    this.params = params;
    // Stored unchanged and passed as the last constructor argument of every model built.
    requireBio = biometrics;
  }

  @Override
  public <T extends a0> T a(Class<T> modelClass) {
    return (T) new SelroVoViewModel(activity, config, params, requireBio);
  }
}
