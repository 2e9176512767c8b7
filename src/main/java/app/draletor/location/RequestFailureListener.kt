/*
 * Passes a failed location request's exception to the fragment to resolve.
 */
package app.draletor.location

class RequestFailureListener(private val fragment: DraleTorRequestFragment) : b.l.a.b.n.d {
    override fun onFailure(exception: Exception) {
        fragment.resolveLocationException(exception)
    }
}
