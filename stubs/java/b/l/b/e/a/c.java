// Stand-in for the obfuscated Guava interface b.l.b.e.a.c (= ListenableFuture).
package b.l.b.e.a;

import com.google.common.util.concurrent.ListenableFuture;

public interface c<V> extends ListenableFuture<V> {
}
