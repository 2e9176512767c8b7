/*
 * Orders profiles by name; compareValues puts a null name before any non-null name.
 */
package app.coppa.consent

import com.dallenia.safepath.family.core.data.model.Profile

class ProfileNameComparator<T> : Comparator<T> {
    override fun compare(o1: T?, o2: T?) = compareValues((o1 as Profile).name, (o2 as Profile).name )
}
