package com.valsaro.pr.androidcommon.list;

import java.util.Collection;

/** Null-safe emptiness check on collections. */
public final class ListUtils {

    private ListUtils() {
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
