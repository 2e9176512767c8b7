// Stand-in for javax.inject.Provider under its obfuscated package (v2.a.Provider); same as v2.a.a.
package v2.a;

public interface Provider<T> extends a<T> {
}
