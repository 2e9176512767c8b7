package app.auth.login;

import dat.change.model.DatResponse;

public final class SignUpResultMapper implements io.reactivex.functions.Function<DatResponse, u2.d.p> {

  public static final SignUpResultMapper INSTANCE = new SignUpResultMapper();

  @Override
  public final u2.d.p apply(DatResponse datResponse) {
    // On success the whole DatResponse is passed on; on failure, its exception. Same rule as
    // LoginResultMapper.
    return datResponse.isSuccess() ? new u2.d.f0.e.e.a0<>(datResponse) : u2.d.p.q(datResponse.asdkException);
  }
}
