// Stand-in for the obfuscated javax.inject.Provider (v2.a.a): hands on to the served javax.inject.
package v2.a;

public interface a<T> extends javax.inject.Provider<T> {
}
