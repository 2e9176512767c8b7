// Stand-in for DBFlow's NameAlias (shrunk to b.r.a.a.f.e.i): a quoted table or column name.
package b.r.a.a.f.e;

public class i {
    private final String name;

    public i(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "`" + name + "`";
    }

    /** NameAlias.Builder */
    public static final class b_2 {
        private final String name;

        public b_2(String name) {
            this.name = name;
        }

        /** build */
        public i a() {
            return new i(name);
        }
    }
}
