// Stand-in for the obfuscated com.bumptech.glide.load.DataSource (b.g.a.o.a): same constants, in the served Glide 4.12 order.
package b.g.a.o;

import com.bumptech.glide.load.DataSource;

public enum a {
    LOCAL, REMOTE, DATA_DISK_CACHE, RESOURCE_DISK_CACHE, MEMORY_CACHE;

    public static a of(DataSource source) {
        return source == null ? null : valueOf(source.name());
    }
}
