/*
 * A Callable that can also expose its work as an Observable.
 */
package app.sdk.io

import java.util.concurrent.Callable

interface OperationCallable<out T> : Callable<Any?> {
    fun asObservable(): io.reactivex.Observable<Any?>
}
