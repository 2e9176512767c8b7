// Stand-in for the obfuscated com.bumptech.glide.request.target.Target (b.g.a.s.j.i): the served Glide 4.12 Target under this name.
package b.g.a.s.j;

import com.bumptech.glide.request.target.Target;

public interface i<R> extends Target<R> {
}
