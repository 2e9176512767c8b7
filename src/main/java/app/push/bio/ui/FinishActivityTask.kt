/*
 * A Runnable that finishes the fragment's host activity, and does nothing once the fragment is
 * detached.
 */
package app.push.bio.ui

class FinishActivityTask(private val fragment: PushBioAuthenticationFragment) : Runnable {
    override fun run() { fragment.activity?.finish() }
}
