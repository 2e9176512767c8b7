/*
 * On the broadcast, the receiver logs the default locale and builds two one-time requests, one for
 * LegalDocumentWorker and one for LocalizationWorker. Both are built the same way: a CONNECTED
 * network constraint, EXPONENTIAL backoff starting at 10,000 ms, and input data made from an
 * otherwise empty map with the WORKER_TYPE_KEY and WORKER_TYPE_UNIQUE strings. Each request is
 * then passed to l.e(context).d under its own name with the REPLACE policy.
 */
package com.dallenia.safepath.family.core.broadcast;

import android.content.Context;
import android.content.Intent;

import app.receiver.base.BaseReceiver;

import com.dallenia.safepath.family.core.workers.LegalDocumentWorker;
import com.dallenia.safepath.family.core.workers.LocalizationWorker;

import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import s2.i0.c;
import s2.i0.e;
import s2.i0.g;
import s2.i0.m;
import s2.i0.n;
import s2.i0.v;
import s2.i0.y.l;
import s2.i0.y.s.o;

public class LocaleChangedReceiver extends BaseReceiver {
  /** The log tag of this receiver's lines. */
  public static final String tag = "LocaleChangedReceiver";

  @Override
  public void onReceive(Context context, Intent intent) {
    timber.log.Timber.tag(tag).i("Locale changed to: %s", Locale.getDefault());
    // Legal documents and localized texts are fetched again for the new locale.
    g workPolicy = g.REPLACE;
    HashMap legalDocumentInput = new HashMap<>();
    c.a legalDocumentConstraintsBuilder = new c.a();
    // The chained assignment sets the builder's field and also keeps CONNECTED in networkType for
    // the second builder.
    m networkType = legalDocumentConstraintsBuilder.c = m.CONNECTED;
    c legalDocumentConstraints = b.d.b.a.a.c(legalDocumentConstraintsBuilder, "Constraints.Builder()\n  \u2026\n                .build()");
    v.a<n.a, n> legalDocumentWorkerBuilder = new n.a(LegalDocumentWorker.class);
    s2.i0.a backoffPolicy = s2.i0.a.EXPONENTIAL;
    TimeUnit unit = TimeUnit.MILLISECONDS;
    // The backoff starts at 10,000 milliseconds, which is 10 seconds.
    v.a legalDocumentRequestBuilder = (n.a) legalDocumentWorkerBuilder.d(backoffPolicy, 10000L, unit);
    e legalDocumentData = b.d.b.a.a.d(legalDocumentInput, "WORKER_TYPE_KEY", "WORKER_TYPE_UNIQUE", legalDocumentInput);
    o legalDocumentWorkSpec = legalDocumentRequestBuilder.c;
    // Input data and constraints are written into the builder's spec before a() is called.
    legalDocumentWorkSpec.e_3 = legalDocumentData;
    legalDocumentWorkSpec.j = legalDocumentConstraints;
    v legalDocumentWorkRequest = legalDocumentRequestBuilder.a();
    n legalDocumentRequest = (n) legalDocumentWorkRequest;
    l.e(context).d("legal_document_worker_tag", workPolicy, legalDocumentRequest);
    HashMap localizationInput = new HashMap<>();
    c.a localizationConstraintsBuilder = new c.a();
    // Reuses the CONNECTED value taken from the first builder.
    localizationConstraintsBuilder.c = networkType;
    c localizationConstraints = b.d.b.a.a.c(localizationConstraintsBuilder, "Constraints.Builder()\n  \u2026\n                .build()");
    // Same backoff policy, delay and unit as the legal-document request.
    v.a localizationRequestBuilder = (n.a) new n.a(LocalizationWorker.class).d(backoffPolicy, 10000L, unit);
    e localizationData = b.d.b.a.a.d(localizationInput, "WORKER_TYPE_KEY", "WORKER_TYPE_UNIQUE", localizationInput);
    o localizationWorkSpec = localizationRequestBuilder.c;
    localizationWorkSpec.e_3 = localizationData;
    localizationWorkSpec.j = localizationConstraints;
    v localizationWorkRequest = localizationRequestBuilder.a();
    n localizationRequest = (n) localizationWorkRequest;
    l.e(context).d("localization_worker_tag", workPolicy, localizationRequest);
  }
}
