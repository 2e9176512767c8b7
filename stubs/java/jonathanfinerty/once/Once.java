// Stand-in for the Once library's facade under its real name (jonathanfinerty, not on Maven Central): hands on to w2.a.d, the same
// facade under its obfuscated name, so both names share the tags that the application keeps in preferences.
package jonathanfinerty.once;

public final class Once {
    private Once() {
    }

    public static boolean beenDone(String tag) {
        return w2.a.d.c(tag);
    }

    public static void markDone(String tag) {
        w2.a.d.f(tag);
    }
}
