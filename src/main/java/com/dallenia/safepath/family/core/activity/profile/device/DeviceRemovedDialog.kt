package com.dallenia.safepath.family.core.activity.profile.device

import app.resources.StringResources
import com.afollestad.materialdialogs.MaterialDialog

/**
 * Fills the dialog that tells the user the device was removed meanwhile: title, message and an
 * OK button that just closes it. Returns the same dialog.
 */
object DeviceRemovedDialog : x2.o.b.l<MaterialDialog, MaterialDialog> {

    val INSTANCE: DeviceRemovedDialog get() = this

    override fun d(p1: Any?): Any? {
        val dialog = p1 as MaterialDialog
        dialog.title(StringResources.error_proceed_popup_title, null)
        dialog.message(StringResources.item_no_longer_exist_popup_description, null, null)
        dialog.positiveButton(StringResources.ok, null, null)
        dialog.cancelable(false)
        return dialog
    }
}
