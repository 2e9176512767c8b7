/*
 * Orders contacts by lowercased name using the default locale, so "alice" comes before "Bob". A
 * null name sorts before any non-null name.
 */
package com.dallenia.safepath.family.core.activity.detail.contactlist

import com.dallenia.safepath.family.core.data.model.Contact
import java.util.Comparator
import java.util.Locale

class ContactNameComparator<T> : Comparator<T> {

    override fun compare(contact1: T, contact2: T): Int {
        val name1 = (contact1 as Contact).name?.lowercase(Locale.getDefault())
        val name2 = (contact2 as Contact).name?.lowercase(Locale.getDefault())
        return compareValues(name1, name2)
    }
}
