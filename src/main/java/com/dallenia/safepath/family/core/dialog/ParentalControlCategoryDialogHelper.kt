package com.dallenia.safepath.family.core.dialog

import app.family.devices.ProfileRepository
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory
import s2.b.k.f

/**
 * Holds what a screen's category action sheet needs: the screen it opens on, the profiles it reads
 * a category's state from, and the listener that the sheet's actions go to.
 */
class ParentalControlCategoryDialogHelper(val profileService: ProfileRepository, val activity: f) {

    /** The sheet's actions: set a time limit, allow, not allow, unmanage, add to the apps. */
    interface Listener {
        fun onCategoryAdded(category: ParentalControlCategory)
        fun onCategoryBlocked(parentalControlCategory: ParentalControlCategory)
        fun onCategoryUnblocked(parentalControlCategory: ParentalControlCategory)
        fun onCategoryRemoved(parentalControlCategory: ParentalControlCategory)
        fun onCategoryChanged(category: ParentalControlCategory)
    }

    /** With no listener, the actions only close the sheet. */
    var listener: Listener? = null
}
