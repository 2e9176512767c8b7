// Stand-in for the obfuscated Guava interface b.l.b.b.x (= Multimap).
package b.l.b.b;

public interface x<K, V> {
}
