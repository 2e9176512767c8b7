// Stand-in for kotlin.coroutines.AbstractCoroutineContextElement under its shrunk name x2.l.a: a context element that is its own one-element context.
package x2.l;

public abstract class a implements f {
    private final f.b_2<?> key;

    public a(f.b_2<?> key) {
        this.key = key;
    }

    public f.b_2<?> getKey() {
        return key;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <E extends x2.l.a> E get(f.b_2<E> wanted) {
        return wanted == key ? (E) this : null;
    }
}
