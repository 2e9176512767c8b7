// Stand-in for the obfuscated com.bumptech.glide.load.Transformation (b.g.a.o.r): the served Glide 4.12 Transformation under this name.
package b.g.a.o;

import com.bumptech.glide.load.Transformation;

public interface r<T> extends Transformation<T> {
}
