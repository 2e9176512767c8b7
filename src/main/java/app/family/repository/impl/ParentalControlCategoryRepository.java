/*
 * Reads and refreshes a list of parental control categories stored as a JSON array under
 * "prefs_parental_control_category_list". clearAll fetches blockable categories from
 * ParentalControlApi, hands them to SaveCategoriesMapper, and replaces errors through
 * ErrorCompletableMapperB. getAll parses whatever JSON is stored when it is subscribed to. save,
 * delete, update and get throw UnsupportedOperationException when called, instead of returning an
 * error stream.
 */
package app.family.repository.impl;

import android.content.SharedPreferences;

import api.ParentalControlApi;

import com.google.gson.Gson;
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory;

import java.util.Arrays;
import java.util.List;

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
    public io.reactivex.Completable clearAll() {
        return dataSource.getBlockableCategories()
                .flatMapCompletable(new SaveCategoriesMapper(this))
                .onErrorResumeNext(ErrorCompletableMapperB.INSTANCE);
    }

    @Override
    public io.reactivex.Maybe save(Object entity) {
        ParentalControlCategory category = (ParentalControlCategory) entity;
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public io.reactivex.Completable delete(Object entity) {
        ParentalControlCategory category = (ParentalControlCategory) entity;
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public io.reactivex.Maybe update(Object entity) {
        ParentalControlCategory category = (ParentalControlCategory) entity;
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public io.reactivex.Flowable<ParentalControlCategory> get(Object identifier) {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public io.reactivex.Flowable<List<ParentalControlCategory>> getAll() {
        // Only the stored key is read, on each subscription, so a chain built before fetchAll
        // stored the list reads the stored list; the data source is never called from getAll.
        return io.reactivex.Flowable.defer(() -> {
            String jsonList = preferences.getString("prefs_parental_control_category_list", null);
            // A missing key ends in an empty Flowable. A stored array of two categories becomes a
            // fixed-size two-element list from Arrays.asList, so callers cannot add or remove
            // items.
            if (jsonList != null) {
                // Malformed JSON is not caught here. defer turns the Gson exception into an error
                // signal for the subscriber.
                ParentalControlCategory[] categories = gson.fromJson(jsonList, ParentalControlCategory[].class);
                return io.reactivex.Flowable.just(Arrays.asList(categories));
            }

            int bufferSize = io.reactivex.Flowable.bufferSize();
            return (io.reactivex.Flowable<List<ParentalControlCategory>>) (io.reactivex.Flowable) io.reactivex.Flowable.empty();
        });
    }
}
