// Stand-in for kotlin.coroutines.CoroutineContext under its shrunk name x2.l.f: a set of elements found by key (nested b_2 is the key, a.a_2.d joins two contexts).
package x2.l;

public interface f {
    <E extends x2.l.a> E get(b_2<E> key);

    default f plus(f other) {
        return other == null ? this : new Joined(this, other);
    }

    interface b_2<E extends x2.l.a> {
    }

    final class a {
        private a() {
        }

        public static final class a_2 {
            private a_2() {
            }

            /** plus(context, other) */
            public static f d(f context, f other) {
                return context.plus(other);
            }
        }
    }

    /** Two contexts joined: a key is looked up in the right one first. */
    final class Joined implements f {
        private final f left;
        private final f right;

        Joined(f left, f right) {
            this.left = left;
            this.right = right;
        }

        @Override
        public <E extends x2.l.a> E get(b_2<E> key) {
            E found = right.get(key);
            return found != null ? found : left.get(key);
        }
    }
}
