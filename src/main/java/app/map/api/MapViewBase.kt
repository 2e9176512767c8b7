/*
 * Wraps a map View with abstract hooks named after Activity lifecycle callbacks, which the owning
 * screen calls in step with its own lifecycle.
 */
package app.map.api

import android.os.Bundle
import android.view.View

abstract class MapViewBase(val view: View) {

    abstract fun onCreate(savedInstanceState: Bundle?)
    abstract fun onStart()
    abstract fun onResume()
    abstract fun onPause()
    abstract fun onStop()
    abstract fun onLowMemory()
    abstract fun onDestroy()
    abstract fun onSaveInstanceState(outState: Bundle)
}
