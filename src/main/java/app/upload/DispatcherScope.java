/*
 * Coroutine scope whose context combines a HandlerDispatcher's job, handler dispatcher and
 * exception handler; h returns that combined context.
 */
package app.upload;

public final class DispatcherScope implements n2.a.z {
    public final x2.l.f coroutineContext;

    public DispatcherScope(HandlerDispatcher dispatcher) {
        this.coroutineContext = dispatcher.job.plus(dispatcher.handlerDispatcher).plus(dispatcher.exceptionHandler);
    }

    @Override 
    public x2.l.f h() {
        return this.coroutineContext;
    }
}
