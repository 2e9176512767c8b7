package app.upload;

import app.core2.Logger2;
import app.helpers.Helpers;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Only logs uncaught coroutine failures, appending the exception message to a fixed prefix. It
 * does not rethrow. The key is supplied by the caller.
 */
public final class DispatcherExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

  public DispatcherExceptionHandler(CoroutineContext.Key<?> key) {
    super(key);
  }

  @Override
  public void handleException(CoroutineContext context, Throwable exception) {
    Logger2.logThrowable(
        "GallevoHandlerDispatcher$$special$$inlined$CoroutineExceptionHandler$1",
        "handleException",
        exception,
        Helpers.appendExceptionMessage(exception, new StringBuilder("Error in GallevoHandlerDispatcher: ")));
  }
}
