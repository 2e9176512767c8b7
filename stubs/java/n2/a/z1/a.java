// Stand-in for kotlinx.coroutines.android.HandlerContext under its obfuscated name n2.a.z1.a: handler.asCoroutineDispatcher(name) of the served kotlinx-coroutines-android.
package n2.a.z1;

import android.os.Handler;

import kotlinx.coroutines.android.HandlerDispatcherKt;

public final class a extends b_2 {
    public a(Handler handler, String name, boolean invokeImmediately) {
        super(invokeImmediately ? HandlerDispatcherKt.from(handler, name).getImmediate() : HandlerDispatcherKt.from(handler, name));
    }
}
