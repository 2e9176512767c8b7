// Stand-in for DBFlow's Where (shrunk to b.r.a.a.f.e.n): a From with its conditions; a_4 is the table class.
package b.r.a.a.f.e;

public class n<T> implements b.r.a.a.f.b {
    public final f<T> from;
    public final Class<T> a_4;
    private final l[] conditions;

    public n(f<T> from, l... conditions) {
        this.from = from;
        this.a_4 = from.table;
        this.conditions = conditions;
    }

    @Override
    public String d() {
        StringBuilder query = new StringBuilder(from.d());
        for (int index = 0; index < conditions.length; index++) {
            query.append(index == 0 ? " WHERE " : " AND ").append(conditions[index].d());
        }
        return query.toString();
    }

    /** getPrimaryAction: what running this statement does to the table's rows. */
    public b.r.a.a.g.b_2.a b() {
        return from.query instanceof e ? b.r.a.a.g.b_2.a.DELETE : b.r.a.a.g.b_2.a.CHANGE;
    }
}
