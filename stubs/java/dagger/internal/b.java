// Stand-in for the obfuscated dagger.internal.Factory (dagger.internal.b): hands on to the served Dagger.
package dagger.internal;

public interface b<T> extends Factory<T> {
}
