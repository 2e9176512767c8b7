// Stand-in for kotlinx.coroutines.ExecutorCoroutineDispatcherImpl under its obfuscated name n2.a.x0: executor.asCoroutineDispatcher() of the served kotlinx.
package n2.a;

import java.util.concurrent.ExecutorService;

import kotlinx.coroutines.ExecutorsKt;

public final class x0 extends v0 {
    public x0(ExecutorService executor) {
        super(ExecutorsKt.from(executor));
    }
}
