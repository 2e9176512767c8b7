// Stand-in for the obfuscated com.bumptech.glide.load.Key (b.g.a.o.l): the served Glide 4.12 Key under this name.
package b.g.a.o;

public interface l extends com.bumptech.glide.load.Key {
}
