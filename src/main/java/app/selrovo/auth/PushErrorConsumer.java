/*
 * Final error callback of the push login; it stops loading and hands an error message to the view
 * model.
 */
package app.selrovo.auth;

import io.reactivex.exceptions.CompositeException;

import java.util.List;

public class PushErrorConsumer extends Object implements io.reactivex.functions.Consumer<Throwable> {
  public final PushBioViewModel viewModel;

  public PushErrorConsumer(PushBioViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void accept(Throwable error) {
    viewModel.setLoading(false);
    String message = error.getMessage();
    // Surface the first wrapped cause of a composite error
    if(error instanceof CompositeException) {
      List<Throwable> exceptions = ((CompositeException) error).getExceptions();
      // An empty composite keeps the outer message, and the message passed on may be null.
      if(exceptions.size() > 0x0) message = exceptions.get(0x0).getMessage();
    }
    viewModel.errorMessage.j(message);
  }
}
