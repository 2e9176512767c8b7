/*
 * Pulls the trip timestamp out of a CallbackEntry as a Long; the shared INSTANCE is paired with
 * CallbackTypeSelector when SdkCallbackManager orders pending callbacks for replay.
 */
package com.gallevo.sdk.manager;

import app.trip.records.CallbackEntry;

import x2.o.b.l;
import x2.o.c.k;

public final class CallbackTimestampSelector extends k implements l<CallbackEntry, Long> {

  public static final CallbackTimestampSelector INSTANCE = new CallbackTimestampSelector();

  public CallbackTimestampSelector() {
    super(1);
  }

  @Override
  public Long d(Object callbackEntry) {
    CallbackEntry callback = (CallbackEntry) callbackEntry;
    return callback.timestamp;
  }
}
