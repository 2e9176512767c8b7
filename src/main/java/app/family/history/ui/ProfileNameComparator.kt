/*
 * Compares profiles by name through the given comparator; each item must be a Profile.
 */
package app.family.history.ui

import com.dallenia.safepath.family.core.data.model.Profile

class ProfileNameComparator<T>(private val delegate: Comparator<Any?>) : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        return delegate.compare((first as Profile).name, (second as Profile).name)
    }
}
