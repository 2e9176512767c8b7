// Stand-in for androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory under its shrunk name s2.a0.a.g.d.
package s2.a0.a.g;

public class d implements s2.a0.a.c.Factory {
    @Override
    public s2.a0.a.c a(s2.a0.a.c.b_2 configuration) {
        return new c(configuration);
    }
}
