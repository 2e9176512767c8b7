// Stand-ins for the RxJava 2 names that the Kotlin code imports under the obfuscated package u2.d:
// each is the served io.reactivex type under that name.
package u2.d

typealias Completable = io.reactivex.Completable
typealias Flowable<T> = io.reactivex.Flowable<T>
typealias Single<T> = io.reactivex.Single<T>
typealias ObservableSource<T> = io.reactivex.ObservableSource<T>
typealias ObservableTransformer<U, D> = io.reactivex.ObservableTransformer<U, D>
typealias Observable<T> = io.reactivex.Observable<T>
typealias ObservableEmitter<T> = io.reactivex.ObservableEmitter<T>
typealias ObservableOnSubscribe<T> = io.reactivex.ObservableOnSubscribe<T>
