/*
 * Rx filter that lets only true values through; an input that is not a Boolean throws
 * ClassCastException.
 */
package app.family.parentalcontrol

object SavedPredicate : io.reactivex.functions.Predicate<Any> {
    override fun test(t: Any): Boolean = t as Boolean
}
