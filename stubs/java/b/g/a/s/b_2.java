// Stand-in for the obfuscated com.bumptech.glide.request.FutureTarget (b.g.a.s.b_2): the Future side that callers use.
package b.g.a.s;

import java.util.concurrent.Future;

public interface b_2<R> extends Future<R> {
}
