/*
 * Compares the adapter's current profiles, as the old list, with a new list, position by position.
 */
package app.family.invite.callbacks

import com.dallenia.safepath.family.core.data.model.DeviceProvisionGroup

class DeviceProvisionGroupDiffCallback(
    private val adapter: ProfileTypeAdapter,
    private val newList: List<DeviceProvisionGroup>
) : s2.w.e.n.b_2() {

    override fun a(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Compares whole items with equals, so any changed field counts.
        return adapter.profiles[oldItemPosition] == newList[newItemPosition]
    }

    override fun b(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldProfile = adapter.profiles[oldItemPosition]
        val newProfile = newList[newItemPosition]
        // Pairs items by identifier alone, so an edited profile still matches its old entry.
        return oldProfile.identifier == newProfile.identifier
    }

    override fun d(): Int {
        return newList.size
    }

    override fun e(): Int {
        return adapter.profiles.size
    }
}
