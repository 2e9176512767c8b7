// Stand-in for DBFlow's From (shrunk to b.r.a.a.f.e.f): "<query> FROM `table`"; a(wrapper) runs it for a single number.
package b.r.a.a.f.e;

import com.raizlabs.android.dbflow.config.FlowManager;

public class f<T> implements b.r.a.a.f.b {
    public final b.r.a.a.f.b query;
    public final Class<T> table;

    public f(b.r.a.a.f.b query, Class<T> table) {
        this.query = query;
        this.table = table;
    }

    @Override
    public String d() {
        return query.d() + " FROM `" + FlowManager.j(table) + "`";
    }

    /** longValue(databaseWrapper), e.g. a COUNT */
    public long a(b.r.a.a.g.j.h wrapper) {
        return wrapper.a(d()).c();
    }
}
