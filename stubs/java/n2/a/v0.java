// Stand-in for kotlinx.coroutines.ExecutorCoroutineDispatcher under its obfuscated name n2.a.v0: a dispatcher on an executor, closed with close().
package n2.a;

import kotlinx.coroutines.ExecutorCoroutineDispatcher;

public abstract class v0 extends x {
    protected v0(ExecutorCoroutineDispatcher served) {
        super(served);
    }

    public void close() {
        ((ExecutorCoroutineDispatcher) served).close();
    }
}
