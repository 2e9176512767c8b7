// Stand-in for io.reactivex.functions.Function under the obfuscated name io.reactivex.b.f that the tmoid SDK code uses.
package io.reactivex.b;

public interface f<T, R> extends io.reactivex.functions.Function<T, R> {
}
