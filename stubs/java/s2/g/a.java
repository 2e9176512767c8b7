// Stand-in for androidx.collection.ArrayMap under its shrunk name s2.g.a: the served androidx collection ArrayMap.
package s2.g;

public class a<K, V> extends androidx.collection.ArrayMap<K, V> {
}
