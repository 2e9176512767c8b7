/*
 * Wraps a Kotlin lambda as a Runnable so it can be posted to views.
 */
package app.ui.util

class ActionRunnable(private val action: () -> Unit) : Runnable {
	override fun run() {
		action()
	}
}
