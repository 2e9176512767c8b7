// Stand-in for the obfuscated com.bumptech.glide.signature.ObjectKey (b.g.a.t.d): a b.g.a.o.l key that hands on to the served Glide 4.12 ObjectKey.
package b.g.a.t;

import androidx.annotation.NonNull;

import com.bumptech.glide.signature.ObjectKey;

import java.security.MessageDigest;

public final class d implements b.g.a.o.l {
    private final ObjectKey real;

    public d(Object object) {
        this.real = new ObjectKey(object);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        real.updateDiskCacheKey(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof d && real.equals(((d) o).real);
    }

    @Override
    public int hashCode() {
        return real.hashCode();
    }

    @Override
    public String toString() {
        return real.toString();
    }
}
