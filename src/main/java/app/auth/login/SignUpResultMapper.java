/*
 * Emits a successful DAT response unchanged as a single item, or an error stream with its
 * asdkException when isSuccess is false, so downstream operators receive the failure.
 */
package app.auth.login;

import dat.change.model.DatResponse;

public final class SignUpResultMapper implements io.reactivex.functions.Function<DatResponse, io.reactivex.Observable> {

  public static final SignUpResultMapper INSTANCE = new SignUpResultMapper();

  @Override
  public final io.reactivex.Observable apply(DatResponse datResponse) {
    return datResponse.isSuccess() ? new io.reactivex.internal.operators.observable.ObservableJust<>(datResponse) : io.reactivex.Observable.error(datResponse.asdkException);
  }
}
