// Stand-in for org.reactivestreams.Publisher under its obfuscated name b3.f.a; the served Publisher.
package b3.f;

import org.reactivestreams.Publisher;

public interface a<T> extends Publisher<T> {
}
