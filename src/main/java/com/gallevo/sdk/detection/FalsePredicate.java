/*
 * A one-constant enum that acts as a shared Filter2 rejecting every object.
 */
package com.gallevo.sdk.detection;

import app.upload.Filter2;

public enum FalsePredicate implements Filter2<Object> {

  ALWAYS_FALSE() {
    @Override
    public boolean accept(Object object) {
      return false;
    }

    @Override
    public String toString() {
      return "Predicates.alwaysFalse()";
    }
  };

}
