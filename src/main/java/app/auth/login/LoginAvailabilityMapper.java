/*
 * Maps a DAT response to a config request. On success it requests the config with the DAT token
 * and passes each emitted item to PreferenceSaver. On failure it emits a single empty string
 * rather than an error, so a failed DAT does not terminate the chain.
 */
package app.auth.login;

import android.content.Context;

import app.config2.ConfigAgent;
import dat.change.model.DatResponse;

public final class LoginAvailabilityMapper implements io.reactivex.functions.Function<DatResponse, io.reactivex.Observable> {

  public final Context context;

  @Override
  public final io.reactivex.Observable apply(DatResponse datResponse) {
    Context context = this.context;
    io.reactivex.Observable result;

    if (datResponse.isSuccess()) {
      result = ConfigAgent.INSTANCE.requestConfig(context, datResponse.datToken)
          .doOnNext(new PreferenceSaver(context));
    } else {
      result = new io.reactivex.internal.operators.observable.ObservableJust<>("");
    }

    return result;
  }

  public LoginAvailabilityMapper(Context context) {
    this.context = context;
  }
}
