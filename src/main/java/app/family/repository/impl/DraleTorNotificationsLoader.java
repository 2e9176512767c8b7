/*
 * Reads the JSON stored under PREFS_PICK_ME_UP_NOTIFICATION in the repository's preferences and
 * parses it with the repository's Gson into a list. When nothing is stored, Gson yields null, and
 * the loader then returns a new empty ArrayList.
 */
package app.family.repository.impl;

import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class DraleTorNotificationsLoader implements Callable {
    public final DraleTorRepository repository;

    public DraleTorNotificationsLoader(DraleTorRepository draleTorRepository) {
        this.repository = draleTorRepository;
    }

    @Override
    public final Object call() {
        DraleTorRepository draleTorRepository = this.repository;
        List list = null;
        String string = draleTorRepository.preferences.getString("PREFS_PICK_ME_UP_NOTIFICATION", null);
        try {
            list = (List) draleTorRepository.gson.fromJson(string, DraleTorRepository.notificationListType);
        } catch (JsonSyntaxException ignored) {
        }
        if (list == null) {
            return new ArrayList();
        }
        return list;
    }
}
