/*
 * On the broadcast, the receiver logs the app name, schedules ClientConfigurationWorker once and
 * then builds at most one follow-up request. With the token preference present and the
 * login-completed flag true, the request is for AccountWorker. Otherwise, if syncManager returns a
 * token, the request is for SyncWorker. Either request uses a CONNECTED network constraint,
 * EXPONENTIAL backoff from 10,000 ms and the REPLACE policy, and is passed under its own name.
 */
package com.dallenia.safepath.family.core.broadcast;

import android.content.Context;
import android.content.Intent;

import app.resources.StringResources;
import app.core.SecureTokenStore;
import app.receiver.base.BaseReceiver;
import app.device.settings.DeviceSettings;

import com.dallenia.safepath.family.core.workers.AccountWorker;
import com.dallenia.safepath.family.core.workers.ClientConfigurationWorker;
import com.dallenia.safepath.family.core.workers.SyncWorker;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import s2.i0.e;
import s2.i0.g;
import s2.i0.m;
import s2.i0.n;
import s2.i0.y.l;
import s2.i0.y.s.o;

public class PackageChangeReceiver extends BaseReceiver {
  /** The log tag of this receiver's lines. */
  public static final String tag = "PackageChangeReceiver";


  public SecureTokenStore syncManager;

  @Override
  public void onReceive(Context context, Intent intent) {
    s2.i0.a backoffPolicy = s2.i0.a.EXPONENTIAL;
    m networkType = m.CONNECTED;
    g workPolicy = g.REPLACE;
    // Injection must come before syncManager is read below.
    component().injectPackageChangeReceiver(this);
    timber.log.Timber.tag(tag)
      .i("%s updated", context.getString(StringResources.app_name));
    ClientConfigurationWorker.scheduleOneTime(context);
    // Both conditions are needed. Example: a stored token with the login-completed flag false
    // fails this test and falls through to the syncManager check.
    boolean appLoggedIn = DeviceSettings.prefs.getString("X-phonenear-token", null) != null
      && DeviceSettings.prefs.getBoolean("X-phonenear-login-completed", false);
    if (appLoggedIn) {
      HashMap input = new HashMap<>();
      s2.i0.c.a constraintsBuilder = new s2.i0.c.a();
      constraintsBuilder.c = networkType;
      s2.i0.c constraints = b.d.b.a.a.c(constraintsBuilder, "Constraints.Builder()\n  \u2026\n                .build()");
      s2.i0.v.a requestBuilder = (n.a) new n.a(AccountWorker.class).d(backoffPolicy, 10000L, TimeUnit.MILLISECONDS);
      e inputData = b.d.b.a.a.d(input, "WORKER_TYPE_KEY", "WORKER_TYPE_UNIQUE", input);
      o workSpec = requestBuilder.c;
      workSpec.e_3 = inputData;
      workSpec.j = constraints;
      s2.i0.v workRequest = requestBuilder.a();
      n request = (n) workRequest;
      l.e(context).d("account_worker_tag", workPolicy, request);
    } else if (syncManager.getToken() != null) {
      timber.log.Timber.tag(tag).i("Call sync worker");
      HashMap input = new HashMap<>();
      s2.i0.c.a constraintsBuilder = new s2.i0.c.a();
      constraintsBuilder.c = networkType;
      s2.i0.c constraints = b.d.b.a.a.c(constraintsBuilder, "Constraints.Builder()\n  \u2026\n                .build()");
      s2.i0.v.a requestBuilder = (n.a) new n.a(SyncWorker.class).d(backoffPolicy, 10000L, TimeUnit.MILLISECONDS);
      e inputData = b.d.b.a.a.d(input, "WORKER_TYPE_KEY", "WORKER_TYPE_UNIQUE", input);
      o workSpec = requestBuilder.c;
      workSpec.e_3 = inputData;
      workSpec.j = constraints;
      s2.i0.v workRequest = requestBuilder.a();
      n request = (n) workRequest;
      l.e(context).d("sync_worker_tag", workPolicy, request);
    }
  }
}
