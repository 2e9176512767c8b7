// Stand-in for dagger.Lazy under its shrunk name t2.a: a value made on the first get() and kept; also a real dagger.Lazy.
package t2;

public interface a<T> extends dagger.Lazy<T> {
}
