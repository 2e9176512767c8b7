// Stand-in for DBFlow's ListModelLoader (shrunk to b.r.a.a.f.g.a): runs a query on a model table and reads each row back.
package b.r.a.a.f.g;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public final class a<T> {
    /** The model class. */
    public final Class<T> a;
    /** The table's database; set on first use. */
    public b.r.a.a.b.b_2 b_4;

    public a(Class<T> modelClass) {
        this.a = modelClass;
    }

    /** load(databaseWrapper, query) */
    public List<T> e(b.r.a.a.g.j.h wrapper, String query) {
        com.raizlabs.android.dbflow.config.FlowManager.k(a);
        List<T> models = new ArrayList<>();
        Cursor cursor = wrapper.c().rawQuery(query, null);
        try {
            int id = cursor.getColumnIndexOrThrow("id");
            int json = cursor.getColumnIndexOrThrow("json");
            while (cursor.moveToNext()) {
                models.add(b.r.a.a.g.b_2.fromRow(a, cursor.getLong(id), cursor.getString(json)));
            }
        } finally {
            cursor.close();
        }
        return models;
    }
}
