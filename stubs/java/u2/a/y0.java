// Stand-in for the obfuscated gRPC ServiceProviders.PriorityAccessor (u2.a.y0: a is isAvailable, b is getPriority).
package u2.a;

public interface y0<T> {
    boolean a(T provider);

    int b(T provider);
}
