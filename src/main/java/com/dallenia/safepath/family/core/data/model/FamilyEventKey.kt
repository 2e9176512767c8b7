/*
 * Identifies a family-event query by id, notification types, time bounds and size, with
 * value-based equality so that equal keys match in hash-based collections.
 */
package com.dallenia.safepath.family.core.data.model

import com.dallenia.safepath.family.core.data.model.notification.NotificationType
import java.util.Date
import java.util.Objects

class FamilyEventKey(
    var id: String,
    var types: List<NotificationType>?,
    var after: Date?,
    var before: Date?,
    var size: Int?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so an instance of a subclass never equals a plain key.
        if (other == null || javaClass != other.javaClass) return false
        val that = other as FamilyEventKey
        return id == that.id && types == that.types && after == that.after && before == that.before && size == that.size
    }

    /**
     * Hashes the same five fields that equals compares, so equal keys give equal hashes.
     */
    override fun hashCode(): Int {
        return Objects.hash(id, types, after, before, size)
    }

    override fun toString(): String {
        return "FamilyEventKey{" +
            "id='" + id + '\''.toString() +
            ", types=" + types +
            ", after=" + after +
            ", before=" + before +
            ", size=" + size +
            '}'.toString()
    }
}
