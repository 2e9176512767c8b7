package app.auth.login;

import android.content.Context;

import app.config2.ConfigAgent;
import dat.change.model.DatResponse;

public final class LoginAvailabilityMapper implements io.reactivex.functions.Function<DatResponse, u2.d.p> {

  public final Context context;

  @Override
  public final u2.d.p apply(DatResponse datResponse) {
    Context context = this.context;
    u2.d.p result;

    // Config is requested only with a successful DAT token, and PreferenceSaver is attached to
    // that stream.
    if (datResponse.isSuccess()) {
      result = u2.d.p.wrap(ConfigAgent.INSTANCE.requestConfig(context, datResponse.datToken))
          .o(new PreferenceSaver(context),
              io.reactivex.internal.functions.Functions.emptyConsumer(),
              io.reactivex.internal.functions.Functions.EMPTY_ACTION,
              io.reactivex.internal.functions.Functions.EMPTY_ACTION);
    } else {
      // A failed DAT response yields a value instead of an error, so its exception is not passed
      // downstream.
      result = new u2.d.f0.e.e.a0<>("");
    }

    return result;
  }

  public LoginAvailabilityMapper(Context context) {
    this.context = context;
  }
}
