/*
 * An RxJava Function that ignores its argument and returns a new b_2 wrapping a Handler on the
 * main looper, with the flag true. It keeps no state, so INSTANCE is shared.
 */
package app.resources;

import android.os.Handler;
import android.os.Looper;

import java.util.Objects;
import java.util.concurrent.Callable;

import u2.d.b0.a.a;
import u2.d.b0.a.b_2;

public final class MainThreadSchedulerFunction implements io.reactivex.functions.Function {
   public static final MainThreadSchedulerFunction INSTANCE = new MainThreadSchedulerFunction();
   @Override
   public final Object apply(Object o) {
      // The given callable is not used; a scheduler on the main looper is always built
      Callable schedulerCallable = (Callable) o;
      BaseApplication application = BaseApplication.instance;
      Looper mainLooper = Looper.getMainLooper();
      io.reactivex.Scheduler mainThreadScheduler = a.a_4;
      // Throws NullPointerException before the Handler is built if no main looper exists.
      Objects.requireNonNull(mainLooper, "looper == null");
      return new b_2(new Handler(mainLooper), true);
   }
}
