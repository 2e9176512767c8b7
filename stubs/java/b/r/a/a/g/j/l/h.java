// Stand-in for DBFlow's Transaction (shrunk to b.r.a.a.g.j.l.h): runs its work inside one database transaction.
package b.r.a.a.g.j.l;

public final class h {
    private final d transaction;
    private final b.r.a.a.b.b_2 database;

    public h(a builder) {
        this.transaction = builder.transaction;
        this.database = builder.database;
    }

    /** execute */
    public void a() {
        database.a(transaction);
    }

    /** Transaction.Builder */
    public static final class a {
        final d transaction;
        final b.r.a.a.b.b_2 database;

        public a(d transaction, b.r.a.a.b.b_2 database) {
            this.transaction = transaction;
            this.database = database;
        }
    }
}
