/*
 * Holds a profile change action and id with value equality written by hand.
 */
package com.dallenia.safepath.family.core.data.model.notification

import java.util.Objects

class ProfileChanged(
    var action: String,
    var id: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means a subclass instance never equals a ProfileChanged.
        if (other == null || javaClass != other.javaClass) return false
        val that: ProfileChanged = other as ProfileChanged
        return action == that.action && id == that.id
    }

    override fun hashCode(): Int {
        // Hashes the same two fields equals compares, keeping equal objects' hashes equal.
        return Objects.hash(action, id)
    }

    override fun toString(): String {
        return "ProfileChanged{" +
                "action='" + action + '\'' +
                "id='" + id + '\'' +
                '}'
    }

}
