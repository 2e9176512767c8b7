/*
 * Handles errors that RxJava could not deliver. It unwraps an UndeliverableException once, logs
 * and drops IOException and InterruptedException, and hands NullPointerException,
 * IllegalArgumentException and IllegalStateException to the current thread's uncaught-exception
 * handler. Anything else is logged as a warning.
 */
package app.resources;

import timber.log.Timber;

import io.reactivex.exceptions.UndeliverableException;

import java.io.IOException;

public final class UndeliverableErrorHandler implements io.reactivex.functions.Consumer {
   public static final UndeliverableErrorHandler INSTANCE = new UndeliverableErrorHandler();
   @Override
   public final void accept(Object o) {
      Throwable e = (Throwable) o;
      BaseApplication application = BaseApplication.instance;
      // Only one level is unwrapped. If the wrapper has no cause, e is left null, every instanceof
      // test then fails, and the final warning is logged with a null throwable.
      if (e instanceof UndeliverableException)  e = e.getCause();   //Unwrap
      if ((e instanceof IOException)) {
         Timber.w(e, "Undelivered IOException received, ignoring", new Object[0]);
      } else if ((e instanceof InterruptedException)) {
         Timber.w(e, "Undelivered InterruptedException received, ignoring", new Object[0]);
      } else {
         Thread currentThread = Thread.currentThread();
         Thread.UncaughtExceptionHandler uncaughtExceptionHandler = currentThread.getUncaughtExceptionHandler();
         if (uncaughtExceptionHandler != null
                 && ((e instanceof NullPointerException) || (e instanceof IllegalArgumentException))){
            // Send this to the crash handler.
            uncaughtExceptionHandler.uncaughtException(currentThread, e);
         } else if (uncaughtExceptionHandler != null
                 && (e instanceof IllegalStateException)) {
            // Send this to the crash handler.
            uncaughtExceptionHandler.uncaughtException(currentThread, e);
         } else {
            // Also reached for the three crash types when the thread has no uncaught-exception
            // handler.
            Timber.w(e, "Undeliverable exception received, not sure what to do", new Object[0]);
         }
      }
   }
}
