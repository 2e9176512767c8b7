package app.family.repository.impl;

import android.content.SharedPreferences;

import api.ParentalControlApi;

import com.google.gson.Gson;
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory;

import java.util.Arrays;
import java.util.List;

/**
 * Categories come from the JSON list stored in preferences. clearAll calls the data source's
 * getBlockableCategories instead of touching local state.
 */
public class ParentalControlCategoryRepository implements CrudRepository {
    public ParentalControlApi dataSource;
    public Gson gson;
    public SharedPreferences preferences;

    public ParentalControlCategoryRepository(Gson gson, ParentalControlApi dataSource, SharedPreferences preferences) {
        this.gson = gson;
        this.dataSource = dataSource;
        this.preferences = preferences;
    }

    @Override
    public u2.d.b_2 clearAll() {
        return dataSource.getBlockableCategories()
                .m(new SaveCategoriesMapper(this))
                .s(ErrorCompletableMapperB.INSTANCE);
    }

    @Override
    public u2.d.l save(Object entity) {
        ParentalControlCategory category = (ParentalControlCategory) entity;
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public u2.d.b_2 delete(Object entity) {
        ParentalControlCategory category = (ParentalControlCategory) entity;
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public u2.d.l update(Object entity) {
        ParentalControlCategory category = (ParentalControlCategory) entity;
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public u2.d.h<ParentalControlCategory> get(Object identifier) {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public u2.d.h<List<ParentalControlCategory>> getAll() {
        // Only the stored key is read, on each subscription, so a chain built before fetchAll
        // stored the list reads the stored list; the data source is never called from getAll.
        return u2.d.h.wrap(io.reactivex.Flowable.defer(() -> {
            String jsonList = preferences.getString("prefs_parental_control_category_list", null);
            if (jsonList != null) {
                // The stored JSON is an array, so it is parsed as ParentalControlCategory[] and
                // wrapped with Arrays.asList. Parse errors are not caught here and reach the caller.
                ParentalControlCategory[] categories = gson.fromJson(jsonList, ParentalControlCategory[].class);
                return u2.d.h.w(Arrays.asList(categories));
            }

            int bufferSize = u2.d.h.a_4;
            return (u2.d.h<List<ParentalControlCategory>>) (u2.d.h) u2.d.f0.e.b.l.b;
        }));
    }
}
