/*
 * A mutable int holder starting at 0; @JvmField exposes it as a plain Java field.
 */
package b.v.u.state

internal class StateHolder {
    @JvmField
    var value: Int = 0
}
