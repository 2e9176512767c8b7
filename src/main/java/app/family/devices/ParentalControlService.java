package app.family.devices;

import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory;

import java.util.List;

import u2.d.b_2;

public interface ParentalControlService {
    /**
     * getAll emits the stored category list; clearCache fetches the list from the server and
     * stores it in place of the old one.
     */
    u2.d.h<List<ParentalControlCategory>> getAll();

    b_2 clearCache();

    /** Same as clearCache: fetches and stores the categories. */
    default b_2 refresh() {
        return clearCache();
    }

    /** Same as clearCache: fetches and stores the categories. */
    default b_2 fetchAll() {
        return clearCache();
    }
}
