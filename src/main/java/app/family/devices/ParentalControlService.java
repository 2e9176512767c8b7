package app.family.devices;

import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory;

import java.util.List;

import u2.d.b_2;

public interface ParentalControlService {
    /**
     * getAll emits the full category list, and clearCache only signals completion.
     */
    u2.d.h<List<ParentalControlCategory>> getAll();

    b_2 clearCache();
}
