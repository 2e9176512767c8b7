/*
 * Success callback of the push login, run on the main thread.
 */
package app.selrovo.auth;

import app.model.PushRequestResponse;

public class PushResponseConsumer extends Object implements io.reactivex.functions.Consumer<PushRequestResponse> {
  public final PushBioViewModel viewModel;

  public PushResponseConsumer(PushBioViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void accept(PushRequestResponse response) {
    String prefix = "Request Response : ";
    StringBuilder builder = new StringBuilder();
    builder.append(prefix);
    builder.append(response);
    timber.log.Timber.d(builder.toString(), new Object[0x0]);
    viewModel.setLoading(false);
    if(response.isExpired) viewModel.loginSuccess.j(Boolean.TRUE);
  }
}
