package app.family.devices;

import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory;

import java.util.List;

import io.reactivex.Completable;

public interface ParentalControlService {
    /**
     * getAll emits the stored category list; clearCache fetches the list from the server and
     * stores it in place of the old one.
     */
    io.reactivex.Flowable<List<ParentalControlCategory>> getAll();

    Completable clearCache();

    /** Same as clearCache: fetches and stores the categories. */
    default Completable refresh() {
        return clearCache();
    }

    /** Same as clearCache: fetches and stores the categories. */
    default Completable fetchAll() {
        return clearCache();
    }
}
