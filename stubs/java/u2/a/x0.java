// Stand-in for the obfuscated gRPC ServiceProviders priority comparator (u2.a.x0): orders providers by priority.
package u2.a;

import java.util.Comparator;

public final class x0<T> implements Comparator<T> {
    private final y0<T> priorityAccessor;

    public x0(y0<T> priorityAccessor) {
        this.priorityAccessor = priorityAccessor;
    }

    @Override
    public int compare(T first, T second) {
        return Integer.compare(priorityAccessor.b(first), priorityAccessor.b(second));
    }
}
