package app.family.parentalcontrol

/**
 * Passes only emissions equal to true. A non-Boolean item fails the cast.
 */
object SavedPredicate : u2.d.e0.k<Any> {
    override fun test(t: Any): Boolean = t as Boolean
}
