// Stand-in for the obfuscated com.bumptech.glide.load.Option (b.g.a.o.m): wraps a served Glide 4.12 Option.
package b.g.a.o;

import com.bumptech.glide.load.Option;

public final class m<T> {
    public final Option<T> real;

    public m(Option<T> real) {
        this.real = real;
    }
}
