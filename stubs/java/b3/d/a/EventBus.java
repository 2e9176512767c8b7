// Stand-in for EventBus's EventBus class under the package name b3.d.a: the same bus as b3.d.a.c; b() is the default bus.
package b3.d.a;

public class EventBus extends c {
    /** getDefault */
    public static c b() {
        return c.b();
    }
}
