/*
 * Pulls the integer val of a CallbackEntry's type; the shared INSTANCE is the second key, after
 * CallbackTimestampSelector, when SdkCallbackManager orders pending callbacks.
 */
package com.gallevo.sdk.manager;

import app.trip.records.CallbackEntry;

import x2.o.b.l;
import x2.o.c.k;

public final class CallbackTypeSelector extends k implements l<CallbackEntry, Integer> {

  public static final CallbackTypeSelector INSTANCE = new CallbackTypeSelector();

  public CallbackTypeSelector() {
    super(1);
  }

  @Override
  public Integer d(Object callbackEntry) {
    CallbackEntry callback = (CallbackEntry) callbackEntry;
    return callback.type.val;
  }
}
