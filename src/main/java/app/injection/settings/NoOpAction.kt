/*
 * Shared do-nothing callback for places that require a () -> Unit.
 */
package app.injection.settings

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
