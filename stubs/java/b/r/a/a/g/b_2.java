// Stand-in for DBFlow's BaseModel (shrunk to b.r.a.a.g.b_2): a model saved as one JSON row of its class's table (row id kept
// on the model); save inserts or updates, delete removes the row, and each change tells the table's listeners.
package b.r.a.a.g;

import android.content.ContentValues;

import com.google.gson.Gson;
import com.raizlabs.android.dbflow.config.FlowManager;

public abstract class b_2 {
    private static final Gson GSON = new Gson();

    /** The row id; 0 until the model is stored or loaded. */
    public transient long rowId;

    /** BaseModel.Action */
    public enum a {
        SAVE, INSERT, UPDATE, DELETE, CHANGE
    }

    public boolean save() {
        return rowId > 0 && exists() ? update() : insert();
    }

    public boolean insert() {
        ContentValues values = new ContentValues();
        values.put("json", GSON.toJson(this));
        long id = FlowManager.k(getClass()).c().insert("`" + FlowManager.j(getClass()) + "`", null, values);
        if (id < 0) {
            return false;
        }
        rowId = id;
        FlowManager.i(getClass()).b(getClass(), a.INSERT);
        return true;
    }

    public boolean update() {
        ContentValues values = new ContentValues();
        values.put("json", GSON.toJson(this));
        int rows = FlowManager.k(getClass()).c().update("`" + FlowManager.j(getClass()) + "`", values, "id = ?",
                new String[]{String.valueOf(rowId)});
        if (rows > 0) {
            FlowManager.i(getClass()).b(getClass(), a.UPDATE);
        }
        return rows > 0;
    }

    public boolean delete() {
        int rows = FlowManager.k(getClass()).c().delete("`" + FlowManager.j(getClass()) + "`", "id = ?",
                new String[]{String.valueOf(rowId)});
        if (rows > 0) {
            rowId = 0;
            FlowManager.i(getClass()).b(getClass(), a.DELETE);
        }
        return rows > 0;
    }

    public boolean exists() {
        return android.database.DatabaseUtils.longForQuery(FlowManager.k(getClass()).c(),
                "SELECT COUNT(*) FROM `" + FlowManager.j(getClass()) + "` WHERE id = ?",
                new String[]{String.valueOf(rowId)}) > 0;
    }

    /** Reads a stored row back into a model of the class. */
    public static <T> T fromRow(Class<T> table, long id, String json) {
        T model = GSON.fromJson(json, table);
        if (model instanceof b_2) {
            ((b_2) model).rowId = id;
        }
        return model;
    }
}
