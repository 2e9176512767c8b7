package app.push.bio.ui

import androidx.lifecycle.Observer
import app.sdk.selrovo.model.Location

/**
 * Accepts null. Any value that is not a Location throws on the cast.
 */
class LocationObserver<T>(private val fragment: PushBioConfirmationFragment) : Observer<T> {
    override fun onChanged(result: T) {
        (result as Location?)?.run {
            // A received location needs no further handling here
        }
    }
}
