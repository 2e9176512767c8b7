/*
 * Logs any exception that reaches this coroutine exception handler through Logger2, using a fixed
 * tag and method name and a message that starts with a fixed error prefix. Nothing is rethrown, so
 * the failure ends at the log entry.
 */
package app.upload;

import app.core2.Logger2;
import app.helpers.Helpers;
import n2.a.CoroutineExceptionHandler;

public final class DispatcherExceptionHandler extends x2.l.a implements CoroutineExceptionHandler {

  public DispatcherExceptionHandler(x2.l.f.b_2 key) {
    super(key);
  }

  @Override
  public void handleException(x2.l.f context, Throwable exception) {
    Logger2.logThrowable(
        "GallevoHandlerDispatcher$$special$$inlined$CoroutineExceptionHandler$1",
        "handleException",
        exception,
        Helpers.appendThrowableMessage(exception, new StringBuilder("Error in GallevoHandlerDispatcher: ")));
  }
}
