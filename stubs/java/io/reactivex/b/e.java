// Stand-in for io.reactivex.functions.Consumer under the obfuscated name io.reactivex.b.e that the tmoid SDK code uses.
package io.reactivex.b;

public interface e<T> extends io.reactivex.functions.Consumer<T> {
}
