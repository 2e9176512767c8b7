package app.draletor.location

import com.google.android.gms.tasks.OnFailureListener

class RequestFailureListener(private val fragment: DraleTorRequestFragment) : OnFailureListener {
    /**
     * Settings check failures go to the fragment, which decides how to resolve them.
     */
    override fun onFailure(exception: Exception) {
        DraleTorRequestFragment.resolveLocationException(fragment, exception)
    }
}
