package app.shared.core.common.collection.util;

import java.util.Collection;

/**
 * Checks on collections that treat a missing collection like an empty one.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /** True for null and for a collection without elements. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
