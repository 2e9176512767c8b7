/*
 * Factory that ignores the requested class and always returns a new PushBioViewModel built from
 * its context, PushService and params.
 */
package app.selrovo.auth;

import android.content.Context;

import app.push.api.PushService;

import java.util.Map;

import s2.s.a0;
import s2.s.c0;

public class PushViewModelFactory extends Object implements c0 {
  public Context context;

  public Map<String, String> params;

  public PushService config;

  public PushViewModelFactory(Context context, PushService config, Map<String, String> params) {
    this.context = context;
    this.config = config;
    this.params = params;
  }

  @Override
  public <T extends a0> T a(Class<T> modelClass) {
    return (T) new PushBioViewModel(context, config, params);
  }
}
