// Stand-in for androidx.room.DatabaseConfiguration under its shrunk name s2.x.a: a the open-helper factory (always the
// s2.a0.a.g one, whose databases the shrunk generated code casts to s2.a0.a.g.a), b the context, c the name, d the served configuration.
package s2.x;

import android.content.Context;

import androidx.room.DatabaseConfiguration;

public class a {
    public final s2.a0.a.c.Factory a;
    public final Context b;
    public final String c;
    public final DatabaseConfiguration d;

    public a(DatabaseConfiguration configuration) {
        this.a = new s2.a0.a.g.d();
        this.b = configuration.context;
        this.c = configuration.name;
        this.d = configuration;
    }
}
