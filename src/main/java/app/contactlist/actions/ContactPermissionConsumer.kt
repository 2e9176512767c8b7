/*
 * Takes a Boolean permission result and opens the add-contact screen when it is true and the
 * contact-details screen otherwise, passing the activity's udid.
 */
package app.contactlist.actions

import android.os.Bundle
import app.resources.StringResources
import com.dallenia.safepath.family.core.activity.detail.contactlist.ContactListActivity
import io.reactivex.functions.Consumer

class ContactPermissionConsumer<T>(val activity: ContactListActivity): Consumer<T> {
    override fun accept(value: T) {
        // Throws ClassCastException if the emitted value is not a Boolean.
        val hasPermission = value as Boolean
        val bundle = Bundle()
        bundle.putString("EXTRA_DEVICE_UDID", activity.udid)
        activity.startActivityWithExtras(
            if (hasPermission) StringResources.AddContactActivity else StringResources.ContactDetailsActivity,
            bundle,
            -1
        )
    }

}
